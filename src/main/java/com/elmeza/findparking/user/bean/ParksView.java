/*
 * Nested parking summary inside CarInfoBean; Gson fills the community name, space code and park id
 * from their JSON keys, all as Strings.
 */
package com.elmeza.findparking.user.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParksView implements Serializable {
    @Expose
    @SerializedName("communityName")
    public String communityName;  //停车场名称
    @Expose
    @SerializedName("parksCode")
    public String parksCode; //车位号
    @Expose
    @SerializedName("parksId")
    public String parksId; //停车场编号
}
