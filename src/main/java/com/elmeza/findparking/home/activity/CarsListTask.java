/*
 * Loads the user's car list off the UI thread with the stored session token, then fills
 * HourRentDetailActivity's carsInfo, plateOptions, plateView and submitButton from it.
 * doInBackground only delegates to requestCars, and onPostExecute only delegates to handleCars.
 * handleCars branches on the reply's code: one branch fills the screen, one opens LoginActivity,
 * and any other shows the server message.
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

class CarsListTask extends DialogAsyncTask<Integer, Void, Result<CarsInfo>> {
    final HourRentDetailActivity activity;

    public CarsListTask(HourRentDetailActivity activity, Activity context, boolean showDialog) {
        super(context, new CarsListCancelListener(activity), true, true, showDialog);
        this.activity = activity;
    }

    /**
     * Any exception from loading the session or calling getCarsList is printed and leaves the
     * result null. handleCars then shows the fixed fallback toast.
     */
    protected Result<CarsInfo> requestCars(Integer... params) {
        Result<CarsInfo> result = null;
        try {
            String token = UserSessionStore.getInstance().loadUser(this.activity).token;
            result = new UserApi(this.activity).getCarsList(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void handleCars(Result<CarsInfo> result) {
        // The base class's post-execute step runs first, so it happens on every outcome, including
        // each early return below.
        super.onPostExecute(result);
        if (result != null) {
            if (result.getCode() == 0) {
                if (result.getResult() != null) {
                    this.activity.carsInfo = result.getResult();
                    // With no cars, plateView shows a fixed prompt and the method returns. The
                    // submit button keeps its color and plateOptions is left untouched.
                    if (this.activity.carsInfo.myCarList == null || this.activity.carsInfo.myCarList.size() == 0) {
                        this.activity.plateView.setText("点击添加车辆");
                        return;
                    }
                    for (int i = 0; i < this.activity.carsInfo.myCarList.size(); i++) {
                        // Each carNo is inserted at its list index. For cars A and B with carNo1
                        // null, the options become A, B and plateView shows A.
                        this.activity.plateOptions.add(i, this.activity.carsInfo.myCarList.get(i).carNo);
                    }
                    // prefer the plate already on the order, else the first car
                    if (this.activity.order.carNo1 != null) {
                        this.activity.plateView.setText(this.activity.order.carNo1);
                    } else {
                        this.activity.plateView.setText(this.activity.plateOptions.get(0));
                    }
                    // The submit button is recolored only when at least one car is listed.
                    this.activity.submitButton.setBackgroundColor(this.activity.getResources().getColor(R.color.base_red));
                    return;
                }
                // Code 0 with a null result changes nothing on screen.
                return;
            } else if (result.getCode() == 1005) {
                this.activity.startActivity(LoginActivity.newIntent(this.activity));
                this.activity.finish();
                return;
            } else {
                Toast.makeText(this.activity, result.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Toast.makeText(this.activity, "网络错误，请检查您的网络连接", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Result<CarsInfo> doInBackground(Integer... params) {
        return requestCars(params);
    }

    @Override
    protected void onPostExecute(Result<CarsInfo> result) {
        handleCars(result);
    }
}
