/*
 * Lists notices as rows with content, a type label and a formatted creation time. setMessages
 * copies the given entries into the adapter's own list. markAsRead sets a message's viewflag to
 * "1" in place and refreshes. getView reuses rows through a holder kept in the view tag and maps
 * noticeType "0" and "1" to fixed labels.
 */
package com.elmeza.findparking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.util.DateUtils;
import com.elmeza.findparking.user.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private ArrayList<MessageBean> messages;
    private Context context;

    public MessageAdapter(Context context) {
        this.context = context;
        messages = new ArrayList<MessageBean>();
    }
    
    public MessageBean getMessage(int position) {
        // Returns null at or past the end rather than throwing. A negative position still throws.
        return messages.size() > position ? messages.get(position) : null;
    }


    /**
     * Clears, then copies, so later changes to the caller's list stay out of the adapter until it
     * is set again.
     */
    public void setMessages(List<MessageBean> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }
    
    public void markAsRead(int position) {
        // A negative position such as -1 is ignored. A position at or past the end throws from
        // get.
        if(position >= 0) {
            messages.get(position).viewflag = "1";
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageBean bean = getMessage(position);
        MessageHolder holder;
        if(convertView == null) {
            holder = new MessageHolder();
            
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_listitem_message, null);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            // The type label is bound to the tv_extra view.
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_extra);
            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }
        
        holder.contentView.setText(bean.noticeContent);
        // Switching on a null noticeType throws NullPointerException. Unknown types show no label.
        switch (bean.noticeType) {
        // "0" shows the payment-success label and "1" the space-expiry reminder. Every case sets
        // the text, so a recycled row loses its old label.
        case "0":
        	holder.typeView.setText("支付成功");
			break;
        case "1":
        	holder.typeView.setText("车位到期提醒");
			break;
		default:
			holder.typeView.setText("");
			break;
		}
        Long createTime = Long.valueOf(bean.createTime);
        holder.timeView.setText(DateUtils.formatDate(createTime));
        
        return convertView;
    }
    
    
    private class MessageHolder {
        TextView contentView;
        TextView timeView;
        TextView typeView;
    }
}
