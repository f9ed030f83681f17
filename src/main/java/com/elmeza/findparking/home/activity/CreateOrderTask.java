/*
 * The background step reads the session token. It then derives the coupon id and flag, the rent
 * duration and the start date from the activity's widgets and fields. It writes the start date
 * back into detailActivity.startDate and calls one of two UserApi methods, chosen by the prefix of
 * the rent id. onPostExecute branches on the result code.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.elmeza.findparking.base.network.AbstractAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

/**
 * Creates the order chosen on RentDetailActivity2 and, on success, opens the payment screen.
 */
class CreateOrderTask extends AbstractAsyncTask<Integer, Integer, Result<UserOrderBean>> {

	/** The detail activity. */
	final RentDetailActivity2 detailActivity;
	
	/**
	 * Instantiates a new create order task.
	 *
	 * @param detailActivity the detail activity
	 * @param activity the activity
	 * @param showWaitIcon the show wait icon
	 */
	public CreateOrderTask(RentDetailActivity2 detailActivity, Activity activity, boolean showWaitIcon) {
		super(activity, new CreateOrderCancelListener(detailActivity), true, true, showWaitIcon);
		this.detailActivity = detailActivity;
	}// end constructor

	/* (non-Javadoc)
	 * @see com.elmeza.findparking.base.network.AbstractAsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Result<UserOrderBean> doInBackground(Integer... params) {
		// submits the order
		Result<UserOrderBean> result = null;
		// An exception anywhere in this block leaves result null, and onPostExecute reports that
		// as a network error.
		try {
			String token = UserSessionStore.getInstance().loadUser(detailActivity.context).token;
			// These are the defaults when no coupon applies: an empty id and flag "0".
			String couponId = "";
			String couponFlag = "0";
			// Each of the two no-coupon labels keeps the defaults.
			if (!"暂无优惠券".equalsIgnoreCase(detailActivity.couponText.getText().toString()) 
					&& !"不使用优惠券".equalsIgnoreCase(detailActivity.couponText.getText().toString()))
			{
				// This builds the share-coupon label from couponsMoney. For example, 5 gives
				// "(分享券)减免5元". A match sends flag "1" with an empty id.
				String shareOff = "(分享券)减免" + detailActivity.couponsMoney + "元";
				if (shareOff.equalsIgnoreCase(detailActivity.couponText.getText().toString())){
					couponId = "";
					couponFlag = "1";
				}
				else {
					// The text before the first "元" is compared with each couponPrice. For
					// example, "10元…" compares as "10". When several coupons match, the last one
					// wins. When none match, the id stays empty while the flag stays "0".
					for (int i=0; i<detailActivity.couponInfo.coupon_list.size(); i++){
						couponId = detailActivity.couponText.getText().toString().split("元")[0].equals(detailActivity.couponInfo.coupon_list.get(i).couponPrice)?detailActivity.couponInfo.coupon_list.get(i).couponId:couponId;				
					}
				}
			}
			
			String rentDuration = "";
			// The day label maps to "1" and the week label to "7". Any other cycle label maps to
			// "28".
			if (detailActivity.cycleLabel.equals("天")){
				rentDuration = "1";
			}
			else if (detailActivity.cycleLabel.equals("周")){
				rentDuration = "7";
			}else{
				rentDuration = "28";
			}
			// The labels are checked in order, and text that matches none of the first three falls
			// through to the last branch.
			if(detailActivity.rentOrder.status==1||detailActivity.rentOrder.status==0)
			{
				if (detailActivity.selectedDateText.getText().equals(detailActivity.dateLabels.get(0)))
							detailActivity.startDate = detailActivity.todayDate;
						else if (detailActivity.selectedDateText.getText().equals(detailActivity.dateLabels.get(1)))
							detailActivity.startDate = detailActivity.secondDate;
						else if (detailActivity.selectedDateText.getText().equals(detailActivity.dateLabels.get(2)))
							detailActivity.startDate = detailActivity.thirdDate;
						else
							detailActivity.startDate = detailActivity.fourthDate;
				
			}
			else
			{
			
				// For any other status, the dates shift one step later. For example, the first
				// label gives secondDate instead of todayDate, and an unmatched label gives
				// fifthDate.
				if (detailActivity.selectedDateText.getText().equals(detailActivity.dateLabels.get(0)))
					detailActivity.startDate = detailActivity.secondDate;
				else if (detailActivity.selectedDateText.getText().equals(detailActivity.dateLabels.get(1)))
					detailActivity.startDate = detailActivity.thirdDate;
				else if (detailActivity.selectedDateText.getText().equals(detailActivity.dateLabels.get(2)))
					detailActivity.startDate = detailActivity.fourthDate;
				else
					detailActivity.startDate = detailActivity.fifthDate;
			}
		  // An id starting with "SH" calls createUserOrder and one starting with "RD" calls
		  // createOrder. Any other prefix leaves result null.
		  if(detailActivity.rentOrder.rentsId.startsWith("SH"))
		  {
			 result = new UserApi(detailActivity.context).createUserOrder(token, detailActivity.rentOrder.rentsId, detailActivity.startDate,  
					detailActivity.plateText.getText().toString(),  detailActivity.weekendFlag, detailActivity.restrictFlag, couponId, couponFlag,rentDuration);
			}
			else if(detailActivity.rentOrder.rentsId.startsWith("RD"))
			 {
				result = new UserApi(detailActivity.context).createOrder(token, detailActivity.rentOrder.rentsId, detailActivity.startDate, 
				 detailActivity.plateText.getText().toString(),  detailActivity.weekendFlag, detailActivity.restrictFlag, couponId, couponFlag,rentDuration);
			 }
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}// end doInBackground method

	/* (non-Javadoc)
	 * @see com.elmeza.findparking.base.network.AbstractAsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(Result<UserOrderBean> result) {
		super.onPostExecute(result);
		UserOrderBean createdOrder = new UserOrderBean();
		if (result != null) {
			Log.e("result.getMsg()", String.valueOf(result.getMsg()));
			// Code 0 succeeds only when a result body is present. A code of 0 with no body falls
			// through to a toast showing the server message.
			if (result.getCode() == 0) { // order created successfully
				if (result.getResult() != null) {
					createdOrder = result.getResult();
					String payMoney = result.getResult().orderPayMoney;
					FindParkingApplication.launchCount = 1;
					// The payment screen gets the rent id, community name and price from the
					// activity, plus the new order id and the amount to pay. Finishing the
					// activity removes this screen from the back stack.
					detailActivity.startActivity(PayStyleActivity.createRentIntent(detailActivity.context, detailActivity.rentOrder.rentsId, 
							detailActivity.rentOrder.communityName, detailActivity.rentOrder.rentPrice, createdOrder.orderId, payMoney));
					detailActivity.finish();
				}
				else {
					Log.e("result.getMsg()", String.valueOf(result.getMsg()));
					Toast.makeText(detailActivity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else if (result.getCode() == 1005) { // session expired
				// Code 1005 sends the user to the login screen and closes this one.
				detailActivity.startActivity(LoginActivity.newIntent(detailActivity.context));
				detailActivity.finish();
			} else { // other codes show a dialog, offering the existing order if there is one
				// When the response carries an orderId, the dialog offers a "查看" button that
				// receives that id. Otherwise it shows only a single "确定" button.
				String existingOrderId = result.getResult() != null ? result.getResult().orderId : null;
				if(existingOrderId!=null)
				{
	    			AlertDialog.Builder builder = new AlertDialog.Builder(detailActivity);
					builder.setTitle("提示");
					builder.setMessage(result.getMsg());
					builder.setPositiveButton("查看", new CreateOrderViewOrderListener(this,existingOrderId));
					builder.setNegativeButton("取消", new  CancelDialogClickListener(this));
					builder.show();
				}else{
	    			AlertDialog.Builder builder = new AlertDialog.Builder(detailActivity);
					builder.setTitle("提示");
					builder.setMessage(result.getMsg());
					builder.setNegativeButton("确定", new  ConfirmDialogClickListener(this));
					builder.show();
				}				
			}
		} else { // exception occurred
			// A null result comes from an exception or from an unrecognised id prefix.
			Log.e("result.getMsg()", "为空");
			Toast.makeText(detailActivity.context, "网络错误，请检查您的网络连接2", Toast.LENGTH_SHORT).show();
		}
	}// end onPostExecute method
}
