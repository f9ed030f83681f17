/*
 * Backs a list of current orders, building each row from a UserOrderBean held in an in-memory
 * list. getView reuses rows through CurrentOrderViewHolder, fills the icons, texts and amount, and
 * picks paid or unpaid controls. Paid rows get an OrderDetailClickListener that fetches details;
 * unpaid rows get a PayClickListener. clear and addOrders change the list and tell the list view,
 * while getView edits each bean by filling whichever of rentId or rentsId is missing.
 */
package com.elmeza.findparking.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.util.DateUtils;
import com.elmeza.findparking.home.bean.UserOrderBean;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {

    /**
     * Package-visible so the click listeners and tasks can start activities and show toasts with
     * it.
     */
    Context context;
    private ArrayList<UserOrderBean> orders;

    public OrderAdapter(Context context) {
        this.context = context;
        orders = new ArrayList<UserOrderBean>();
    }

    public UserOrderBean getOrder(int i) {
        // Returns null for any index at or past the end of the list.
        return orders.size() > i ? orders.get(i) : null;
    }

    public void clear() {
        orders.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing orders and then refreshes the list.
     */
    public void addOrders(List<UserOrderBean> list) {
        orders.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes made through it are not followed by
     * notifyDataSetChanged.
     */
    public ArrayList<UserOrderBean> getOrders() {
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
        // Row ids are positions, not order ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        UserOrderBean order = getOrder(position);
        // Copies whichever rent id is set into the other, so later checks can read either one.
        // With rentId null and rentsId "LS7", both become "LS7". The stored bean itself is
        // changed.
        if (order.rentId == null) {
            order.rentId = order.rentsId;
        } else if (order.rentsId == null) {
            order.rentsId = order.rentId;
        }
        CurrentOrderViewHolder viewHolder;
        // A new row is inflated and its views looked up once, then the holder is kept in the row's
        // tag.
        if (convertView == null) {
            viewHolder = new CurrentOrderViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.order_view_item_2, null);
            viewHolder.detailButton = (ImageView) convertView.findViewById(R.id.btn_detail);
            viewHolder.payButton = (ImageView) convertView.findViewById(R.id.btn_pay);
            viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.status_icon);
            viewHolder.dayNightIcon = (ImageView) convertView.findViewById(R.id.day_night_icon);
            viewHolder.communityNameView = (TextView) convertView.findViewById(R.id.community_name);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.date);
            viewHolder.carNoView = (TextView) convertView.findViewById(R.id.car_no);
            viewHolder.timeRangeView = (TextView) convertView.findViewById(R.id.time_range);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.order_status); // 订单状态
            viewHolder.payMoneyView = (TextView) convertView.findViewById(R.id.money);
            viewHolder.hourIcon= (ImageView)convertView.findViewById(R.id.hour_icon);
            viewHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.order_root);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CurrentOrderViewHolder) convertView.getTag();
            // A reused row gets the normal background back, because a clashing order shown in it
            // earlier may have left the warning one.
            viewHolder.rootLayout.setBackgroundResource(R.drawable.order_list_bg);

        }

        if (order != null) {

           // Values "0" and "2" both get the day shape and "1" the night shape. Null or any other
           // value gets the all shape.
           if (order.dayOrNight != null && order.dayOrNight.equals("0")) {
                viewHolder.dayNightIcon.setImageResource(R.drawable.day_parking_list_shape);
            } else if (order.dayOrNight != null && order.dayOrNight.equals("1")) {
                viewHolder.dayNightIcon.setImageResource(R.drawable.night_parking_list_shape);
            } else if (order.dayOrNight != null && order.dayOrNight.equals("2")) {
                viewHolder.dayNightIcon.setImageResource(R.drawable.day_parking_list_shape);
            } else {
                viewHolder.dayNightIcon.setImageResource(R.drawable.all_parking_list_shape);
            }

            if (order.communityName != null) {
                viewHolder.communityNameView.setText(order.communityName);
            } else {
                viewHolder.communityNameView.setText("");
            }

            // An "LS" prefix marks an hourly order, which shows the hour icon.
            if (order.rentId.startsWith("LS")) {
            	viewHolder.hourIcon.setVisibility(View.VISIBLE);
            }else {
            	viewHolder.hourIcon.setVisibility(View.GONE);
            }

            // Statuses 0 to 6 each have their own icon. Other values leave whatever icon the
            // reused row had.
            switch (order.status) {
            case 0:
                viewHolder.statusIcon.setImageResource(R.drawable.order_status_0);
                break;
            case 1:
                viewHolder.statusIcon.setImageResource(R.drawable.order_status_1);
                break;
            case 2:
                viewHolder.statusIcon.setImageResource(R.drawable.order_status_2);
                break;
            case 3:
                viewHolder.statusIcon.setImageResource(R.drawable.order_status_3);
                break;
            case 4:
                viewHolder.statusIcon.setImageResource(R.drawable.order_status_4);
                break;
            case 5:
                viewHolder.statusIcon.setImageResource(R.drawable.order_status_5);
                break;
            case 6:
                viewHolder.statusIcon.setImageResource(R.drawable.order_status_6);
                break;
            default:
                break;
            }
            // "25.00" shows as 25; amounts starting with "0" or with cents show as sent.
            if (order.orderPayMoney != null) {
            	if (!order.orderPayMoney.startsWith("0")) {
            		String money = order.orderPayMoney.endsWith(".00") ? order.orderPayMoney.substring(0, order.orderPayMoney.length() - 3) : order.orderPayMoney;
            		viewHolder.payMoneyView.setText(money + "");
            	}else {
            		viewHolder.payMoneyView.setText(order.orderPayMoney+"");
            		
            	}

			} else {
				 viewHolder.payMoneyView.setText("");
			}
            
            Long now = DateUtils.parseDateTime(DateUtils.getCurrentDate());
            Long lastDate = DateUtils.parseDateTime(order.orderLastDate);
            if (order.isPay()) {
            	int isPast = DateUtils.compareTimes(now, lastDate);
            	if(isPast == 1) {
            		
            	}
            	// A paid order shows its detail button only when isWithinOneDay returns 1 for now
            	// and the order's last date.
            	int compareDay = DateUtils.isWithinOneDay(now, lastDate);
            	if(compareDay == 1) {
            		viewHolder.detailButton.setVisibility(View.VISIBLE);
            	}else {
            		viewHolder.detailButton.setVisibility(View.GONE);
            	}
            	
                // Paid rows read "paid" and hide the pay button. The detail listener is rebound on
                // every bind, so a visible button acts on this row's order and not an earlier one.
                viewHolder.statusView.setText("已支付");//订单状态
                viewHolder.payButton.setVisibility(View.GONE);
                viewHolder.detailButton.setOnClickListener(new OrderDetailClickListener(this, order));

            }else {
                // Unpaid rows read "unpaid", show the pay button with a PayClickListener for this
                // order and hide the detail button.
                viewHolder.statusView.setText("未支付");//订单状态
                viewHolder.payButton.setVisibility(View.VISIBLE);
                viewHolder.detailButton.setVisibility(View.GONE);
                viewHolder.payButton.setOnClickListener(new PayClickListener(this, order));
            }


            if (order.orderDates != null) {
            	// Uses the date format without the year; the finished-orders list uses the variant
            	// with the year.
            	viewHolder.dateView.setText(DateUtils.formatDateRange(order.orderDates));
			} else {
				viewHolder.dateView.setText("");
			}
            
            // Hourly orders show a fixed "hourly order" label in place of the bean's time range.
            if (order.rentId.startsWith("LS")) {
            	viewHolder.timeRangeView.setText("小时订单");
            }else {
            	viewHolder.timeRangeView.setText(order.getTimeRange());
			}
           
            if (order.carNo1 != null) {
            	viewHolder.carNoView.setText(order.carNo1);
			} else {
				viewHolder.carNoView.setText("");
			}

            // Clashing orders get the warning background, which is undone by the reset when the
            // row is reused.
            if (order.clash) {
            	viewHolder.rootLayout.setBackgroundResource(R.drawable.warning_order_list_bg);
            }
        }

        return convertView;
    }
}
