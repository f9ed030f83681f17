/*
 * Serves as both the Gson model for a notice and an ORMLite row in the mymessage table, so each
 * field has both a JSON key and a column.
 */
package com.elmeza.findparking.user.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "mymessage")
public class MessageBean implements Serializable {

    @Expose
    @SerializedName("createTime")
    @DatabaseField
    public String createTime;            //创建时间
    @Expose
    @SerializedName("noticeContent")
    @DatabaseField
    public String noticeContent;         //消息内容
    /**
     * noticeId is the primary key, so two messages with the same id map to a single row.
     */
    @Expose
    @SerializedName("noticeId")
    @DatabaseField(id = true)
    public String noticeId;              //通知编号
    @Expose
    @SerializedName("noticeType")
    @DatabaseField
    public String noticeType;            //消息通知类型
    @Expose
    @SerializedName("userId")
    @DatabaseField
    public String userId;                //用户编号
    @Expose
    @SerializedName("viewflag")
    @DatabaseField
    public String viewflag;              //浏览状态
}
