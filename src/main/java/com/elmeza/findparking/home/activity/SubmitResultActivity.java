/*
 * Shows the outcome of a submission and, however it is closed, returns the user to HomeActivity.
 * onCreate injects the views, reads the extras and then calls showResult. showResult builds the
 * title and status text from the title extra and the code, and picks the buttons: share and close
 * on code 0, home otherwise. Sharing needs the rentId, communityName and rentPrice extras, which
 * newIntent does not set, so an intent built only by newIntent keeps the share button hidden.
 */
package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.util.ShareHelper;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;

@ViewInject(value = R.layout.submit_result_activity)
public class SubmitResultActivity extends Activity implements
        View.OnClickListener {

    @ViewInject(value = R.id.rootLayout)
    private RelativeLayout rootLayout;
    @ViewInject(value = R.id.titleView)
    private TextView titleView;

    @ViewInject(value = R.id.statusView)
    private TextView statusView;
    @ViewInject(value = R.id.messageView)
    private TextView messageView;

    @ViewInject(value = R.id.closeButton)
    private ImageView closeButton;
    @ViewInject(value = R.id.homeButton)
    private ImageView homeButton;
    @ViewInject(value = R.id.shareButton)
    private ImageView shareButton;

    private int resultCode = -1;
    private String resultMsg;
    private String resultTitle;
    private int skipType = 0;
    /**
     * Set by showResult and used to start HomeActivity, so showResult must run before any click or
     * back press is handled.
     */
    private Context context;

    private String rentId = null;
    private String communityName;
    private String rentPrice;

    public static Intent newIntent(Context context, int code, String msg,
            String title) {
        Intent intent = new Intent();
        intent.setClass(context, SubmitResultActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("msg", msg);
        intent.putExtra("title", title);
        return intent;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        rentId = intent.getStringExtra("rentId");
        // A missing code reads as -1 and is shown as a failure.
        resultCode = intent.getIntExtra("code", -1);
        resultMsg = intent.getStringExtra("msg");
        resultTitle = intent.getStringExtra("title");
        skipType = intent.getIntExtra("skipType", 0);
        communityName = intent.getStringExtra("communityName");
        rentPrice = intent.getStringExtra("rentPrice");
    }

    private void showResult(Context context) {
        this.context = context;
        // A title extra T gives the header "T结果", and the status "T成功" for code 0 or "T失败" for any
        // other code.
        titleView.setText(resultTitle+"结果");
        String status;
        if (resultCode == 0) {
            status = resultTitle+"成功";
        }else{
        	status = resultTitle+"失败";
        }
        statusView.setText(status);
        messageView.setText(resultMsg);

        if (resultCode == 0) {
            shareButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            homeButton.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            homeButton.setVisibility(View.VISIBLE);
        }
        
        // A missing rentId hides sharing even on success, since the share link and text need it.
        if(rentId == null) {
            shareButton.setVisibility(View.GONE);
        }

        rootLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);

        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Tapping the background, the home button or the close button ends this screen and opens
        // HomeActivity.
        case R.id.rootLayout:
        case R.id.homeButton:
            finish();
            startActivity(HomeActivity.createIntent(context));
            break;
        case R.id.closeButton:
            finish();
            startActivity(HomeActivity.createIntent(context));
            break;
        case R.id.shareButton:
            // The link carries rentId as a query parameter, and the share text combines
            // communityName and rentPrice.
            String shareUrl = "http://www.parking-share.example/app/dt/shareOrder.jsp?rentId="+rentId;
            ShareHelper.showShareDialogForType(
                    this, communityName+"车位专属停车,"+rentPrice+"元/天,随到随停",
                    "预定前分享即刻拥有优惠券", shareUrl, 1);
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInjector.inject(this, this);

        // Extras are read before showResult because it builds every text and button state from
        // them.
        readIntentExtras();
        showResult(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed and leads to HomeActivity, like the other exits.
            finish();
            startActivity(HomeActivity.createIntent(context));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
