/*
 * Requests the price of a rental from the server and lays the answer out on RentDetailActivity2.
 * doInBackground reads the cycle label, the selected date and the plate from the activity, sets
 * the activity's startDate, and calls UserApi.calculateOrderPrice. onPostExecute stores the
 * OrderPriceBean on the activity, rebuilds the coupon names when stage is 1, and fills the cost
 * texts. It then works out a discounted price from the chosen coupon and shows or refreshes the
 * calendar.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.Toast;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.network.AbstractAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.bean.OrderPriceBean;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

class FetchPriceTask extends AbstractAsyncTask<Integer, Integer, Result<OrderPriceBean>> {

	final RentDetailActivity2 detailActivity;

	public FetchPriceTask(RentDetailActivity2 detailActivity, Activity activity, boolean showWaitIcon) {
		super(activity, new FetchPriceCancelListener(detailActivity), true, true, showWaitIcon);
		this.detailActivity = detailActivity;
	}// end constructor

	@Override
	protected Result<OrderPriceBean> doInBackground(Integer... params) {
		// calculates the order price
		Result<OrderPriceBean> result = null;
		// Any exception while reading the screen or calling the server is printed and leaves
		// result null, which onPostExecute reports as a network error.
		try {
			String token = UserSessionStore.getInstance().loadUser(detailActivity.context).token;
			
			String rentDuration = "";
			// The cycle label sets the day count sent to the server: "天" sends "1", "周" sends "7",
			// and any other label sends "28".
			if (detailActivity.cycleLabel.equals("天")){
				rentDuration = "1";
			}
			else if (detailActivity.cycleLabel.equals("周")){
				rentDuration = "7";
			}else{
				rentDuration = "28";
			}
			
			// As in CreateOrderTask, the first date label is today for status 0 or 1, else tomorrow.
			boolean fromToday = detailActivity.rentOrder.status == 1 || detailActivity.rentOrder.status == 0;
			// startDate is set on the activity here, as a side effect. The selected text is
			// compared with the first three labels in turn, and no match takes the fourth pair;
			// for example, status 2 with the second label selected gives thirdDate.
			if (detailActivity.selectedDateText.getText().equals(detailActivity.dateLabels.get(0))) 
				detailActivity.startDate = fromToday ? detailActivity.todayDate : detailActivity.secondDate;
			else if (detailActivity.selectedDateText.getText().equals(detailActivity.dateLabels.get(1)))
				detailActivity.startDate = fromToday ? detailActivity.secondDate : detailActivity.thirdDate;
			else if (detailActivity.selectedDateText.getText().equals(detailActivity.dateLabels.get(2)))
				detailActivity.startDate = fromToday ? detailActivity.thirdDate : detailActivity.fourthDate;
			else
				detailActivity.startDate = fromToday ? detailActivity.fourthDate : detailActivity.fifthDate;
			
			String noCarMessage = "点击添加车辆";
			// While no car is chosen the plate text still shows the prompt, so null is sent as the
			// plate instead of the prompt text.
			if (detailActivity.plateText.getText().equals(noCarMessage)){
				result = new UserApi(detailActivity).calculateOrderPrice(token, detailActivity.rentOrder.rentsId, detailActivity.startDate, null, 
						detailActivity.weekendFlag, detailActivity.restrictFlag, detailActivity.rentOrder.coupons, rentDuration);
				
			}
			else {
				result = new UserApi(detailActivity).calculateOrderPrice(token, detailActivity.rentOrder.rentsId, detailActivity.startDate, 
						detailActivity.plateText.getText().toString(), detailActivity.weekendFlag, detailActivity.restrictFlag, 
						detailActivity.rentOrder.coupons, rentDuration);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}// end doInBackground method

	@Override
	protected void onPostExecute(Result<OrderPriceBean> result) {
		super.onPostExecute(result);
		// priceInfo is reset before anything else, so after an error or an empty result the
		// activity holds an empty bean rather than the last price.
		detailActivity.priceInfo = new OrderPriceBean();
		if (result != null) {
			if (result.getCode() == 0) { // got the price successfully
				if (result.getResult() != null) {
					detailActivity.priceInfo = result.getResult();
					detailActivity.couponsMoney = detailActivity.priceInfo.couponsMoney;
					detailActivity.shareFlag = detailActivity.priceInfo.shareFlag;
					
					// Stage 1 asks for the coupon names to be rebuilt and couponText reset; stage
					// is then set to 0, so later price loads leave the list and the chosen coupon
					// alone.
					if (1 == detailActivity.stage) {
						detailActivity.couponNames.clear();
						detailActivity.couponText.setText("不使用优惠券");
						for (int i=0; i<detailActivity.couponInfo.coupon_list.size(); i++){
							// Each coupon is listed at its own index as its price plus 元, followed
							// by its community in brackets, or (通用) when it has none. A coupon of
							// 5 for community A gives "5元(A)", which the discount code below
							// splits on 元 to get 5 back.
							String name = detailActivity.couponInfo.coupon_list.get(i).couponPrice + "元";
							if (detailActivity.couponInfo.coupon_list.get(i).communityName != null)
								name +=  "(" + detailActivity.couponInfo.coupon_list.get(i).communityName + ")" ;
							else
								name +=  "(通用)" ;
							detailActivity.couponNames.add(i, name);
						}
						// The share coupon entry is added only when couponsMoney is set and not
						// "0", and "不使用优惠券" always ends the list.
						if (detailActivity.couponsMoney != null && !detailActivity.couponsMoney.equals("0")) {
							detailActivity.couponNames.add("(分享券)减免" + detailActivity.couponsMoney + "元");
						}
						detailActivity.couponNames.add("不使用优惠券");
						detailActivity.stage = 0;
					}
					
					// The rent cost and day count are shown only when both are present; otherwise
					// both texts are blanked. The weekend and restricted pairs below follow the
					// same rule.
					if (detailActivity.priceInfo.rentCost != null && detailActivity.priceInfo.rentDays != null) {
						// Rents ids starting with "SH" count plain days; all others count working
						// days.
						if(detailActivity.rentOrder.rentsId.startsWith("SH")){
				    		detailActivity.rentDaysText.setText(detailActivity.priceInfo.rentDays + "天停车");
				    	}else{
				    		detailActivity.rentDaysText.setText(detailActivity.priceInfo.rentDays + "个工作日停车"); 
				    	}
						detailActivity.rentCostText.setText(detailActivity.priceInfo.rentCost + "元");
						detailActivity.rentDaysUnitText.setText("/" + detailActivity.priceInfo.rentDays + "天");
					} else {
						detailActivity.rentCostText.setText(""); //hide the rent cost field
						detailActivity.rentDaysUnitText.setText("");
					}
					
					if (detailActivity.priceInfo.weekendCost != null && detailActivity.priceInfo.weekendDays != null) {
						detailActivity.weekendDaysText.setText("/" + detailActivity.priceInfo.weekendDays + "天");
						detailActivity.weekendCostText.setText(detailActivity.priceInfo.weekendCost + "元");
					} else {
						detailActivity.weekendCostText.setText(""); //hide the weekend cost field;
						detailActivity.weekendDaysText.setText("");
					}
					
					if (detailActivity.priceInfo.restrictCost != null && detailActivity.priceInfo.restrictDays != null) {
						detailActivity.restrictDaysText.setText("/" + detailActivity.priceInfo.restrictDays + "天");
						detailActivity.restrictCostText.setText(detailActivity.priceInfo.restrictCost + "元");
					} else {
						detailActivity.restrictCostText.setText(""); //hide the restrict cost field
						detailActivity.restrictDaysText.setText("");
					}
					
					if (detailActivity.priceInfo.noCouponsCost != null) {
						detailActivity.noCouponsCostText.setText(detailActivity.priceInfo.noCouponsCost + "元");
					} else {
						detailActivity.noCouponsCostText.setText("");
					}
					
					if (detailActivity.priceInfo.noCouponsCost != null) {
						// Either no-coupon text shows the plain total; any other couponText shows
						// the struck-through original price and the discounted price instead.
						if ("暂无优惠券".equals(detailActivity.couponText.getText().toString()) ||
								"不使用优惠券".equals(detailActivity.couponText.getText().toString())) {
							detailActivity.noCouponsCostText.setVisibility(View.VISIBLE);
							detailActivity.discountGroup.setVisibility(View.GONE);
						} else {
							double discountedPrice = 0.0;
							String shareOff = "(分享券)减免" + detailActivity.couponsMoney + "元";
							// The share coupon is recognised by its exact text as built into the
							// list above; any other choice is read as the price before 元.
							// noCouponsCost and that price must both parse as numbers.
							if (shareOff.equalsIgnoreCase(detailActivity.couponText.getText().toString())){
								discountedPrice = Double.parseDouble(detailActivity.priceInfo.noCouponsCost) - Double.parseDouble(detailActivity.couponsMoney);
							} else {
								String couponPrice = detailActivity.couponText.getText().toString().split("元")[0];
								discountedPrice = Double.parseDouble(detailActivity.priceInfo.noCouponsCost) - Double.parseDouble(couponPrice);
							}
							
							// A coupon larger than the price gives 0.00, not a negative total.
							// With a cost of 30 and the 5元 coupon, the discount shows 25.00 and
							// the original shows 原价30.00元.
							discountedPrice = discountedPrice<0.0?0.0:discountedPrice;
							
							String originalPriceLabel = "原价" + String.format("%.2f", Double.parseDouble(detailActivity.priceInfo.noCouponsCost)) + "元";
							detailActivity.originalPriceText.setText(originalPriceLabel);
							detailActivity.discountText.setText(String.format("%.2f", discountedPrice) + "元");
							detailActivity.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //strike through the original price
							detailActivity.noCouponsCostText.setVisibility(View.GONE);
							detailActivity.discountGroup.setVisibility(View.VISIBLE);
						}
					}
					
					if (detailActivity.priceInfo.days != null) {
						detailActivity.daysText.setText("可停" + detailActivity.priceInfo.days + "天");
					} else {
						detailActivity.daysText.setText("");
					}
					
					String noCarMessage = "暂无车辆";
					String addCarMessage = "点击添加车辆";
					// This runs after the cost fields are filled, so with no car it overrides
					// them. The costs are hidden with INVISIBLE, which keeps their space, the
					// total and day count are cleared, and the submit button turns gray.
					if (noCarMessage.equals(detailActivity.plateText.getText().toString()) || 
							addCarMessage.equals(detailActivity.plateText.getText().toString())) {
						detailActivity.rentCostText.setVisibility(View.INVISIBLE);
						detailActivity.weekendCostText.setVisibility(View.INVISIBLE);
						detailActivity.restrictCostText.setVisibility(View.INVISIBLE);
						detailActivity.noCouponsCostText.setText("");
						detailActivity.daysText.setText("");
						detailActivity.submitButton.setBackgroundColor(Color.GRAY);
					} else {
						detailActivity.rentCostText.setVisibility(View.VISIBLE);
						detailActivity.weekendCostText.setVisibility(View.VISIBLE);
						detailActivity.restrictCostText.setVisibility(View.VISIBLE);
						detailActivity.submitButton.setBackgroundColor(detailActivity.getResources().getColor(R.color.light_blue));
					}
					
					if (detailActivity.weekendFlag.equals("1")) {
						// The weekend dates are appended to priceInfo.dates; dates "a,b" with
						// weekendDates "c" become "a,b,c".
						detailActivity.priceInfo.dates = detailActivity.priceInfo.dates + "," + detailActivity.priceInfo.weekendDates ;
					}
					
					// The restrict dates are appended in the same way when restrictFlag is "1".
					if (detailActivity.restrictFlag.equals("1")) {
						detailActivity.priceInfo.dates = detailActivity.priceInfo.dates + "," + detailActivity.priceInfo.restrictDates;
					}
										
					// The dates must be merged before this point. The first successful load draws
					// the calendar and sets calendarShown; later loads only refresh it.
					if (!detailActivity.calendarShown) {
						detailActivity.calendarShown = true;
						detailActivity.showCalendarRange();
						
					} else {
						detailActivity.refreshCalendar();
					}
				}
			} else if (result.getCode() == 1005) { // session expired
				detailActivity.startActivity(LoginActivity.newIntent(detailActivity.context));
				detailActivity.finish();
			} else { // other codes show the server message
				Toast.makeText(detailActivity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else { // exception occurred
			// A null result comes from a failed call or from the exception caught in
			// doInBackground.
			Toast.makeText(detailActivity.context, "网络错误，请检查您的网络连接1", Toast.LENGTH_SHORT).show();
		}
	}// end onPostExecute method
}
