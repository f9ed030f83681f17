package com.elmeza.findparking.user.info;

import com.elmeza.findparking.user.bean.CouponBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of myCoupon: the user's coupons. Null when the key is absent.
 */
public class CouponInfo implements Serializable {
    /**
     * Check for null before use; an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("coupon_list")
    public List<CouponBean> coupon_list;
}
