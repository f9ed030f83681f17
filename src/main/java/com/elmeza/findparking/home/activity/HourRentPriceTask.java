/*
 * Fetches the price of an hourly rental for the chosen day, time range and plate, then fills the
 * hourly rent screen's price, coupon and submit views. doInBackground runs fetchOrderPrice, which
 * reads the activity's views to build the request. onPostExecute passes the result to
 * showOrderPrice. Both steps write shared state on the activity: currentDate, couponsMoney,
 * shareFlag and couponOptions.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.Toast;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.bean.OrderPriceBean;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

class HourRentPriceTask extends DialogAsyncTask {
    final HourRentDetailActivity activity;

    public HourRentPriceTask(HourRentDetailActivity activity, Activity dialogActivity, boolean showDialog) {
        super(dialogActivity, new HourRentPriceCancelListener(activity), true, true, showDialog);
        this.activity = activity;
    }


    /**
     * Any exception while building the request or making the call is caught, and null is returned.
     */
    protected Result<OrderPriceBean> fetchOrderPrice(Integer... params) {
        Result<OrderPriceBean> result = null;
        try {
            String token = UserSessionStore.getInstance().loadUser(activity.hostContext).token;
            // Maps the shown day label to a date by matching it against the first three option
            // labels; if none matches, currentDate keeps its earlier value.
            if (activity.dateView.getText().equals(activity.dateOptions.get(0))) {
                activity.currentDate = activity.todayDate;
            } else if (activity.dateView.getText().equals(activity.dateOptions.get(1))) {
                activity.currentDate = activity.tomorrowDate;
            } else if (activity.dateView.getText().equals(activity.dateOptions.get(2))) {
                activity.currentDate = activity.dayAfterDate;
            }
            String timeRange = activity.timeRangeView.getText().toString();
            // The time range text must contain "-"; without it times has one element and reading
            // times[1] throws, which ends in a null result.
            String[] times = timeRange.split("-");
            String startTime = times[0];
            String endTime = times[1];
            // When the plate view shows the fixed label checked here, null is sent as the plate;
            // otherwise the shown text is sent.
            if (activity.plateView.getText().equals("点击添加车辆")) {
                result = new UserApi(activity).getOrderPrice(token, activity.order.rentsId, activity.currentDate, startTime, endTime, null, activity.order.coupons);
            } else {
                result = new UserApi(activity).getOrderPrice(token, activity.order.rentsId, activity.currentDate, startTime, endTime, activity.plateView.getText().toString(), activity.order.coupons);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void showOrderPrice(Result<OrderPriceBean> result) {
        super.onPostExecute(result);
        // Starts as an empty bean and is replaced only on a code 0 result that carries data.
        OrderPriceBean orderPriceBean = new OrderPriceBean();
        if (result != null) {
            if (result.getCode() == 0) {
                if (result.getResult() != null) {
                    orderPriceBean = result.getResult();
                    // Stores the share-coupon amount and share flag on the activity for the price
                    // math and coupon list below.
                    activity.couponsMoney = orderPriceBean.couponsMoney;
                    activity.shareFlag = orderPriceBean.shareFlag;
                    // The coupon option list is rebuilt only when loadState is 1. It gets one
                    // entry per coupon, as price plus community name or the general tag, then a
                    // share-coupon entry if the amount is set and not "0", then the no-coupon
                    // entry last. Example: coupons of 5 and 3 plus a share amount of 2 give four
                    // options.
                    if (1 == activity.loadState) {
                        activity.couponOptions.clear();
                        // Resets the chosen coupon to the no-coupon label, so the first pass shows
                        // the full price.
                        activity.couponValueView.setText("不使用优惠券");
                        for (int j = 0; j < activity.couponInfo.coupon_list.size(); j++) {
                            String price = activity.couponInfo.coupon_list.get(j).couponPrice + "元";
                            String item;
                            if (activity.couponInfo.coupon_list.get(j).communityName != null) {
                                item = price + "(" + activity.couponInfo.coupon_list.get(j).communityName + ")";
                            } else {
                                item = price + "(通用)";
                            }
                            activity.couponOptions.add(j, item);
                        }
                        if (activity.couponsMoney != null && !activity.couponsMoney.equals("0")) {
                            activity.couponOptions.add("(分享券)减免" + activity.couponsMoney + "元");
                        }
                        activity.couponOptions.add("不使用优惠券");
                    }
                    if (orderPriceBean.noCouponsCost != null) {
                        activity.rentHoursView.setText(orderPriceBean.noCouponsCost + "元");
                    } else {
                        activity.rentHoursView.setText("");
                    }
                    if (orderPriceBean.noCouponsCost != null) {
                        // With no coupon chosen, only the plain price view is shown; otherwise the
                        // discounted layout replaces it.
                        if (("暂无优惠券").equals(activity.couponValueView.getText().toString()) || ("不使用优惠券").equals(activity.couponValueView.getText().toString())) {
                            activity.rentHoursView.setVisibility(View.VISIBLE);
                            activity.orderLayout.setVisibility(View.GONE);
                        } else {
                            String couponPrice = null;
                            double price = 0;
                            // The share-coupon label must match the label built from couponsMoney,
                            // ignoring case. Any other label is read as the text before the first
                            // 元. Example: "5元(通用)" gives 5, so a cost of 12 shows 7.00.
                            if (("(分享券)减免" + activity.couponsMoney + "元").equalsIgnoreCase(activity.couponValueView.getText().toString())) {
                                price = Double.parseDouble(orderPriceBean.noCouponsCost) - Double.parseDouble(activity.couponsMoney);
                            } else {
                                couponPrice = (activity.couponValueView.getText().toString().split("元"))[0];
                                price = Double.parseDouble(orderPriceBean.noCouponsCost) - Double.parseDouble(couponPrice);
                            }
                            // Clamps the price, so a coupon worth more than the cost shows 0.00
                            // rather than a negative price.
                            if (price < 0) {
                                price = 0;
                            }
                            // Shows the original cost struck through above the discounted price,
                            // both with two decimals.
                            activity.orderTotalView.setText("原价" + String.format("%.2f", Double.parseDouble(orderPriceBean.noCouponsCost)) + "元");
                            activity.orderPriceView.setText(String.format("%.2f", price) + "元");
                            activity.orderTotalView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            activity.rentHoursView.setVisibility(View.GONE);
                            activity.orderLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // When the plate view shows either fixed no-vehicle label, the price text is
                    // cleared and the submit button turns gray; otherwise it gets the pressed-blue
                    // color.
                    if ("暂无车辆".equals(activity.plateView.getText().toString()) || "点击添加车辆".equals(activity.plateView.getText().toString())) {
                        activity.rentHoursView.setText("");
                        activity.submitButton.setBackgroundColor(Color.GRAY);
                    } else {
                        activity.submitButton.setBackgroundColor(activity.getResources().getColor(R.color.pressed_blue));
                    }
                }
            } else if (result.getCode() == 1005) {
                // Code 1005 opens login and closes the hourly rent screen.
                activity.startActivity(LoginActivity.newIntent(activity.hostContext));
                activity.finish();
            } else {
                Toast.makeText(activity.hostContext, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null result, which any exception in the background step produces, shows the
            // network-error toast.
            Toast.makeText(activity.hostContext, "网络错误，请检查您的网络连接3", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchOrderPrice((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showOrderPrice((Result<OrderPriceBean>) o);
    }
}
