/*
 * Parses a benefit response made of one remark and two lists of strings.
 */
package com.elmeza.findparking.user.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CouponBenefitBean implements Serializable {
    @Expose
    @SerializedName("remark")
    public String remark;         //备注
    /**
     * Initialised empty so a response without this key still yields a list; an explicit JSON null
     * replaces it with null.
     */
    @Expose
    @SerializedName("money")
    public ArrayList<String> money = new ArrayList<>();
    @Expose
    @SerializedName("coupon")
    public ArrayList<String> coupon = new ArrayList<>();
}
