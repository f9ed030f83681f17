/*
 * Opens the order detail screen for a tapped row of the home fragment's order list.
 */
package com.elmeza.findparking.home.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elmeza.findparking.home.activity.OrderDetailActivity;
import com.elmeza.findparking.home.bean.UserHomeOrderBean;
import com.elmeza.findparking.home.bean.UserOrderBean;

class HomeOrderClickListener implements AdapterView.OnItemClickListener {


  final HomeFragment owner;

  HomeOrderClickListener(HomeFragment fragment) {
    owner = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The tapped order's 26 fields are copied one by one into a new UserOrderBean, the type
    // OrderDetailActivity.newIntent takes. Any field of UserOrderBean not set below keeps the
    // value a new instance has, so a field added to both beans has to be copied here as well.
    UserOrderBean order = new UserOrderBean();
    order.days = owner.orderAdapter.getOrders().get(position).days;
    order.orderId = owner.orderAdapter.getOrders().get(position).orderId;
    order.orderDates = owner.orderAdapter.getOrders().get(position).orderDates;
    order.weekendDates = owner.orderAdapter.getOrders().get(position).weekendDates;
    order.restrictDates = owner.orderAdapter.getOrders().get(position).restrictDates;
    order.dayOrNight = owner.orderAdapter.getOrders().get(position).dayOrNight;
    order.orderPayMoney = owner.orderAdapter.getOrders().get(position).orderPayMoney;
    order.communityName = owner.orderAdapter.getOrders().get(position).communityName;
    order.payStatus = owner.orderAdapter.getOrders().get(position).payStatus;
    order.status = owner.orderAdapter.getOrders().get(position).status;
    order.remainDays = owner.orderAdapter.getOrders().get(position).remainDays;
    order.communityLatitude = owner.orderAdapter.getOrders().get(position).communityLatitude;
    order.communityLongitude = owner.orderAdapter.getOrders().get(position).communityLongitude;
    order.startTime = owner.orderAdapter.getOrders().get(position).startTime;
    order.endTime = owner.orderAdapter.getOrders().get(position).endTime;
    order.carNo1 = owner.orderAdapter.getOrders().get(position).carNo1;
    order.rentPrice = owner.orderAdapter.getOrders().get(position).rentPrice;
    order.rentsId = owner.orderAdapter.getOrders().get(position).rentsId;
    order.rentId = owner.orderAdapter.getOrders().get(position).rentId;
    order.cycleType = owner.orderAdapter.getOrders().get(position).cycleType;
    order.isChecked = owner.orderAdapter.getOrders().get(position).isChecked;
    order.coupons = owner.orderAdapter.getOrders().get(position).coupons;
    order.couponsMoney = owner.orderAdapter.getOrders().get(position).couponsMoney;
    order.cycle = owner.orderAdapter.getOrders().get(position).cycle;
    order.orderMoney = owner.orderAdapter.getOrders().get(position).orderMoney;
    order.communityId = owner.orderAdapter.getOrders().get(position).communityId;
    // The intent is built from the fragment's host activity, so the fragment must be attached when
    // the tap arrives.
    Intent intent = OrderDetailActivity.newIntent(owner.getActivity(),
            order);
    owner.startActivity(intent);
  }
}
