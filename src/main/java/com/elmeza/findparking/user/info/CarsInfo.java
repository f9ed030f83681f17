package com.elmeza.findparking.user.info;

import com.elmeza.findparking.user.bean.CarInfoBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of myAllCars: the user's cars. Null when the key is absent.
 */
public class CarsInfo implements Serializable {
    /**
     * Callers must check for null before iterating; an empty JSON array gives an empty list.
     */
    @Expose
    @SerializedName("myCarList")
    public List<CarInfoBean> myCarList;
}
