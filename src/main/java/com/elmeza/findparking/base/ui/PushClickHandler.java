/*
 * Handles taps on custom-action push notifications. It scans the message's extra map for a type
 * value, which selects the screen to open, and an order value, which is parsed from JSON into a
 * UserOrderBean. The screen is started from the application context only after the whole map has
 * been read, so the two keys may arrive in either order.
 */
package com.elmeza.findparking.base.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elmeza.findparking.base.network.JsonUtils;
import com.elmeza.findparking.home.activity.OrderDetailActivity;
import com.elmeza.findparking.home.activity.RentDetailActivity2;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.elmeza.findparking.user.activity.WalletActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

class PushClickHandler extends UmengNotificationClickHandler {
    
    final FindParkingApplication application;
    
    PushClickHandler(FindParkingApplication application) {
        this.application = application;
    }
                
    /**
     * 处理推送点击事件
     * type 1、2、4 打开订单详情，3 打开租赁详情，5 打开钱包
     * order 订单详情的JSON
     */
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        Intent intent = null;
        UserOrderBean bean = null;
        for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
            String key = entry.getKey();
            if ("type".equals(key)) {
                Log.e("12.13","type");
                String type = entry.getValue();
                if ("1".equals(type) || "2".equals(type) || "4".equals(type)) {
                    intent = new Intent(context, OrderDetailActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context rather than from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if("3".equals(type)){
                    intent = new Intent(context, RentDetailActivity2.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else if ("5".equals(type)) {
                    intent = new Intent(context, WalletActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);                
                }
            } else if ("order".equals(key)) {
                Log.e("12.13","order");
                String order = entry.getValue();
                Log.e("11.23", order);
                bean = new UserOrderBean();
                // The TypeToken subclass tells Gson that the target is UserOrderBean; the parse
                // result replaces the instance created just above.
                bean = JsonUtils.fromJson(order, new UserOrderTypeToken(this));
            }
        }
        
        // An unknown or missing type leaves intent null, and nothing opens. A message without an
        // order key still starts the screen, with a null extra.
        if(intent != null)
        application.startActivity(intent.putExtra("UserOrderBean", bean));
    }
    
}
