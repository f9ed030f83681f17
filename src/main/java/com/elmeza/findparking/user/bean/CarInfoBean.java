/*
 * Gson fills carId and carNo directly and parses the nested parksView object into a ParksView,
 * which stays null when the key is absent.
 */
package com.elmeza.findparking.user.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarInfoBean implements Serializable {
    @Expose
    @SerializedName("carId")
    public String carId;    //车辆编号
    @Expose
    @SerializedName("carNo")
    public String carNo;    //车牌号
    @Expose
    @SerializedName("parksView")
    public ParksView parksView;

}
