/*
 * Gson fills one coupon record from the JSON keys named in SerializedName; the price and all times
 * arrive as Strings and need parsing before comparison or arithmetic.
 */
package com.elmeza.findparking.user.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CouponBean implements Serializable {
    @Expose
    @SerializedName("communityId")
    public String communityId;    //所在小区ID
    @Expose
    @SerializedName("communityName")
    public String communityName;   //所在小区名称
    @Expose
    @SerializedName("couponId")
    public String couponId;  //	优惠券ID
    /**
     * The face value stays text, so convert it before summing or comparing amounts.
     */
    @Expose
    @SerializedName("couponPrice")
    public String couponPrice;//	优惠券面额
    @Expose
    @SerializedName("couponRemark")
    public String couponRemark;// 备注
    @Expose
    @SerializedName("endTime")
    public String endTime;//	结束时间
    @Expose
    @SerializedName("ownerId")
    public String ownerId;//	用户ID
    @Expose
    @SerializedName("startTime")
    public String startTime;//	开始时间
    @Expose
    @SerializedName("useDate")
    public String useDate;
    @Expose
    @SerializedName("useRemoveTime")
    public String useRemoveTime;
    /**
     * The JSON key is lowercase useflag; if the annotation value used another spelling, this field
     * would stay null after parsing.
     */
    @Expose
    @SerializedName("useflag")
    public String useflag;// 优惠券使用状态

}
