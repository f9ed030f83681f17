/*
 * Loads the signed-in user's cars in the background and fills RentDetailActivity2's plate field
 * from them. doInBackground hands off to fetchCars, which reads the session token and calls
 * UserApi.getCarsList; onPostExecute hands the result to handleCarsResult on the UI thread. On
 * success it stores carsInfo, copies the plate numbers into carNumbers, shows one plate and then
 * starts FetchPriceTask, so a price load follows each successful car fetch that has a body. Code
 * 1005 sends the user to login, and any other code or a null result shows a toast.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.widget.Toast;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.info.CarsInfo;

class FetchCarsTask extends DialogAsyncTask {

	final RentDetailActivity2 activity;

    public FetchCarsTask(RentDetailActivity2 activity, Activity source, boolean showDialog) {
        super(source, new FetchCarsCancelListener(activity), true, true, showDialog);
        this.activity = activity;
    }

    /**
     * Any exception, whether from loading the session or from the request, is printed and
     * swallowed, so the result is null and handleCarsResult shows the network-error toast.
     */
    protected Result<CarsInfo> fetchCars(Integer... params) {
        Result<CarsInfo> result = null;
        try {
            String token = UserSessionStore.getInstance().loadUser(activity).token;
            result = new UserApi(activity).getCarsList(token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    protected void handleCarsResult(Result<CarsInfo> result) {
        // The base class's post-execute step runs before the result is examined.
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                if (result.getResult() != null) {
                    activity.carsInfo = result.getResult();
                    // A null or empty car list leaves the "tap to add a car" prompt in the plate
                    // field and does not recolour the submit button.
                    if (activity.carsInfo.myCarList == null || activity.carsInfo.myCarList.size() == 0) {
                        activity.plateText.setText("点击添加车辆");
                    } else {
                        for (int i = 0; i < activity.carsInfo.myCarList.size(); i++) {
                            // Each plate goes in at its list index, so carNumbers.get(0) below is
                            // the first car returned.
                            activity.carNumbers.add(i, activity.carsInfo.myCarList.get(i).carNo);
                        }
                        // Prefer the order's car, otherwise the first car in the list
                        if (activity.rentOrder.carNo1 != null) {
                            activity.plateText.setText(activity.rentOrder.carNo1);
                        } else {
                            activity.plateText.setText(activity.carNumbers.get(0));
                        }
                        // The submit button gets its active colour only when at least one car
                        // exists.
                        activity.submitButton.setBackgroundColor(activity.getResources().getColor(R.color.button_bg));
                    }
                    (new FetchPriceTask(activity, activity, true)).execute(new Integer[0]);
                }
            } else if (result.getCode() == 1005) { // token过期
                activity.startActivity(LoginActivity.newIntent(activity));
                activity.finish();
            } else {
                Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "网络错误，请检查您的网络连接3", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchCars((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleCarsResult((Result<CarsInfo>) result);
    }
}
