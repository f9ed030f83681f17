/*
 * Wraps the feedbackType JSON array; Gson builds one FeedbackTypeBean per element, and the list
 * stays null if the key is absent.
 */
package com.elmeza.findparking.user.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedbackTypeInfo implements Serializable {
    @Expose
    @SerializedName("feedbackType")
    public List<FeedbackTypeBean> feedbackType;
}
