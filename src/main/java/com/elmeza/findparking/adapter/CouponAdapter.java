/*
 * Shows coupons as list rows. setCoupons keeps the caller's list itself rather than a copy, then
 * refreshes. getView reuses rows through a holder kept in the view tag and picks one of two
 * displays per coupon. An id of "0" gets fixed share-coupon texts with the flag hidden. Any other
 * id gets a whole-number price and an expiry date taken from a millisecond timestamp.
 */
package com.elmeza.findparking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.user.bean.CouponBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CouponAdapter extends BaseAdapter {
    
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<CouponBean> coupons;

    public CouponAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        coupons = new ArrayList<CouponBean>();
    }
    
    public void setCoupons(ArrayList<CouponBean> coupons) {
            this.coupons = coupons;
            this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the CouponBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponBean bean = coupons.get(position);
        CouponHolder holder = null;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.layout_listitem_coupon, null);
            holder = new CouponHolder();
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.flagView = (TextView) convertView.findViewById(R.id.tv_flag);
            holder.validUntilView = (TextView) convertView.findViewById(R.id.tv_valid_until);
            convertView.setTag(holder);
        } else {
            holder = (CouponHolder) convertView.getTag();
        }
        
        // A null couponId throws here.
        if(!bean.couponId.equals("0")) {
        	// Both branches set the flag's visibility because a recycled row may come from a share
        	// coupon with its flag hidden.
        	holder.flagView.setVisibility(View.VISIBLE);
            if (bean.couponPrice != null) {
              double price = Double.valueOf(bean.couponPrice).doubleValue();
              // The cast drops the fraction toward zero, so a price of "12.8" shows as ￥12. A
              // non-numeric price throws NumberFormatException at valueOf.
              int wholePrice = (int) price;
              holder.priceView.setText("￥" + wholePrice);
                
            } else {
                holder.priceView.setText("");
            }
            // endTime is a millisecond timestamp; when it is null, the date text is left empty.
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            //根据毫秒{end_time}与Date类转换返回易读时间格式
            if(bean.endTime != null){
                // The date follows the device's default time zone, so a timestamp near midnight
                // can show as different days on different devices. A non-numeric endTime throws
                // NumberFormatException.
                Date date = new Date(Long.parseLong(bean.endTime));
                holder.validUntilView.setText("有效期至" + format.format(date));//将时间戳转换成时间字符串                
            } else {
                holder.validUntilView.setText("");
            }
        }else{
            holder.priceView.setText("分享券");
            holder.validUntilView.setText("凭此券可享受一次停车优惠");
            holder.flagView.setVisibility(View.GONE);
        }
        return convertView;
    }
    

    private class CouponHolder{
        TextView priceView;
        TextView flagView;
        TextView validUntilView;
    }
}
