/*
 * Submits a rent order from the options on RentDetailActivity's screen and sends the user on
 * according to the server's answer. submitRentOrder runs in the background: it derives couponId
 * and couponFlag from the coupon label, the cycle day count from the cycle label, and startDate
 * from the time option, then calls createUserOrder for "SH" rents or createOrder for "RD" rents.
 * handleRentOrderResult runs on the UI thread. Success opens PayStyleActivity with the new order
 * id and amount and finishes this screen, code 1005 goes to login, and other failures show a
 * dialog. The share coupon is matched against couponsMoney as OrderPriceTask last stored it.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

class RentOrderTask extends DialogAsyncTask {
	final RentDetailActivity rentActivity;

	public RentOrderTask(RentDetailActivity activity, Activity source,
			boolean showDialog) {
		super(source, new RentOrderCancelListener(activity), true, true,
				showDialog);
		this.rentActivity = activity;
	}

	protected Result<UserOrderBean> submitRentOrder(Integer... params) {

		try {

			String token = UserSessionStore.getInstance().loadUser(
					rentActivity.context).token;
			// couponId stays empty unless a normal coupon's price matches the label.
			String couponId = "";
			String couponFlag = "0";
			if ("暂无停车券".equalsIgnoreCase(rentActivity.couponText.getText()
					.toString())
					|| "不使用停车券".equalsIgnoreCase(rentActivity.couponText
							.getText().toString())) {
				couponFlag = "0";
			} else if (("(分享券)减免" + rentActivity.couponsMoney + "元")
					.equalsIgnoreCase(rentActivity.couponText.getText()
							.toString())) {
				// Flag 1 marks the share coupon, whose label is built from couponsMoney as
				// "(分享券)减免5元" when couponsMoney is "5".
				couponFlag = "1";
			} else {
				couponFlag = "0";
				// Picks the coupon whose couponPrice equals the label text before "元", e.g. "10"
				// from "10元(通用)". The loop keeps the last match, so with two "10" coupons the
				// later one's id is sent.
				for (int i = 0; i < rentActivity.couponInfo.coupon_list.size(); i++) {
					couponId = rentActivity.couponText.getText().toString()
							.split("元")[0]
							.equals(rentActivity.couponInfo.coupon_list.get(i).couponPrice) ? rentActivity.couponInfo.coupon_list
							.get(i).couponId : couponId;

				}
			}
			String cycle;
			if (rentActivity.cycleText.getText().equals("天")) {
				cycle = "1";
			} else if (rentActivity.cycleText.getText().equals("周")) {
				cycle = "7";
			} else {
				cycle = "28";
			}
			/** date time **/
			if (rentActivity.orderBean.status == 1 || rentActivity.orderBean.status == 0) {
				if (rentActivity.timeText.getText().equals(
						rentActivity.timeOptions.get(0))) {
					rentActivity.startDate = rentActivity.todayDate;
				} else if (rentActivity.timeText.getText().equals(
						rentActivity.timeOptions.get(1))) {
					rentActivity.startDate = rentActivity.secondDate;
				} else if (rentActivity.timeText.getText().equals(
						rentActivity.timeOptions.get(2))) {
					rentActivity.startDate = rentActivity.thirdDate;
				} else
					rentActivity.startDate = rentActivity.fourthDate;
			} else {
				if (rentActivity.timeText.getText().equals(
						rentActivity.timeOptions.get(0))) {
					rentActivity.startDate = rentActivity.secondDate;
				} else if (rentActivity.timeText.getText().equals(
						rentActivity.timeOptions.get(1))) {
					rentActivity.startDate = rentActivity.thirdDate;
				} else if (rentActivity.timeText.getText().equals(
						rentActivity.timeOptions.get(2))) {
					rentActivity.startDate = rentActivity.fourthDate;
				} else
					rentActivity.startDate = rentActivity.fifthDate;
			}

			// The rent id prefix picks the endpoint; an id with neither prefix falls through to
			// the null return and is reported as a network error.
			if (rentActivity.orderBean.rentsId.startsWith("SH")) {
				return new UserApi(rentActivity.context).createUserOrder(token,
						rentActivity.orderBean.rentsId, rentActivity.startDate,
						rentActivity.carText.getText().toString(),
						rentActivity.weekendFlag, rentActivity.restrictFlag,
						couponId, couponFlag, cycle);
			} else if (rentActivity.orderBean.rentsId.startsWith("RD")) {
				return new UserApi(rentActivity.context).createOrder(token,
						rentActivity.orderBean.rentsId, rentActivity.startDate,
						rentActivity.carText.getText().toString(),
						rentActivity.weekendFlag, rentActivity.restrictFlag,
						couponId, couponFlag, cycle);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on any exception or an unrecognised rent id prefix.
		return null;
	}

	protected void handleRentOrderResult(
			Result<UserOrderBean> result) {
		super.onPostExecute(result);
		if (result != null) {
			Log.e("result.getMsg()", String.valueOf(result.getMsg()));
			if (result.getCode() == 0) {
				// Code 0 with an empty body shows the server's message instead of moving on to
				// payment.
				if (result.getResult() != null) {
                    final UserOrderBean userOrder = result.getResult();
					final String orderAmount = result.getResult().orderPayMoney;
					Intent intent = PayStyleActivity.createRentIntent(
							rentActivity.context, rentActivity.orderBean.rentsId,
							rentActivity.orderBean.communityName, rentActivity.orderBean.rentPrice,
                            userOrder.orderId, orderAmount);
					rentActivity.startActivity(intent);
					// This screen is finished so that returning from payment does not come back to
					// the order form.
					rentActivity.finish();
				} else {
					Log.e("result.getMsg()", String.valueOf(result.getMsg()));
					Toast.makeText(rentActivity.context, result.getMsg(),
							Toast.LENGTH_SHORT).show();
				}

			} else if (result.getCode() == 1005) { // token过期
				rentActivity.startActivity(LoginActivity
						.newIntent(rentActivity.context));
				rentActivity.finish();
			} else {
				// A failure may still carry an existing order id. When it does, the dialog offers
				// "查看" through RentOrderViewOrderListener and a cancel button; otherwise it has a
				// single "确定" button.
				String orderId = result.getResult() != null ? result
						.getResult().orderId : null;
				if (orderId != null) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							rentActivity);
					builder.setTitle("提示");
					builder.setMessage(result.getMsg());
					builder.setPositiveButton("查看",
							new RentOrderViewOrderListener(this,orderId));
					builder.setNegativeButton("取消",
							new DismissOrderDialogListener(this));
					builder.show();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(rentActivity);
					builder.setTitle("提示");
					builder.setMessage(result.getMsg());
					builder.setNegativeButton("确定",
							new ConfirmDialogListener(this));
					builder.show();
				}
			}
		} else {
			// A null result means submitRentOrder threw or met an unknown rent id prefix.
			Log.e("result.getMsg()", "为空");
			Toast.makeText(rentActivity.context, "网络错误，请检查您的网络连接", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return submitRentOrder((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleRentOrderResult((Result<UserOrderBean>) result);
	}

}
