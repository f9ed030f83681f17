/*
 * Loads one page of rent search results off the main thread and hands them to HomeFragment for
 * display. doInBackground reads the fragment's paging state (pageMode, sectionAdapter,
 * selectedAddress, orderType) and writes lastId back into it, so the fragment and the task share
 * that state. onPostExecute then ends the pull-to-refresh, fills the address label, and either
 * renders the sections or shows a toast. A request that throws yields a null result, which the
 * post step treats as a network error.
 */
package com.elmeza.findparking.home.main;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.elmeza.findparking.base.bean.Location;
import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.home.activity.HomeActivity;
import com.elmeza.findparking.home.response.RentSearchResponse;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;

class HomeDataTask extends DialogAsyncTask<String, Void, Result<RentSearchResponse>> {

  final HomeFragment owner;
  private boolean showLoading;

  public HomeDataTask(HomeFragment fragment,
                      Activity activity,
                      boolean showDialog,
                      boolean showLoading) {
    super(activity, new HomeDataCancelListener(fragment), true, true, showDialog);
    owner = fragment;
    this.showLoading = showLoading;
  }

  @Override
  protected Result<RentSearchResponse> doInBackground(String... params) {
    String longitude = null;
    String latitude = null;
    Result<RentSearchResponse> result = null;
    try {
      Location location = FindParkingApplication.getInstance().getLocation();
      if (location != null) {
        longitude =
            String.valueOf(location.getLongitude());
        latitude = String.valueOf(location.getLatitude());
      }
      String token = UserSessionStore.getInstance()
          .loadUser(owner.getActivity()).token;
      // On an append (pageMode 1), the cursor for the next page is the rentsId of the last row
      // already shown; any first-page load sends a null lastId, so results start from the top.
      if (owner.sectionAdapter.getCount() > 0 &&
          owner.pageMode == 1) {
        owner.lastId =
            owner.sectionAdapter.getSection(
                owner.sectionAdapter.getCount() - 1)
                .userOrderBean.rentsId;
        Log.e("lastId",owner.lastId);
      } else {
        owner.lastId = null;
      }
      // A user-picked address uses the coordinates stored on the fragment from the search screen;
      // otherwise the device fix is used, and both coordinates stay null when no fix exists yet.
      if (owner.selectedAddress != null) {
        result = new UserApi(owner.getActivity()).getRentResult(token, null,
                null, null, owner.longitude, owner.latitude, owner.orderType,
                owner.lastId);
      } else {
        result = new UserApi(owner.getActivity()).getRentResult(token, null,
                null, null, longitude, latitude, owner.orderType,
                owner.lastId);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  protected void onPostExecute(Result<RentSearchResponse> result) {
    super.onPostExecute(result);
    owner.refreshListView.onRefreshComplete();
    String token = UserSessionStore.getInstance().loadUser(owner.getActivity()).token;
    Location location = FindParkingApplication.getInstance()
        .getLocation();
    // The device address is shown only while the user has not picked one, so a chosen address is
    // never overwritten here.
    if (location != null && location.getAddress() != null && owner.selectedAddress == null) {
      owner.searchAddressView.setText(location.getAddress());
    }
    // Code 0 with a body renders the rows, code 1005 makes the host HomeActivity log out, and any
    // other code falls through to the toasts below.
    if (result != null) {
      if (result.getCode() == 0 && result.getResult() != null) {
        // A first page is always shown; on a further page an empty searchRent is treated as the
        // last page, even when there are recommended rents.
        if (owner.pageMode == 0 || result.getResult().searchRent != null && result.getResult().searchRent.size() > 0) {
          owner.showSections(result.getResult().searchRent, result.getResult().recommendRents);
        } else {
          Toast.makeText(owner.getActivity(),"已经是最后一页了", Toast.LENGTH_SHORT).show();
        }
      } else if (result.getCode() == 1005) {
        ((HomeActivity)owner.getActivity()).logout();
      } else {
        // Any other code counts as a connection error on a first page (lastId null) but as the end
        // of the list on a later page.
        if (owner.lastId == null) {
          Toast.makeText(owner.getActivity(),"网络连接异常，请检查重试", Toast.LENGTH_LONG).show();
        } else {
          Toast.makeText(owner.getActivity(),"已经是最后一页了", Toast.LENGTH_SHORT).show();
        }

      }
    } else {
      // A null result means the request threw; the toast is skipped while no location is known.
      if (location != null) {
        Toast.makeText(owner.getActivity(),
            "网络错误，请检查您的网络连接", Toast.LENGTH_SHORT).show();
      }
    }
  }
}
