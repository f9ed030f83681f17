package com.elmeza.findparking.user.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One wallet transaction. Times are kept as raw strings from the server.
 */
public class DealBean implements Serializable {
    /**
     * Kept as a String, so a reader must parse it before any date use.
     */
    @Expose
    @SerializedName("createTime")
    public String createTime;  //创建时间（毫秒）
    @Expose
    @SerializedName("remark")
    public String remark;      //备注
    /**
     * Also a String; it must be parsed before any arithmetic or comparison.
     */
    @Expose
    @SerializedName("money")
    public String money;       //金额
    @Expose
    @SerializedName("type")
    public String type;        //类型，"0" 为支出
}
