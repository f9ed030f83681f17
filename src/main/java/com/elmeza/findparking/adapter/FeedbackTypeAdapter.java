/*
 * Shows feedback types as a single-choice list. selectedPosition holds the one highlighted row.
 * setSelectedPosition moves it and refreshes, and getView marks only that row with a visible check
 * and blue text. addFeedbackTypes appends to the existing list rather than replacing it.
 */
package com.elmeza.findparking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.user.bean.FeedbackTypeBean;

import java.util.ArrayList;

public class FeedbackTypeAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<FeedbackTypeBean> feedbackTypes;
    /**
     * Starts at -1, which matches no row, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1;
    
    public FeedbackTypeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        feedbackTypes = new ArrayList<FeedbackTypeBean>();
    }
    
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
    /**
     * Appends without clearing or removing duplicates, so calling it twice with the same list
     * shows every type twice.
     */
    public void addFeedbackTypes(ArrayList<FeedbackTypeBean> newFeedbackTypes) {
        feedbackTypes.addAll(newFeedbackTypes);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return feedbackTypes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the FeedbackTypeBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedbackTypeBean bean = feedbackTypes.get(position);
        FeedbackTypeHolder holder;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.layout_listitem_feedback_type, null);
            holder = new FeedbackTypeHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.checkView = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(holder);
        } else {
            holder = (FeedbackTypeHolder) convertView.getTag();
        }
        holder.nameView.setText(bean.feedbackType);
        
        // Both branches set the check's visibility and the text colour, so a recycled row that was
        // selected is reset. With selectedPosition 2, only row 2 shows the check.
        if(selectedPosition == position) {
            holder.checkView.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.base_blue));
        } else {
            holder.checkView.setVisibility(View.GONE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.full_black));
        }
        return convertView;
    }
    
    
    private class FeedbackTypeHolder {
        TextView nameView;
        ImageView checkView;
    }
}
