/*
 * Gson maps one feedback category, with its label as text and typeId as an int that defaults to 0
 * when the key is missing.
 */
package com.elmeza.findparking.user.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedbackTypeBean implements Serializable {
    @Expose
    @SerializedName("feedbackType")
    public String feedbackType;  //意见反馈类型
    @Expose
    @SerializedName("typeId")
    public int typeId;      //类型编号


}
