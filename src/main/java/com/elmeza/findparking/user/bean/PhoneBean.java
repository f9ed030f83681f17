/*
 * Gson reads or writes a single phoneNum string under the JSON key phoneNum.
 */
package com.elmeza.findparking.user.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhoneBean implements Serializable {
    @Expose
    @SerializedName("phoneNum")
    public String phoneNum;
}
