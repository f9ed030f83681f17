/*
 * Loads the signed-in user's certificate from the server and hands its QR code address to
 * MineCertActivity. On the background thread, fetchCert reads the stored session token and calls
 * getCertification, and any exception there becomes a null result. onPostExecute passes that
 * result to handleCertResult, which runs the superclass step and then branches on the code. Code 0
 * stores the address and signals the activity's resultHandler, 1005 opens the login screen and
 * finishes the activity, any other code shows the server message, and a null result shows a fixed
 * failure toast.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.syvetro.util.StringUtil;
import com.elmeza.findparking.base.network.DialogAsyncTask;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.main.LoginActivity;
import com.elmeza.findparking.user.api.UserApi;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.bean.CertBean;

class MineCertTask extends DialogAsyncTask<String, Integer, Result<CertBean>> {
    final MineCertActivity activity;

    public MineCertTask(MineCertActivity activity, Activity context, boolean showDialog) {
        super(context, new MineCertCancelListener(activity), true, true, showDialog);
        this.activity = activity;
    }

    @Override
    protected Result<CertBean> doInBackground(String... params) {
        return this.fetchCert(params);
    }

    protected Result<CertBean> fetchCert(String... params) {
        Result<CertBean> result = null;

        try {
            String token = UserSessionStore.getInstance().loadUser(this.activity.context).token;
            result = new UserApi(this.activity.context).getCertification(token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(Result<CertBean> result) {
        this.handleCertResult(result);
    }

    protected void handleCertResult(Result<CertBean> result) {
        // The superclass step runs before any branch, so it happens for every outcome, including a
        // null result.
        super.onPostExecute(result);
        // The empty CertBean is only read after result.getResult() has replaced it in the code 0
        // branch.
        CertBean certBean = new CertBean();

        if (result != null) {
            if (result.getCode() == 0) {
                certBean = result.getResult();

                // An empty QR code address is ignored without any message, so the handler only
                // gets message 1 when certUrl holds a usable address.
                if (!StringUtil.isEmpty(certBean.qrcodeUrl)) {
                    this.activity.certUrl = certBean.qrcodeUrl;
                    Log.e("certUrl", this.activity.certUrl);

                    this.activity.resultHandler.sendEmptyMessage(1);
                }
            } else if (result.getCode() == 1005) {
                // session expired: log in again
                this.activity.startActivity(LoginActivity.newIntent(this.activity.context));
                this.activity.finish();
            } else {
                Toast.makeText(this.activity.context, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity.context, "获取我的凭证失败", Toast.LENGTH_SHORT).show();
        }
    }
}
