/*
 * Gson parses a certification response into these public fields, one per JSON key named in
 * SerializedName; every value, including money and status, arrives as a String.
 */
package com.elmeza.findparking.user.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CertBean implements Serializable {
    @Expose
    @SerializedName("certificationStatus")
    public String certificationStatus;    //认证状态
    @Expose
    @SerializedName("createTime")
    public String createTime;             //创建时间
    @Expose
    @SerializedName("loginTime")
    public String loginTime;              //登录时间
    @Expose
    @SerializedName("password")
    public String password;               //用户密码
    @Expose
    @SerializedName("qrcodeUrl")
    public String qrcodeUrl;              //二维码地址
    @Expose
    @SerializedName("userAvatar")
    public String userAvatar;             //用户头像
    @Expose
    @SerializedName("userGender")
    public String userGender;              //用户性别
    /**
     * The identifier is a String, so compare it with equals rather than ==.
     */
    @Expose
    @SerializedName("userId")
    public String userId;                  //用户编号
    /**
     * Kept as text, so callers must parse it before doing arithmetic; a null or non-numeric value
     * would fail at that point.
     */
    @Expose
    @SerializedName("userMoney")
    public String userMoney;               //用户金额
    @Expose
    @SerializedName("userNickname")
    public String userNickname;            //用户昵称
    @Expose
    @SerializedName("userPhone")
    public String userPhone;               //用户电话
    @Expose
    @SerializedName("userType")
    public String userType;                //用户类型

}
