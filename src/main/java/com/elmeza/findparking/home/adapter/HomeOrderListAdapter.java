/*
 * Binds a list of home-screen parking orders to reusable row views and wires each row's single
 * button to an action. addOrders and clear change the list and ask the view to redraw. getView
 * fills a row from the order at its position, reusing the HomeOrderViewHolder kept in the view
 * tag. An unpaid order gets a pay button that opens payment, and a paid one gets a renew button
 * that loads details through HomeOrderDetailTask. A timed-out daily order gets a button that only
 * shows a toast. The context is shared with those listeners and the task, which read it directly.
 */
package com.elmeza.findparking.home.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.util.DateUtils;
import com.elmeza.findparking.home.bean.UserHomeOrderBean;

import java.util.ArrayList;
import java.util.List;

public class HomeOrderListAdapter extends BaseAdapter {

    /**
     * Package-visible so the click listeners and HomeOrderDetailTask can start activities and show
     * toasts with it; OrderRefreshClickListener casts it to Activity.
     */
    Context context;
    /**
     * getOrders returns this very list, so changes made through it bypass the notifyDataSetChanged
     * calls that addOrders and clear make.
     */
    private ArrayList<UserHomeOrderBean> orders;

    public HomeOrderListAdapter(Context context) {
        this.context = context;
        this.orders = new ArrayList<>();

    }

    public UserHomeOrderBean getOrder(int position) {
        // Returns null for a position at or past the end instead of throwing.
        return orders.size() > position ? orders.get(position) : null;
    }

    public void clear() {
        orders.clear();
        notifyDataSetChanged();
    }

    public void addOrders(List<UserHomeOrderBean> orders) {
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    public ArrayList<UserHomeOrderBean> getOrders() {
        return orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return getOrder(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        UserHomeOrderBean order = getOrder(position);

        HomeOrderViewHolder holder = null;

        // 有些数据用rentId，有些用rentsId，互相补齐
        if (order.rentId == null) {
            order.rentId = order.rentsId;
        }
        else if (order.rentsId == null) {
            order.rentsId = order.rentId;
        }

        // First use of a row: inflate the layout and cache its child views in a holder stored as
        // the view's tag.
        if (convertView == null) {
            holder = new HomeOrderViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.view_home_order_list_item, null);

            holder.leftIcon = (ImageView) convertView.findViewById(R.id.left_icon);
            holder.rightIcon = (ImageView) convertView.findViewById(R.id.right_icon);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.status_image);

            holder.nameView = (TextView) convertView.findViewById(R.id.order_community_text);
            holder.dateView = (TextView) convertView.findViewById(R.id.date_text);
            holder.carNoView = (TextView) convertView.findViewById(R.id.car_text);
            holder.typeView = (TextView) convertView.findViewById(R.id.type_text);
            holder.extraView = (TextView) convertView.findViewById(R.id.extra_text);
            holder.moneyView = (TextView) convertView.findViewById(R.id.price_text);
            holder.payButton = (TextView) convertView.findViewById(R.id.pay_button);
            holder.timeView = (TextView) convertView.findViewById(R.id.time_text);
            holder.todayView = (TextView) convertView.findViewById(R.id.today_text);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.status_layout);

            convertView.setTag(holder);
        }
        else {
            holder = (HomeOrderViewHolder) convertView.getTag();
            // A recycled row may still carry the conflict background from an earlier order, so it
            // is reset to the normal one before rebinding.
            holder.itemLayout.setBackgroundResource(R.drawable.bg_home_order_normal);
        }

        if (order != null) {

            if (order.communityName != null){
                holder.nameView.setText(order.communityName);
            }
            else {
                holder.nameView.setText("");
            }

            // Guard type "1" shows the blacklist tag whatever the status; a status outside 1 to 6
            // leaves whatever icon the recycled row last had.
            if ("1".equals(order.guardType)) {
                holder.statusIcon.setImageResource(R.drawable.tag_black_list);
            }
            else {

                switch (order.status) {
                    case 1:
                        holder.statusIcon.setImageResource(R.drawable.tag_order_active);
                        break;
                    case 2:
                        holder.statusIcon.setImageResource(R.drawable.tag_order_parking);
                        break;
                    case 3:
                        holder.statusIcon.setImageResource(R.drawable.tag_order_timeout_be);
                        break;
                    case 4:
                        holder.statusIcon.setImageResource(R.drawable.tag_order_timeout);
                        break;
                    case 5:
                        holder.statusIcon.setImageResource(R.drawable.tag_order_pay);
                        break;
                    case 6:
                        holder.statusIcon.setImageResource(R.drawable.tag_order_done);
                        break;
                }
            }


            if (order.orderPayMoney != null){
                // "25.00" shows as 25; amounts starting with "0" or with cents show as sent.
                if(order.orderPayMoney.startsWith("0")){
                    holder.moneyView.setText("" + order.orderPayMoney);
                }
                else{
                    String money = order.orderPayMoney.endsWith(".00") ? order.orderPayMoney.substring(0, order.orderPayMoney.length() - 3) : order.orderPayMoney;
                    holder.moneyView.setText(""+money);
                }
            }
            else {
                holder.moneyView.setText("");
            }

            Long nowDate = DateUtils.parseDateTime(DateUtils.getCurrentDate());
            Long orderLastDate = DateUtils.parseDateTime(order.orderLastDate);

            // AbsoluteSizeSpan(int) takes pixels, so each size is multiplied by the screen density
            // to act as dp.
            float density = context.getResources().getDisplayMetrics().density;

            if (!order.isPay()) {
                // Example with orderMoney "12.5": index 0 (¥) gets 7dp superscript, indexes 1 to 5
                // get the amount at 9dp, the newline at 5 is left alone, and 6 to 10 cover the
                // four characters 立即支付 at 11dp.
                SpannableString s = new SpannableString("¥" + order.orderMoney + "\n立即支付");
                s.setSpan(new AbsoluteSizeSpan((int) (7 * density)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new SuperscriptSpan(), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new AbsoluteSizeSpan((int) (9 * density)), 1, order.orderMoney.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new AbsoluteSizeSpan((int) (11 * density)), order.orderMoney.length() + 1 + 1, order.orderMoney.length() + 1 + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.payButton.setText(s);
                holder.payButton.setBackgroundResource(R.drawable.btn_bg_home_order_pay);

                holder.payButton.setOnClickListener(new PayOrderClickListener(this,
                        order));
            }
            else {
                // setOnClickListener also makes the button clickable, which undoes a
                // setClickable(false) left on a recycled row; disabling below works only because
                // it comes after this call.
                holder.payButton.setOnClickListener(new OrderRefreshClickListener(this,
                        order));
                SpannableString s = new SpannableString("一键续订");
                s.setSpan(new AbsoluteSizeSpan((int) (11 * density)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.payButton.setText(s);
                
                // Only when DateUtils.isWithinOneDay returns 1 does the renew button keep its
                // active look and stay clickable; otherwise it gets the back style and is
                // disabled.
                if (DateUtils.isWithinOneDay(nowDate, orderLastDate) == 1) {
                	holder.payButton.setBackgroundResource(R.drawable.btn_bg_home_order_refresh);
				} else {

					holder.payButton.setBackgroundResource(R.drawable.btn_bg_home_order_back);
					holder.payButton.setClickable(false);
				}
            }

            if (order.orderDates != null){
                holder.dateView.setText(DateUtils.formatChineseMonthDay(order.orderLastDate));
            }
            else {
                holder.dateView.setText("");
            }

            // Every row shows its own order's countdown; "今日剩余" only where set below.
            holder.timeView.setText(order.time);
            holder.todayView.setText("");

            // Ids prefixed "LS" mark hourly orders, which skip the time range and timeout
            // handling.
            if (order.rentId.startsWith("LS")) {
                holder.typeView.setText("小时订单");
            }
            else {

                // Without parkTime the row shows the next day's time range, with 0点-24点 shown as
                // 全天; with parkTime it shows that value labelled 今日剩余.
                if (order.parkTime == null) {
                    String orderTimeRange = order.getNextDayTimeRange();

                    if ("0点-24点".equals(orderTimeRange)) {
                        orderTimeRange = "全天";
                    }

                    holder.typeView.setText(orderTimeRange);
                }
                else {
                    holder.todayView.setText("今日剩余");
                    holder.typeView.setText(order.parkTime);
                }

                // 订单已超时时，点击只提示重新下单
                if ("1".equals(order.payFlag)) {

                    // This replaces the listener set above with the timeout toast. Because
                    // setOnClickListener makes the button clickable, it also re-enables a button
                    // that the one-day check disabled.
                    holder.payButton.setBackgroundResource(R.drawable.btn_bg_home_order_back);
                    holder.payButton.setOnClickListener(new OrderTimeoutClickListener(this));
                }
            }

            if (order.carNo1 != null){
                holder.carNoView.setText(order.carNo1);
            }
            else {
                holder.carNoView.setText("");
            }

            // Only sets the conflict background; clearing it for other orders relies on the reset
            // done when the row is recycled.
            if (order.clash) {
                // 标记冲突
                holder.itemLayout.setBackgroundResource(R.drawable.bg_home_order_conflict);
            }

        }
        return convertView;
    }
}
