/*
 * Lets a user reset the password with an SMS code. init restores the resend countdown from
 * FindParkingApplication.startTime (in seconds), loads the stored user, and wires the three
 * buttons to onClick. "Send code" starts ModifyPwdSendCodeTask. "Submit" checks the input and then
 * runs ModifyPwdSubmitTask with phone, code and password. The countdown runs on
 * ModifyPwdCountdownThread and ModifyPwdHandler; the "active" flag, onPause and onResume stop it
 * and start it again.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.syvetro.net.NetworkUtil;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.AppActivityStack;
import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.bean.UserBean;

@ViewInject(R.layout.activity_modify_pwd)
public class ModifyPwdActivity extends Activity implements View.OnClickListener {

	Context context;
	
	@ViewInject(R.id.verify_code_input)
	private EditText verifyCodeInput;
	
	@ViewInject(R.id.send_code_button)
	Button sendCodeButton;
	
	@ViewInject(R.id.password_input)
	private EditText passwordInput;
	
	@ViewInject(R.id.submit_button)
	private Button submitButton;
	
	@ViewInject(R.id.back_button)
	private ImageView backButton;
	
	
	UserBean user;
	private UserSessionStore userManager;
	
	/**
	 * Stays null when init found no running countdown; onPause interrupts it only if it is set.
	 */
	Thread countdownThread;
	
	/**
	 * Created with the activity, so both the countdown thread and the tasks can post back to it.
	 */
	Handler handler = new ModifyPwdHandler(this);
	
	public static Intent newIntent(Context context){
		Intent intent = new Intent();
		intent.setClass(context, ModifyPwdActivity.class);
		return intent;
	}
	
	
	private void init(Context context) {
		this.context = context;
		
		// A code was requested less than 60 seconds ago: keep counting down
		if((FindParkingApplication.startTime - System.currentTimeMillis() / 1000) > -60) {
			// Shows the seconds left. With startTime 1000 and now 1025, the condition above is -25
			// > -60, and the label reads 1000 + 60 - 1025 = 35 followed by the resend suffix.
			sendCodeButton.setText((FindParkingApplication.startTime + 60 - (System.currentTimeMillis() / 1000)) + "秒后重发");
			sendCodeButton.setTextColor(getResources().getColor(R.color.value_8));
			sendCodeButton.setClickable(false);
			
			countdownThread = new ModifyPwdCountdownThread(this);
			countdownThread.start();
		} else {
			sendCodeButton.setText("获取验证码");
			sendCodeButton.setTextColor(getResources().getColor(R.color.value_3));
			sendCodeButton.setClickable(true);
		}
		
		// submit reads user.user_phone, so the user must be loaded here before any click.
		userManager = UserSessionStore.getInstance();
		user = userManager.loadUser(context);
		
		backButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View view) {
		// These are separate ifs, not else-ifs, but the ids differ, so at most one branch runs per
		// click.
		if(view.getId() == R.id.back_button){
			finish();
		}
		if(view.getId() == R.id.send_code_button) {
			if(!NetworkUtil.getInstance(context).isNetworkAvailable()){
				Toast.makeText(context,
						R.string.error_connection, Toast.LENGTH_SHORT).show();
			} else {
				new ModifyPwdSendCodeTask(this, this, true).execute();
			}
		}
		if(view.getId() == R.id.submit_button){
			// Logs only the length of the code, not the code itself.
			Log.e("btn_vcode.getText().toString()", verifyCodeInput.getText().toString().length() + "..");
			// The checks run in order: network, then an empty code, then an empty password, then
			// length. "abc12" passes the first three and fails with a length toast, because 5 < 6.
			if(!NetworkUtil.getInstance(context).isNetworkAvailable()) {
				Toast.makeText(context,
						R.string.error_connection, Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(verifyCodeInput.getText().toString())) {
				Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
			} else if (passwordInput.getText().toString().isEmpty()) {
				Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
			} else if (passwordInput.getText().toString().length() < 6) {
				Toast.makeText(context, "密码长度最短6位", Toast.LENGTH_SHORT).show();
			} else {
				// The task receives its arguments as a string array in the order phone, code, new
				// password.
				new ModifyPwdSubmitTask(this, this, true).execute(user.user_phone, verifyCodeInput.getText().toString(), passwordInput.getText().toString());
			}
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInjector.inject(this, this);
        
        // Registers the screen on the app-wide activity stack; onDestroy removes it again.
        AppActivityStack.getInstance().pushActivity(this);
        
        init(this);
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		AppActivityStack.getInstance().popActivity(this);
	}
	
	/**
	 * Cleared on pause and set again on resume, so the countdown can see whether the screen is shown.
	 */
	boolean active = true;
	
	@Override
	protected void onPause() {
		// Cleared before the thread is interrupted, so onResume will know to restart the
		// countdown.
		active = false;
		
		// Stops the countdown when leaving; onResume starts it again.
		if(countdownThread != null)
			countdownThread.interrupt();
		
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// After a pause: one tick at once (it frees the button if the time ran out meanwhile),
		// then the countdown goes on.
		if(!active) {
			active = true;
			handler.sendEmptyMessage(3);
			countdownThread = new ModifyPwdCountdownThread(this);
			countdownThread.start();
		}
	}
	
}
