/*
 * Shows today's orders in a pull-to-refresh list and sends taps to the detail, delete and history
 * screens. initViews injects the views and binds the adapter and listeners. Each onResume starts a
 * LoadOrdersTask, whose result reaches showOrders; showOrders drops orders older than three days
 * and refills the adapter. orderListView, orderAdapter and orders are package-private because the
 * tasks and listeners in this package read and change them directly.
 */
package com.elmeza.findparking.home.main;

import android.support.v4.widget.DrawerLayout;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.BaseFragment;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.home.activity.HistoryOrderActivity;
import com.elmeza.findparking.home.adapter.OrderAdapter;
import com.elmeza.findparking.home.bean.UserOrderBean;
import com.elmeza.findparking.home.response.TodayOrderStatusResponse;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrderListFragment extends BaseFragment implements
        View.OnClickListener {

    @ViewInject(id = R.id.homeOrder)
    PullToRefreshListView orderListView;

    @ViewInject(id = R.id.left_slide_menu)
    private ImageView menuButton;

    @ViewInject(id = R.id.historyOrder)
    private TextView historyButton;

    OrderAdapter orderAdapter;

    /**
     * Set by showOrders to the response's list, which it then filters in place. DeleteOrderTask
     * removes entries from it by adapter index.
     */
    List<UserOrderBean> orders;

    @Override
    protected int getLayoutId() {
        return R.layout.orderlist_fragment;
    }

    private void bindListeners() {

        // The adapter is created here, so showOrders must not run before initViews.
        orderAdapter = new OrderAdapter(getActivity());

        orderListView.setAdapter(orderAdapter);
        orderListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);  //表示只能下拉刷新
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // The last-updated label starts at the time the views were bound; OrderListRefreshListener
        // updates it on each pull.
        orderListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        orderListView.getLoadingLayoutProxy(false, true).setReleaseLabel("上拉加载");
        orderListView.setOnRefreshListener(new OrderListRefreshListener(this));

        orderListView.setOnItemClickListener(new OrderItemClickListener(this));
        // The long-click listener goes on the inner ListView returned by getRefreshableView.
        orderListView.getRefreshableView().setOnItemLongClickListener(new OrderItemLongClickListener(this));

        menuButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
    }

    /**
     * A null or empty list clears the adapter and returns early.
     */
    public void showOrders(TodayOrderStatusResponse todayOrderStatusResponse) {
        // Keeps a reference to the response's own list, so the removals below also change the
        // response object.
        orders = todayOrderStatusResponse.todayOrderStatusList;
        if (orders == null || orders.size() <= 0) {
            orderAdapter.clear();
            return;
        }

        // 过滤3天前的订单
        for (int i = 0; i < orders.size(); i++) {
            String orderLastDate = orders.get(i).orderLastDate;
            long currentTimeMillis = System.currentTimeMillis();
            // Three days in milliseconds: 24 × 60 × 60 × 1000 × 3 = 259,200,000, which still fits
            // in int arithmetic.
            long pastTimeMills = currentTimeMillis - (24 * 60 * 60 * 1000 * 3);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String cutoffDate = formatter.format(pastTimeMills);

            // Zero-padded yyyy-MM-dd strings sort like dates, so a string comparison works here.
            // An order whose last date is four days back sorts below the cutoff and is removed;
            // one exactly three days back equals the cutoff and stays. orderLastDate must be
            // non-null and start in that format.
            if (orderLastDate.compareTo(cutoffDate) < 0) {
                orders.remove(i);
                // Stepping back keeps the element that slid into index i from being skipped.
                i--;
            }
        }
        orderAdapter.clear();
        orderAdapter.addOrders(orders);
    }

    @Override
    protected void initViews() {

        ViewInjector.inject(this, getView());

        // 绑定监听器
        bindListeners();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        // Reloads the orders with the progress dialog every time the fragment resumes, not only on
        // first display.
        super.onResume();
        //获取今日订单详情
        new LoadOrdersTask(this, getActivity(), true, true).execute();
    }

    // handle the menu click
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The drawer lives in the hosting activity, which must contain R.id.drawer_layout.
            case R.id.left_slide_menu:
                ((DrawerLayout) getActivity().findViewById(R.id.drawer_layout)).openDrawer(Gravity.LEFT);
                break;
            case R.id.historyOrder:
                getActivity().startActivity(HistoryOrderActivity.createIntent(getActivity()));
                break;
            default:
                break;

        }
    }
}
