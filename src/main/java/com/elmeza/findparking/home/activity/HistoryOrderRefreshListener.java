/*
 * Pull-to-refresh handler for the history order list that reloads orders through LoadOrdersTask
 * when a network is available.
 */
package com.elmeza.findparking.home.activity;

import android.widget.ListView;

import com.syvetro.net.NetworkUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HistoryOrderRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final HistoryOrderActivity activity;
    
    HistoryOrderRefreshListener(HistoryOrderActivity owner){
        activity = owner;
    }
    
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if(NetworkUtil.getInstance(activity).isNetworkAvailable()){
            new LoadOrdersTask(activity, activity, true, true).execute(new Integer[0]);
        } else {
            // Without a network the refresh still has to be marked complete, or the list would
            // stay in its refreshing state.
            activity.orderListView.onRefreshComplete();
        }
    }
}
