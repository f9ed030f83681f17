/*
 * Gson maps each JSON key onto a public field through SerializedName; version is kept as text, and
 * a missing id key leaves the int at 0, its Java default.
 */
package com.elmeza.findparking.user.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppBean implements Serializable {
    @Expose
    @SerializedName("appUrl")
    public String appUrl;     //app包地址
    @Expose
    @SerializedName("eqType")
    public String eqType;     //设备类型
    @Expose
    @SerializedName("id")
    public int id;            //唯一标识
    @Expose
    @SerializedName("version")
    public String version;    //版本号

}
