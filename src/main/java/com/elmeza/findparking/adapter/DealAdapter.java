/*
 * Lists deals as rows with a remark, a formatted creation time and a signed amount. setDeals
 * copies the given entries into the adapter's own list and refreshes. getView reuses rows through
 * a holder kept in the view tag and reads items through getDeal.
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
import com.elmeza.findparking.user.bean.DealBean;

import java.util.ArrayList;
import java.util.List;

public class DealAdapter extends BaseAdapter {

    private ArrayList<DealBean> deals;
    private Context context;

    public DealAdapter(Context context) {
        this.context = context;
        deals = new ArrayList<DealBean>();
    }
    
    public DealBean getDeal(int position) {
        // Returns null for a position at or past the end instead of throwing. A negative position
        // still throws from get.
        return deals.size() > position ? deals.get(position) : null;
    }


    /**
     * Clears, then copies, so the caller's list can change later without touching the adapter.
     */
    public void setDeals(List<DealBean> deals) {
        this.deals.clear();
        this.deals.addAll(deals);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return deals.size();
    }

    @Override
    public Object getItem(int position) {
        return getDeal(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DealBean bean = getDeal(position);
        DealHolder holder;
        if(convertView == null) {
            holder = new DealHolder();
            
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_listitem_deal, null);
            holder.remarkView = (TextView) convertView.findViewById(R.id.tv_remark);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.extraView = (TextView) convertView.findViewById(R.id.tv_extra);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        } else {
            holder = (DealHolder) convertView.getTag();
        }
        
        Long createTime = Long.valueOf(bean.createTime);
        
        holder.remarkView.setText(bean.remark);
        holder.timeView.setText(DateUtils.formatDate(createTime));
        
        holder.moneyView.setText(bean.money);
        // Type "0" gets a minus prefix and every other type a plus. For example, type "0" with
        // money "15.00" shows "- 15.00". A null type throws.
        if(bean.type.equals("0")){//支出
        	holder.moneyView.setText("- "+bean.money);
        }else{
        	holder.moneyView.setText("+ "+bean.money);
        }
        return convertView;
    }
    
    
    private class DealHolder {
        TextView remarkView;
        TextView timeView;
        TextView extraView;
        TextView moneyView;
    }
}
