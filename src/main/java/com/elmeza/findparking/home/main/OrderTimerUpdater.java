/*
 * Posted by OrderTimerThread and run on the main thread, it reloads the home orders into
 * owner.owner's adapter so the labels the thread just wrote appear.
 */
package com.elmeza.findparking.home.main;

import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.home.response.UserHomeOrdersResponse;

class OrderTimerUpdater implements Runnable {
    final OrderTimerThread timerThread;
    private final Result<UserHomeOrdersResponse> result;

    OrderTimerUpdater(OrderTimerThread timerThread, Result<UserHomeOrdersResponse> result) {
        this.timerThread = timerThread;
        this.result = result;
    }

    @Override
    public void run() {
        // Clearing first keeps the rows from being appended after the previous copy.
        timerThread.owner.owner.orderAdapter.clear();
        timerThread.owner.owner.orderAdapter.addOrders(result.getResult().userOrderInHome);
    }
}
