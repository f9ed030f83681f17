/*
 * Gson maps a parking-space record; fees, status and codes all arrive as Strings, so fees must be
 * parsed before any calculation.
 */
package com.elmeza.findparking.user.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParkBean implements Serializable {

    @Expose
    @SerializedName("communityId")
    public String communityId;     //所在小区ID
    @Expose
    @SerializedName("communityName")
    public String communityName;  //所在小区名称
    @Expose
    @SerializedName("communityParkCost")
    public String communityParkCost;// 停车费
    @Expose
    @SerializedName("communityParkNightCost")
    public String communityParkNightCost; //停车夜间费用
    @Expose
    @SerializedName("communityServiceCost")
    public String communityServiceCost;  //服务费用
    @Expose
    @SerializedName("parkCertificationRemark")
    public String parkCertificationRemark; //认证反馈说明
    /**
     * The status arrives as a text code and is null when the response omits the key, so call
     * equals on a constant rather than on this field.
     */
    @Expose
    @SerializedName("parkCertificationStatus")
    public String parkCertificationStatus; //认证状态
    @Expose
    @SerializedName("parksCode")
    public String parksCode;  //车位编号
    @Expose
    @SerializedName("parksId")
    public String parksId;    //停车场编号
}
