/*
 * Submits a temporary rental order built from the detail activity's current selections and routes
 * the user by the server's answer. In the background, submitOrder turns the shown coupon label
 * into a coupon flag and coupon id, the date label into a concrete date and the time-range text
 * into start and end times, then calls createTempOrder. On the UI thread, handleOrderResult opens
 * the payment screen on success and the login screen on code 1005; otherwise it shows a toast or a
 * dialog. It relies on CouponQueryTask having filled couponInfo and the coupon labels in the
 * format parsed here.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

class OrderSubmitTask extends
        DialogAsyncTask {

    final HourRentDetailActivity activity;

    public OrderSubmitTask(HourRentDetailActivity activity,
            Activity hostActivity, boolean showDialog) {
        super(hostActivity, new OrderSubmitCancelListener(activity),
                true, true, showDialog);
        this.activity = activity;
    }

    protected Result<UserOrderBean> submitOrder(
            Integer... params) {
    	Result<UserOrderBean> result = null;
        try {

            String token = UserSessionStore.getInstance()
                    .loadUser(activity.hostContext).token;
            
            String couponFlag = "0"; //1使用分享券，否则为0
            String fullCouponId = "";
            // The label picks one of three cases. The no-coupon and don't-use labels send flag 0
            // with an empty id. The share-coupon label built from couponsMoney sends flag 1.
            // Anything else is treated as a full coupon.
            if("暂无优惠券".equalsIgnoreCase(activity.couponValueView.getText().toString()) || "不使用优惠券".equalsIgnoreCase(activity.couponValueView.getText().toString())){
            	//没有优惠券或者没使用优惠券
            	couponFlag = "0";
            }else if(("(分享券)减免"+activity.couponsMoney+"元").equalsIgnoreCase(activity.couponValueView.getText().toString())){
            	//使用了分享券
            	couponFlag = "1";
            }else{
            	// The label's text before the first "元" is compared with each couponPrice, so
            	// "5元(通用)" matches price "5". When several prices are equal the last match's id
            	// wins, and no match leaves the id empty.
            	for(int i=0;i<activity.couponInfo.coupon_list.size();i++){		
					if((activity.couponValueView.getText().toString().split("元")[0]).equals(activity.couponInfo.coupon_list.get(i).couponPrice))
						fullCouponId = activity.couponInfo.coupon_list.get(i).couponId;
            	}
            }
            
            // The date label is matched against the first three dateOptions in order; if none
            // matches, currentDate keeps its earlier value.
            if(activity.dateView.getText().equals(activity.dateOptions.get(0))){
            	activity.currentDate = activity.todayDate;
            }else if(activity.dateView.getText().equals(activity.dateOptions.get(1))){
            	activity.currentDate = activity.tomorrowDate;
            }else if(activity.dateView.getText().equals(activity.dateOptions.get(2))){
            	activity.currentDate = activity.dayAfterDate;
            }
            
            // The range text is split on "-", so "08:00-10:00" gives start "08:00" and end
            // "10:00". Text without a "-" throws, and the catch below turns that into a null
            // result and the network-error toast.
            String startTime = activity.timeRangeView.getText().toString().split("-")[0];
            String endTime = activity.timeRangeView.getText().toString().split("-")[1];
            
            UserApi api = new UserApi(activity.hostContext);
            result = api.createTempOrder(token, activity.order.rentsId, 
            		activity.currentDate, startTime, endTime,
            		activity.plateView.getText().toString(),couponFlag,fullCouponId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void handleOrderResult(Result<UserOrderBean> result) {
    	
        // The result goes to the DialogAsyncTask base before this method branches on it.
        super.onPostExecute(result);
        UserOrderBean preOrder = new UserOrderBean();
        if (result != null) {
        	Log.e("result.getMsg()",String.valueOf(result.getMsg()));
            if (result.getCode() == 0) {
                if (result.getResult() != null) {
                	preOrder = result.getResult();
                	String payMoney = result.getResult().orderPayMoney;
                	
                    // On success the payment screen receives the rent id, community, price, new
                    // order id and amount to pay. The detail activity then closes, so back does
                    // not return to it.
                    activity.startActivity(PayStyleActivity.createRentIntent(activity.hostContext, activity.order.rentsId, 
                    		activity.order.communityName, activity.order.rentPrice, preOrder.orderId, payMoney));
                    activity.finish();
                }else{
                	Log.e("result.getMsg()",String.valueOf(result.getMsg()));
                	Toast.makeText(activity.hostContext, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }else if(result.getCode() == 1005){
            	activity.startActivity(LoginActivity.newIntent(activity.hostContext));
            	activity.finish();
            }else {
            	// A failure that still carries an order id gets a "查看" button that passes that id
            	// to OrderSubmitViewOrderListener; other failures get a single dismiss button.
            	final String orderId = result.getResult() != null ? result.getResult().orderId : null;
            	if(orderId != null){
	                AlertDialog.Builder builder = new AlertDialog.Builder (activity);
	        		builder.setTitle("提示");
	        		builder.setMessage(result.getMsg());
	        		builder.setPositiveButton("查看", new OrderSubmitViewOrderListener(this,orderId));
	        		builder.setNegativeButton("取消", new CancelClickListener(this));
	        		builder.show();
        		}else{
	        		AlertDialog.Builder builder = new AlertDialog.Builder (activity);
	        		builder.setTitle("提示");
	        		builder.setMessage(result.getMsg());
	        		builder.setNegativeButton("确定", new ConfirmClickListener(this));
	        		builder.show();
        		}
            }
        } else {
        	Log.e("result.getMsg()","为空");
            Toast.makeText(activity.hostContext, "网络错误，请检查您的网络连接",
            		Toast.LENGTH_SHORT).show();
        }
        
    }

    @Override
    protected Object doInBackground(Object... params) {
        return submitOrder((Integer[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleOrderResult((Result<UserOrderBean>)result);
    }
}
