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

/**
 * Fetches the price quote for the current cycle, time and car, then fills the price rows and the
 * coupon choices.
 */
class OrderPriceTask extends DialogAsyncTask {
	final RentDetailActivity activity;

	public OrderPriceTask(RentDetailActivity activity, Activity source,
			boolean dismissible) {
		super(source, new OrderPriceCancelListener(activity), true, true,
				dismissible);
		this.activity = activity;
	}

	/**
	 * Returns null on any exception, so the caller shows the network error toast.
	 */
	protected Result<OrderPriceBean> fetchOrderPrice(Integer... params) {

		Result<OrderPriceBean> result = null;
		try {
			String token = UserSessionStore.getInstance().loadUser(
					activity.context).token;
			String cyc;
			if (activity.cycleText.getText().equals("天")) {
				cyc = "1";
			} else if (activity.cycleText.getText().equals("周")) {
				cyc = "7";
			} else {
				cyc = "28";
			}
			// Unlike RentOrderTask, this always maps the first time option to date2, whatever
			// rentInfo.status is.
			if (activity.timeText.getText().equals(activity.timeOptions.get(0))) {
				activity.date1 = activity.date2;
			} else if (activity.timeText.getText().equals(
					activity.timeOptions.get(1))) {
				activity.date1 = activity.date3;
			} else if (activity.timeText.getText().equals(
					activity.timeOptions.get(2))) {
				activity.date1 = activity.date4;
			} else {
				activity.date1 = activity.date5;
			}
			// Sends null as the car while the placeholder label is shown, so the label text is
			// never sent as a plate.
			if (activity.carText.getText().equals("点击添加车辆")) {
				result = new UserApi(activity).calculateOrderPrice(token,
						activity.orderBean.rentsId, activity.date1, null,
						activity.carSelected, activity.couponSelected,
						activity.orderBean.coupons, cyc);
			} else {
				result = new UserApi(activity).calculateOrderPrice(token,
						activity.orderBean.rentsId, activity.date1, activity.carText
								.getText().toString(), activity.carSelected,
						activity.couponSelected, activity.orderBean.coupons, cyc);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The price and coupon rows are only updated when code is 0 and the body is not null. Code
	 * 1005 goes to login. Other codes only show a toast.
	 */
	protected void handleOrderPriceResult(
			Result<OrderPriceBean> result) {
		super.onPostExecute(result);
		final OrderPriceBean orderPriceBean = new OrderPriceBean();
		if (result != null) {
			if (result.getCode() == 0) {
				if (result.getResult() != null) {
					final OrderPriceBean orderPriceBean1 = result.getResult();
					// extraDate1 holds the share coupon amount and extraDate2 the share flag.
					// RentOrderTask later rebuilds the share label from extraDate1, so both must
					// match.
					activity.extraDate1 = orderPriceBean1.couponsMoney;
					activity.extraDate2 = orderPriceBean1.shareFlag;

					// The coupon list is rebuilt only when loadState is 1, which resets the
					// selection to "不使用停车券".
					if (1 == activity.loadState) {
						activity.couponOptions.clear();
						activity.couponText.setText("不使用停车券");
						for (int i = 0; i < activity.couponInfo.coupon_list
								.size(); i++) {
							String tem = activity.couponInfo.coupon_list.get(i).couponPrice
									+ "元";
							// Each label begins with the price and "元", for example "10元(通用)".
							// Order submission splits on "元" to read the price back.
							if (null != activity.couponInfo.coupon_list.get(i).communityName) {
								tem += "("
										+ activity.couponInfo.coupon_list.get(i).communityName
										+ ")";
							} else {
								tem += "(通用)";
							}
							activity.couponOptions.add(i, tem);
						}
						// The share option is only offered for a non-null amount other than "0".
						if (null != activity.extraDate1
								&& !activity.extraDate1.equals("0")) {
							activity.couponOptions
									.add("(分享券)减免" + activity.extraDate1 + "元");
						}
						// A share flag of 1 greys out the share icon and makes it unclickable.
						if (null != activity.extraDate2
								&& activity.extraDate2.equals("1")) {
							activity.shareIcon.setColorFilter(activity
									.getResources().getColor(
											R.color.text_grey_color),
									PorterDuff.Mode.SRC_IN);
							activity.shareIcon.setClickable(false);
						}
						activity.couponOptions.add("不使用停车券");
					}
					/** items 1 and 2 */
					if (orderPriceBean1.rentCost != null
							&& orderPriceBean1.rentDays != null) {
						if (activity.orderBean.rentsId.startsWith("SH")) {
							activity.cycleNoteText
									.setText(orderPriceBean1.rentDays + "天停车");
						} else {
							activity.cycleNoteText.setText(orderPriceBean1.rentDays + "个工作日停车");
						}
						activity.orderDayText.setText(orderPriceBean1.rentCost
								+ "元");
						activity.orderNightText.setText("/"
								+ orderPriceBean1.rentDays + "天");
					} else {
						activity.orderDayText.setText("");
						activity.orderNightText.setText("");
					}
					/** the 3 item */
					if (orderPriceBean1.weekendCost != null
							&& orderPriceBean1.weekendDays != null) {
						activity.cycleTypeText.setText("/"
								+ orderPriceBean1.weekendDays + "天");
						activity.cycleTitleText.setText(orderPriceBean1.weekendCost
								+ "元");
					} else {
						activity.cycleTitleText.setText("");
						activity.cycleTypeText.setText("");
					}
					/** restricted items */
					if (orderPriceBean1.restrictCost != null
							&& orderPriceBean1.restrictDays != null) {
						activity.priceDetailText.setText("/"
								+ orderPriceBean1.restrictDays + "天");
						activity.serviceText.setText(orderPriceBean1.restrictCost
								+ "元");
					} else {
						activity.serviceText.setText("");
						activity.priceDetailText.setText("");
					}
					/** excluding coupons */
					if (orderPriceBean1.noCouponsCost != null) {
						activity.communityNameText
								.setText(orderPriceBean1.noCouponsCost + "元");
					} else {
						activity.communityNameText.setText("");
					}

					/** the item 4 */
					if (orderPriceBean1.noCouponsCost != null) {
						if ("暂无停车券".equals(activity.couponText.getText()
								.toString())
								|| "不使用停车券".equals(activity.couponText
										.getText().toString())) {
							activity.communityNameText.setVisibility(View.VISIBLE);
							activity.cycleLayoutExtra.setVisibility(View.GONE);
						} else {

							// Assumes noCouponsCost and the coupon amount are numeric. Otherwise
							// parseDouble throws on the UI thread.
							double priceAfterCoupon;
							if (("(分享券)减免" + activity.extraDate1 + "元")
									.equalsIgnoreCase(activity.couponText
											.getText().toString())) {
								priceAfterCoupon = Double
										.parseDouble(orderPriceBean1.noCouponsCost)
										- Double.parseDouble(activity.extraDate1);
							} else {
								String num = activity.couponText.getText()
										.toString().split("元")[0];
								priceAfterCoupon = Double
										.parseDouble(orderPriceBean1.noCouponsCost)
										- Double.parseDouble(num);
							}
							// Clamped at zero. For example, 8 - 10 shows 0.00 and not -2.00.
							if (priceAfterCoupon < 0.00) {
								priceAfterCoupon = 0.00;
							} 
							activity.cycleValueText.setText("原价"
									+ String.format("%.2f", Double.parseDouble(orderPriceBean1.noCouponsCost))
									+ "元");
							activity.cycleOptionText.setText(String.format("%.2f", priceAfterCoupon)
									+ "元");
							activity.cycleValueText.getPaint().setFlags(
									Paint.STRIKE_THRU_TEXT_FLAG);
							activity.communityNameText.setVisibility(View.GONE);
							activity.cycleLayoutExtra.setVisibility(View.VISIBLE);
						}
					}					
					/** the item 5 */
					if (orderPriceBean1.days != null) {
						activity.couponValueText
								.setText("可停" + orderPriceBean1.days + "天");
					} else {
						activity.couponValueText.setText("");
					}
					/** determine the confirm button status **/
					if ("暂无车辆".equals(activity.carText.getText().toString())
							|| "点击添加车辆".equals(activity.carText.getText()
									.toString())) {
						activity.orderDayText.setVisibility(View.INVISIBLE);
						activity.cycleTitleText.setVisibility(View.INVISIBLE);
						activity.serviceText.setVisibility(View.INVISIBLE);
						activity.communityNameText.setText("");
						activity.couponValueText.setText("");
						activity.confirmButton.setBackgroundColor(Color.GRAY);
					} else {
						activity.orderDayText.setVisibility(View.VISIBLE);
						activity.cycleTitleText.setVisibility(View.VISIBLE);
						activity.serviceText.setVisibility(View.VISIBLE);
						activity.confirmButton.setBackgroundColor(activity
								.getResources().getColor(R.color.button_bg));
					}
				}
			} else if (result.getCode() == 1005) { // token过期
				activity.startActivity(LoginActivity
						.newIntent(activity.context));
				activity.finish();
			} else {
				Toast.makeText(activity.context, result.getMsg(),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity.context, "网络错误，请检查您的网络连接", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast requires execute to be given an Integer array.
		return fetchOrderPrice((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleOrderPriceResult((Result<OrderPriceBean>) result);
	}

}
