package com.elmeza.findparking.user.info;

import com.elmeza.findparking.user.bean.MessageBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getMyNotice: the user's notices. Null when the key is absent.
 */
public class MessageInfo implements Serializable {
    /**
     * Null when the key is missing; an empty JSON array gives an empty list.
     */
    @Expose
    @SerializedName("list")
    public List<MessageBean> list;
}
