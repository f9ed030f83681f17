package com.elmeza.findparking.user.bean;

import com.elmeza.findparking.home.bean.AddressBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java names differ from JSON keys; SerializedName carries the mapping, so renaming a field is
 * safe but renaming the annotation value breaks parsing. Serializable like the other beans, so an
 * edit screen can return it in an intent.
 */
public class UserBean implements Serializable {

    @SerializedName("userId")
    @Expose
    public String user_id;
    @SerializedName("userName")
    @Expose
    public String user_name;
    @SerializedName("userPhone")
    @Expose
    public String user_phone;
    /**
     * Gson fills this from the JSON key password.
     */
    @SerializedName("password")
    @Expose
    public String user_pwd;
    @SerializedName("userCar")
    @Expose
    public String user_car;
    @SerializedName("userNickname")
    @Expose
    public String user_nickname;    //用户昵称
    @SerializedName("userAvatar")
    @Expose
    public String user_avatar;      //用户头像
    @SerializedName("userMoney")
    @Expose
    public String userMoney;        //用户账户余额
    @SerializedName("userBirthday")
    @Expose
    public String user_birthday;    //用户生日
    @SerializedName("userGender")
    @Expose
    public String user_gender;      //用户性别
    @SerializedName("token")
    @Expose
    public String token;
    /**
     * Null when the response has no myAddress key, because nothing initializes it.
     */
    @SerializedName("myAddress")
    @Expose
    public ArrayList<AddressBean> myAddress;// 用户地址信息
}
