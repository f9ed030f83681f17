/*
 * Drives the password-reset screen: a phone field, a code field and a new-password field, each
 * with a clear icon, plus a button that requests a code. Every click goes through onClick, which
 * checks connectivity and input before starting FindPwdCheckPhoneTask or ResetPwdTask with this
 * activity. The code button's label depends on FindParkingApplication.startTime, a seconds
 * timestamp that the login and register screens also read, so a countdown started on one screen
 * carries on here. onCreate injects the annotated views before initViews uses them, and registers
 * the activity with AppActivityStack, which onDestroy undoes.
 */
package com.elmeza.findparking.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvetro.net.NetworkUtil;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.AppActivityStack;
import com.elmeza.findparking.base.ui.BaseActivity;
import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;

@ViewInject(value = R.layout.activity_findpwdone)
public class FindPwdOneActivity extends BaseActivity implements
		View.OnClickListener {
	Context context;

	@ViewInject(value = R.id.id_pwd_phone)
	EditText phoneInput;
	@ViewInject(value = R.id.id_verify_code)
	private EditText codeInput;
	@ViewInject(value = R.id.id_verify_btn)
	TextView codeButton;
	@ViewInject(value = R.id.id_password_input)
	EditText passwordInput;

	@ViewInject(value = R.id.commit_btn)
	private Button submitButton;

	@ViewInject(value = R.id.iv_pwd_del)
	ImageView clearPhoneButton;
	@ViewInject(value = R.id.iv_password_del)
	ImageView clearPasswordButton;
	@ViewInject(value = R.id.iv_code_del)
	ImageView clearCodeButton;

	@ViewInject(value = R.id.nav_back)
	private ImageView backButton;
	Handler handler = new FindPwdHandler(this);

	/**
	 * 开启找回密码一页面
	 * 
	 * @param context
	 *            上下文
	 * @return Intent
	 */
	public static Intent newIntent(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, FindPwdOneActivity.class);
		return intent;
	}

	/**
	 * 绘制页面
	 */
	private void initViews(Context context) {
		this.context = context;
		// A code was requested less than 60 seconds ago when startTime minus the current epoch
		// second is above -60. For example, startTime 1000 and now 1045 give -45, so the label
		// reads 15 (1000 + 60 - 1045) and a countdown thread is started.
		if (FindParkingApplication.startTime - System.currentTimeMillis() / 1000 > -60) {
			codeButton.setTextColor(getResources().getColor(R.color.green_btn));
			codeButton.setText(FindParkingApplication.startTime + 60
					- System.currentTimeMillis() / 1000 + "秒后重发");

			new FindPwdCountdownThread(this).start();
		} else {
			codeButton.setText("获取验证码");
		}

		// 设置监听事件
		phoneInput.setOnFocusChangeListener(new FindPwdPhoneFocusListener(this));
		passwordInput.setOnFocusChangeListener(new FindPwdPasswordFocusListener(
				this));
		codeInput.setOnFocusChangeListener(new FindPwdCodeFocusListener(
				this));
		phoneInput.addTextChangedListener(new FindPwdTextWatcher(this));

		codeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		clearPhoneButton.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		clearCodeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.nav_back) {
			finish();
		} else if (v.getId() == R.id.id_verify_btn) {// 点击获取验证码
			if (!NetworkUtil.getInstance(context).isNetworkAvailable()) {
				Toast.makeText(context, R.string.bad_network,
						Toast.LENGTH_SHORT).show();
			} else {
				// A value shorter than 11 characters cannot be a full mobile number, so the click
				// is ignored without any toast.
				if (TextUtils.isEmpty(phoneInput.getText().toString())
						|| phoneInput.getText().toString().length() < 11) {
					return;
				}

				new FindPwdCheckPhoneTask(this, this, true).execute(new String[0]);
			}
		} else if (v.getId() == R.id.commit_btn) {
			if (!NetworkUtil.getInstance(context).isNetworkAvailable()) {
				Toast.makeText(context, R.string.bad_network,
						Toast.LENGTH_SHORT).show();
			} else {
				// The checks run in the order phone, code, password, then password length, and
				// only the first failure is reported. A 5-character password passes the empty
				// check but is rejected by the 6-character minimum.
				if (TextUtils.isEmpty(phoneInput.getText().toString())) {
					Toast.makeText(context, "电话不能为空", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(codeInput.getText().toString())) {
					Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(passwordInput.getText().toString())) {
					Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
				} else if (passwordInput.getText().toString().length() < 6) {
					Toast.makeText(context, "密码长度最短6位", Toast.LENGTH_SHORT)
							.show();
				} else {

					ResetPwdTask task = new ResetPwdTask(this, this, true);

					// ResetPwdTask takes its inputs by position: phone, code, then new password.
					task.execute(new String[] { phoneInput.getText().toString(), codeInput
							.getText().toString(), passwordInput.getText()
							.toString() });
				}
			}
		} else if (v.getId() == R.id.iv_pwd_del) {
			phoneInput.setText("");
		} else if (v.getId() == R.id.iv_password_del) {
			passwordInput.setText("");
		} else if (v.getId() == R.id.iv_code_del) {
			codeInput.setText("");
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews reads the fields annotated with ViewInject, so injection has to come first.
		ViewInjector.inject(this, this);

		// The activity is added here and removed in onDestroy, so the stack entry lasts exactly as
		// long as the activity.
		AppActivityStack.getInstance().pushActivity(this);
		initViews(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		AppActivityStack.getInstance().popActivity(this);
	}

}
