package com.elmeza.findparking.user.info;

import com.elmeza.findparking.user.bean.DealBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of myCostAndEarn: the wallet's costs and earnings. Null when the key is absent.
 */
public class DealInfo implements Serializable {
    /**
     * May be null when the key is missing; an empty array gives an empty list.
     */
    @Expose
    @SerializedName("list")
    public List<DealBean> list;
}
