/*
 * Shows the wallet's transaction records in a pull-to-refresh list whose pull gesture is turned
 * off. onCreate injects the annotated views, then initViews wires the back and refresh listeners
 * and the adapter, then loadDeals starts DealListLoadTask with this activity. Results reach the
 * list through bindDeals, which hands the bean list to the adapter.
 */
package com.elmeza.findparking.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.adapter.DealAdapter;
import com.elmeza.findparking.base.ui.BaseActivity;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.user.bean.DealBean;
import com.elmeza.findparking.user.info.DealInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

//**************************我的钱包 交易记录
@ViewInject(value = R.layout.activity_deal)
public class DealListActivity extends BaseActivity {
    Context context;

    @ViewInject(value = R.id.top_back)
    private ImageView backButton;
    @ViewInject(value = R.id.listview)
    PullToRefreshListView listView;
    @ViewInject(value = R.id.empty_view)
    TextView emptyView;


    private DealAdapter adapter = null;

    private boolean loading = false;

    /**
     * Builds an explicit intent for this screen; the caller decides how to start it.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DealListActivity.class);

        return intent;
    }

    void bindDeals(DealInfo info) {
        List<DealBean> beans = info.list;
        // A null or empty list leaves the adapter's existing rows in place rather than clearing
        // them.
        if (beans != null && beans.size() > 0) {
            adapter.setDeals(beans);
        }
    }

    private void initViews(Context context) {
        this.context = context;
        backButton.setOnClickListener(new DealListBackListener(this));
        // With the mode DISABLED the user cannot pull, so the refresh listener below is not set
        // off by a pull gesture.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        listView.setOnRefreshListener(new DealListRefreshListener(this));

        // The adapter goes on the inner ListView from getRefreshableView, not on the
        // pull-to-refresh wrapper.
        ListView list = listView.getRefreshableView();

        adapter = new DealAdapter(this.context);
        list.setAdapter(adapter);
    }

    private void loadDeals() {
        new DealListLoadTask(this, this, true).execute(new Integer[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills the annotated view fields; until it runs they are null and initViews
        // would fail.
        ViewInjector.inject(this, this);

        // initViews sets the context and adapter that the load uses, so it runs first.
        initViews(this);

        loadDeals();
    }

}
