/*
 * Loads the user's current orders for the home screen off the main thread and then refreshes the
 * fragment's list. requestData calls the user API with the saved token. handleResult refills
 * orderAdapter and, on the first load, starts the scroll thread and the list animation; on later
 * loads it sizes the list to fit. It also replaces the order timer. It shares the fragment's
 * orderAdapter, scrollState, orderTimer and lastId fields, and the static
 * FindParkingApplication.launchCount.
 */
package com.elmeza.findparking.home.main;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Toast;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.home.activity.HomeActivity;
import com.elmeza.findparking.home.response.UserHomeOrdersResponse;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

public class HomeOrdersTask extends DialogAsyncTask {

    final HomeFragment owner;

    /**
     * Kept from the constructor; nothing in this class reads it after that.
     */
    private boolean showLoading;

    public HomeOrdersTask(HomeFragment owner, Activity context, boolean showDialog, boolean showLoading) {
        super(context, new HomeOrdersCancelListener(owner), true, true, showDialog);
        this.owner = owner;
        this.showLoading = showLoading;
    }

	/**
	 * Any exception while reading the token or calling the API is printed and becomes a null
	 * result, which handleResult shows as a network error toast.
	 */
	protected Result<UserHomeOrdersResponse> requestData(String... params) {
    	Result<UserHomeOrdersResponse> result = null;
    	try {
			String token = UserSessionStore.getInstance().loadUser(owner.getActivity()).token;
	    	result = new UserApi(owner.getActivity()).getUserOrderInHome(token);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return result;
   }

	protected void handleResult(Result<UserHomeOrdersResponse> result) {
    	super.onPostExecute(result);
    	if(result != null){
    		if (result.getCode() == 0
					&& result.getResult() != null) {
    			if(result.getResult().userOrderInHome != null){
    				owner.orderAdapter.clear();
    				owner.orderAdapter.addOrders(result.getResult().userOrderInHome);
    				// The list jumps to its first row only while launchCount is 1; resetting it to
    				// 0 makes this happen once.
    				if(FindParkingApplication.launchCount == 1){
    					owner.refreshListView.getRefreshableView().setSelection(0);
    					FindParkingApplication.launchCount = 0;
    				}
    				// scrollState 0 marks the first load: it starts ScrollAnimThread and the
    				// right_rotate animation, and sets scrollState to 1 so later loads take the
    				// else branch.
    				if(owner.scrollState == 0){
    					ScrollAnimThread thread = new ScrollAnimThread(this);
    					thread.start();
    					Animation anim = AnimationUtils.loadAnimation(owner.getActivity(), R.anim.right_rotate);
        				owner.orderListView.startAnimation(anim);
        				owner.scrollState = 1;
    				}else{
    					// Gives each order row a height of 0.67 × densityDpi pixels. For example,
    					// at 480 dpi with 3 orders, 0.67 × 480 × 3 = 964.8, which the cast cuts to
    					// 964 px.
    					int dpi = owner.getActivity().getResources().getDisplayMetrics().densityDpi;
    					AbsListView.LayoutParams params = new AbsListView.LayoutParams(
        	                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.67 * dpi * owner.orderAdapter.getCount())); 
        				owner.orderListView.setLayoutParams(params);
    				}
    				// The previous timer is interrupted before it is replaced, so that only one
    				// OrderTimerThread works on the fragment's orders at a time.
    				if(owner.orderTimer != null)
    				owner.orderTimer.interrupt();
        			 owner.orderTimer = new OrderTimerThread(this,result);
        			 owner.orderTimer.start();
    			}
			} else if (result.getCode() == 1005) {
				((HomeActivity) owner.getActivity()).logout();
			} else {
				// With no lastId the failure is reported as a connection problem; otherwise the
				// user is told this is already the last page.
				if (owner.lastId == null) {
					Toast.makeText(owner.getActivity(), "网络连接异常，请检查重试",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(owner.getActivity(), "已经是最后一页了",
							Toast.LENGTH_SHORT).show();
				}
			}
    	}else
    		Toast.makeText(owner.getActivity(), "网络错误，请检查您的网络连接",
    				Toast.LENGTH_SHORT).show();

    }

	@Override
	protected Object doInBackground(Object... params) {
		// No parameters are passed on; requestData reads everything it needs from the session
		// store.
		return requestData();
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((Result<UserHomeOrdersResponse>)result);
	}

}
