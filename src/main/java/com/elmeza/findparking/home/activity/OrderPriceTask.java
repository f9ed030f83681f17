/*
 * Asks the server to price a rent order from the options on RentDetailActivity's screen and writes
 * the returned breakdown back into that screen. fetchOrderPrice runs in the background: it turns
 * the cycle label into a day count, sets activity.startDate from the chosen time option and calls
 * UserApi.calculateOrderPrice. handleOrderPriceResult then runs on the UI thread. It records the
 * share coupon amount and flag, rebuilds the coupon picker when loadState is 1, fills each cost
 * line, works out the price after the selected coupon, and greys the confirm button when no car is
 * chosen. The couponsMoney it stores is what RentOrderTask later matches the coupon label against.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.bean.OrderPriceBean;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

class OrderPriceTask extends DialogAsyncTask {
	final RentDetailActivity activity;

	public OrderPriceTask(RentDetailActivity activity, Activity source,
			boolean showDialog) {
		super(source, new OrderPriceCancelListener(activity), true, true,
				showDialog);
		this.activity = activity;
	}

	/**
	 * Any exception is printed and swallowed, giving a null result that the handler reports as a
	 * network error.
	 */
	protected Result<OrderPriceBean> fetchOrderPrice(Integer... params) {

		Result<OrderPriceBean> result = null;
		try {
			String token = UserSessionStore.getInstance().loadUser(
					activity.context).token;
			String cycle;
			// The cycle label maps to a day count: "天" gives "1", "周" gives "7", and any other
			// label gives "28".
			if (activity.cycleText.getText().equals("天")) {
				cycle = "1";
			} else if (activity.cycleText.getText().equals("周")) {
				cycle = "7";
			} else {
				cycle = "28";
			}
			// Unlike RentOrderTask, this always maps the first time option to todayDate, whatever
			// rentInfo.status is.
			if (activity.timeText.getText().equals(activity.timeOptions.get(0))) {
				// startDate is written on the background thread; any text that matches none of the
				// first three options falls through to fourthDate.
				activity.startDate = activity.todayDate;
			} else if (activity.timeText.getText().equals(
					activity.timeOptions.get(1))) {
				activity.startDate = activity.secondDate;
			} else if (activity.timeText.getText().equals(
					activity.timeOptions.get(2))) {
				activity.startDate = activity.thirdDate;
			} else {
				activity.startDate = activity.fourthDate;
			}
			// The placeholder text means no car is chosen, so null is sent as the plate instead of
			// the placeholder.
			if (activity.carText.getText().equals("点击添加车辆")) {
				result = new UserApi(activity).calculateOrderPrice(token,
						activity.orderBean.rentsId, activity.startDate, null,
						activity.weekendFlag, activity.restrictFlag,
						activity.orderBean.coupons, cycle);
			} else {
				result = new UserApi(activity).calculateOrderPrice(token,
						activity.orderBean.rentsId, activity.startDate, activity.carText
								.getText().toString(), activity.weekendFlag,
						activity.restrictFlag, activity.orderBean.coupons, cycle);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	protected void handleOrderPriceResult(
			Result<OrderPriceBean> result) {
		// The base class's post-execute step runs before the result is examined.
		super.onPostExecute(result);
		if (result != null) {
			if (result.getCode() == 0) {
				if (result.getResult() != null) {
					final OrderPriceBean orderPriceBean = result.getResult();
					// couponsMoney holds the share coupon amount and shareFlag the share flag.
					// RentOrderTask later rebuilds the share label from couponsMoney, so both must
					// match.
					activity.couponsMoney = orderPriceBean.couponsMoney;
					activity.shareFlag = orderPriceBean.shareFlag;

					// The coupon picker is rebuilt only when loadState is 1; otherwise the
					// existing options and selection stay. The order is each coupon, then the
					// share coupon, then "不使用停车券" last. For example, a coupon with couponPrice "5"
					// and no communityName becomes "5元(通用)".
					if (1 == activity.loadState) {
						activity.couponOptions.clear();
						activity.couponText.setText("不使用停车券");
						// couponInfo and its coupon_list must already be set whenever loadState is
						// 1.
						for (int i = 0; i < activity.couponInfo.coupon_list
								.size(); i++) {
							String label = activity.couponInfo.coupon_list.get(i).couponPrice
									+ "元";
							if (null != activity.couponInfo.coupon_list.get(i).communityName) {
								label += "("
										+ activity.couponInfo.coupon_list.get(i).communityName
										+ ")";
							} else {
								label += "(通用)";
							}
							activity.couponOptions.add(i, label);
						}
						// The share option is added only when couponsMoney is non-null and not
						// "0". Its label must be the same text the discount branch below and
						// RentOrderTask build, e.g. "(分享券)减免5元" for "5".
						if (null != activity.couponsMoney
								&& !activity.couponsMoney.equals("0")) {
							activity.couponOptions
									.add("(分享券)减免" + activity.couponsMoney + "元");
						}
						// A shareFlag of "1" tints the share icon grey and makes it unclickable.
						if (null != activity.shareFlag
								&& activity.shareFlag.equals("1")) {
							activity.shareIcon.setColorFilter(activity
									.getResources().getColor(
											R.color.text_grey_color),
									PorterDuff.Mode.SRC_IN);
							activity.shareIcon.setClickable(false);
						}
						activity.couponOptions.add("不使用停车券");
					}
					/** items 1 and 2 */
					if (orderPriceBean.rentCost != null
							&& orderPriceBean.rentDays != null) {
						// Rents whose id starts with "SH" label the days as calendar days; all
						// others label them as working days.
						if (activity.orderBean.rentsId.startsWith("SH")) {
							activity.rentDaysText
									.setText(orderPriceBean.rentDays + "天停车");
						} else {
							activity.rentDaysText.setText(orderPriceBean.rentDays + "个工作日停车");
						}
						activity.rentCostText.setText(orderPriceBean.rentCost
								+ "元");
						activity.rentDaysUnitText.setText("/"
								+ orderPriceBean.rentDays + "天");
					} else {
						activity.rentCostText.setText("");
						activity.rentDaysUnitText.setText("");
					}
					/** the 3 item */
					if (orderPriceBean.weekendCost != null
							&& orderPriceBean.weekendDays != null) {
						activity.weekendDaysText.setText("/"
								+ orderPriceBean.weekendDays + "天");
						activity.weekendCostText.setText(orderPriceBean.weekendCost
								+ "元");
					} else {
						activity.weekendCostText.setText("");
						activity.weekendDaysText.setText("");
					}
					/** restricted items */
					if (orderPriceBean.restrictCost != null
							&& orderPriceBean.restrictDays != null) {
						activity.restrictDaysText.setText("/"
								+ orderPriceBean.restrictDays + "天");
						activity.restrictCostText.setText(orderPriceBean.restrictCost
								+ "元");
					} else {
						activity.restrictCostText.setText("");
						activity.restrictDaysText.setText("");
					}
					/** excluding coupons */
					if (orderPriceBean.noCouponsCost != null) {
						// communityNameText is reused here to show the total before coupons.
						activity.communityNameText
								.setText(orderPriceBean.noCouponsCost + "元");
					} else {
						activity.communityNameText.setText("");
					}

					/** the item 4 */
					if (orderPriceBean.noCouponsCost != null) {
						// With no coupon chosen, the plain total is shown and the discount group
						// is hidden.
						if ("暂无停车券".equals(activity.couponText.getText()
								.toString())
								|| "不使用停车券".equals(activity.couponText
										.getText().toString())) {
							activity.communityNameText.setVisibility(View.VISIBLE);
							activity.discountGroup.setVisibility(View.GONE);
						} else {

							double priceAfterCoupon;
							// The share coupon subtracts couponsMoney. Any other coupon subtracts
							// the label text before the first "元": "10元(通用)" against a total of
							// "25" gives 15.00. Values below zero are clamped, so "8" minus "10"
							// shows 0.00.
							if (("(分享券)减免" + activity.couponsMoney + "元")
									.equalsIgnoreCase(activity.couponText
											.getText().toString())) {
								priceAfterCoupon = Double
										.parseDouble(orderPriceBean.noCouponsCost)
										- Double.parseDouble(activity.couponsMoney);
							} else {
								String couponPrice = activity.couponText.getText()
										.toString().split("元")[0];
								priceAfterCoupon = Double
										.parseDouble(orderPriceBean.noCouponsCost)
										- Double.parseDouble(couponPrice);
							}
							if (priceAfterCoupon < 0.00) {
								priceAfterCoupon = 0.00;
							} 
							activity.originalPriceText.setText("原价"
									+ String.format("%.2f", Double.parseDouble(orderPriceBean.noCouponsCost))
									+ "元");
							activity.discountText.setText(String.format("%.2f", priceAfterCoupon)
									+ "元");
							// setFlags replaces the paint's flags, so strike-through becomes the
							// only flag set on the original-price text.
							activity.originalPriceText.getPaint().setFlags(
									Paint.STRIKE_THRU_TEXT_FLAG);
							activity.communityNameText.setVisibility(View.GONE);
							activity.discountGroup.setVisibility(View.VISIBLE);
						}
					}					
					/** the item 5 */
					if (orderPriceBean.days != null) {
						activity.daysText
								.setText("可停" + orderPriceBean.days + "天");
					} else {
						activity.daysText.setText("");
					}
					/** determine the confirm button status **/
					if ("暂无车辆".equals(activity.carText.getText().toString())
							|| "点击添加车辆".equals(activity.carText.getText()
									.toString())) {
						activity.rentCostText.setVisibility(View.INVISIBLE);
						activity.weekendCostText.setVisibility(View.INVISIBLE);
						activity.restrictCostText.setVisibility(View.INVISIBLE);
						activity.communityNameText.setText("");
						activity.daysText.setText("");
						activity.confirmButton.setBackgroundColor(Color.GRAY);
					} else {
						activity.rentCostText.setVisibility(View.VISIBLE);
						activity.weekendCostText.setVisibility(View.VISIBLE);
						activity.restrictCostText.setVisibility(View.VISIBLE);
						activity.confirmButton.setBackgroundColor(activity
								.getResources().getColor(R.color.button_bg));
					}
				}
			} else if (result.getCode() == 1005) { // token过期
				// Code 1005 opens the login screen and finishes this activity.
				activity.startActivity(LoginActivity
						.newIntent(activity.context));
				activity.finish();
			} else {
				Toast.makeText(activity.context, result.getMsg(),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// A null result means fetchOrderPrice threw.
			Toast.makeText(activity.context, "网络错误，请检查您的网络连接", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchOrderPrice((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleOrderPriceResult((Result<OrderPriceBean>) result);
	}

}
