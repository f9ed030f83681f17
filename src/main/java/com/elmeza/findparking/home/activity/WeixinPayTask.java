/*
 * doInBackground reads the session token and calls createWeixinPayment with the three values
 * captured at construction, and onPostExecute passes the result to onWeixinPayResult. Code 0 hands
 * the result to PayStyleActivity.payWithWeixin, and 1005 sends the user to login and finishes the
 * current activity. Any other code, or a null result, opens PayResultActivity with status 1, a
 * message asking the user to check network and account balance, and a payment title.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.bean.WeiXinBean;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

/**
 * Asks the server to create a WeChat payment for the order, type and price held by the pay
 * screen, or for a penalty (type "1", its porderId), and hands it to PayStyleActivity.payWithWeixin.
 */
class WeixinPayTask extends DialogAsyncTask{
	
	final Activity activity;
	private final String payType, orderId, price;
	
    /**
     * Copies payType, orderId and price from the activity now, so later changes to those fields do
     * not reach this task.
     */
    public WeixinPayTask(PayStyleActivity activity, Activity context, boolean showDialog) {
        this(context, new PayCancelListener(activity), activity.payType, activity.orderId, activity.price, showDialog);
    }

    /**
     * Lets callers supply any Activity, cancel listener and payment values directly.
     */
    WeixinPayTask(Activity activity, DialogInterface.OnCancelListener cancelListener, String payType,
            String orderId, String price, boolean showDialog) {
        super(activity, cancelListener, true, true, showDialog);
        this.activity = activity;
        this.payType = payType;
        this.orderId = orderId;
        this.price = price;
    }
    
    /**
     * Exceptions are printed and yield null, which onWeixinPayResult handles like a failed code.
     */
    protected Result<WeiXinBean> requestWeixinPay(String ...params){
    	Result<WeiXinBean> result = null;
    	try {
        	String token = new UserSessionStore().loadUser(activity).token;
        	result = new UserApi(activity).createWeixinPayment(token, payType, orderId, price);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return result;
    }
    
    protected void onWeixinPayResult(Result<WeiXinBean> result) {
    	super.onPostExecute(result);
    	if(result!=null){
    		if(result.getCode()==0){//跳入微信支付
    			PayStyleActivity.payWithWeixin(activity, result);
    		}else if (result.getCode() == 1005) {
    			activity.startActivity(LoginActivity.newIntent(activity));
    			activity.finish();
			}else{
				activity.startActivity(PayResultActivity.newIntent(activity, 1, "请您检查：\n您的网络连接是否正常？\n您的支付账户余额是否充足？", "支付"));
			}
    	}else{
    		activity.startActivity(PayResultActivity.newIntent(activity, 1, "请您检查：\n您的网络连接是否正常？\n您的支付账户余额是否充足？", "支付"));
    	}
	}

	@Override
	protected Object doInBackground(Object[] args) {
		return requestWeixinPay((String[])args);
	}

	@Override
	protected void onPostExecute(Object result) {
		 onWeixinPayResult((Result<WeiXinBean>)result);
	}

}
