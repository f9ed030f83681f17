/*
 * Backs the finished-orders list with the same list handling as OrderAdapter but a simpler row.
 * Every row reads as ended, dates include the year, and the detail button starts RentDetailTask
 * through FinishedDetailClickListener. Rows are reused through FinishedViewHolder, and getView
 * fills in whichever of rentId or rentsId is missing on the stored bean.
 */
package com.elmeza.findparking.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.util.DateUtils;
import com.elmeza.findparking.home.bean.UserOrderBean;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

	/**
	 * Package-visible for the click listener and RentDetailTask.
	 */
	Context context;
	private ArrayList<UserOrderBean> orders;

	public OrderListAdapter(Context context) {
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
	 * Returns the live list, so changes made through it skip notifyDataSetChanged.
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
		// Row ids are positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		UserOrderBean order = getOrder(position);
		// Either rent id fills the other, so rentsId "LS3" with rentId null gives rentId "LS3".
		// The "LS" checks below read rentId.
		if (order.rentId == null) {
			order.rentId = order.rentsId;
		} else if (order.rentsId == null) {
			order.rentsId = order.rentId;
		}
		FinishedViewHolder viewHolder;
		// Views are looked up once for each inflated row and the holder is stored in its tag. No
		// background is reset on reuse, since no row here changes its background.
		if (convertView == null) {
			viewHolder = new FinishedViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.order_finished_item_2, null);
			viewHolder.detailButton = (ImageView) convertView.findViewById(R.id.btn_detail);
			viewHolder.dayNightIcon = (ImageView) convertView.findViewById(R.id.day_night_icon);
			viewHolder.communityNameView = (TextView) convertView.findViewById(R.id.community_name);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.date);
			viewHolder.carNoView = (TextView) convertView.findViewById(R.id.car_no);
			viewHolder.timeRangeView = (TextView) convertView.findViewById(R.id.time_range);
			viewHolder.statusView = (TextView) convertView.findViewById(R.id.order_status); // 订单状态
			viewHolder.payMoneyView = (TextView) convertView.findViewById(R.id.money);
			viewHolder.hourIcon = (ImageView) convertView.findViewById(R.id.hour_icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FinishedViewHolder) convertView.getTag();
		}

		if (order != null) {

			// "0" and "2" map to the day shape and "1" to the night shape. Null or other values
			// map to the all shape.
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

			// Rent ids starting with "LS" are hourly orders and show the hour icon.
			if (order.rentId.startsWith("LS")) {
				viewHolder.hourIcon.setVisibility(View.VISIBLE);
			} else {
				viewHolder.hourIcon.setVisibility(View.GONE);
			}

			// "25.00" shows as 25; amounts starting with "0" or with cents show as sent.
			if (order.orderPayMoney != null) {
				if (!order.orderPayMoney.startsWith("0")) {
					String money = order.orderPayMoney.endsWith(".00") ? order.orderPayMoney.substring(0, order.orderPayMoney.length() - 3) : order.orderPayMoney;
					viewHolder.payMoneyView.setText(money + "");
				} else {
					viewHolder.payMoneyView.setText(order.orderPayMoney + "");

				}

			} else {
				viewHolder.payMoneyView.setText("");
			}

			// Every row here reads as ended, whatever the order's status. Its detail button is
			// rebound to this order on each bind.
			viewHolder.statusView.setText("已结束");
			viewHolder.detailButton.setOnClickListener(new FinishedDetailClickListener(this, order));

			if (order.orderDates != null) {
				// Uses the date format that includes the year, unlike the current-orders list.
				viewHolder.dateView.setText(DateUtils.formatDateRangeWithYear(order.orderDates));
			} else {
				viewHolder.dateView.setText("");
			}

			// Hourly orders show the "hourly order" label in place of the time range.
			if (order.rentId.startsWith("LS")) {
				viewHolder.timeRangeView.setText("小时订单");
			} else {
				viewHolder.timeRangeView.setText(order.getTimeRange());
			}

			if (order.carNo1 != null) {
				viewHolder.carNoView.setText(order.carNo1);
			} else {
				viewHolder.carNoView.setText("");
			}

		}

		return convertView;
	}
}
