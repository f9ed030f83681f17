/*
 * First registration step: it collects a phone number and an SMS code, then passes both to
 * RegisterActivity2. The code button runs CheckPhoneTask for an 11-character number. The button's
 * countdown follows FindParkingApplication.startTime and is started in initViews when fewer than
 * 60 seconds have passed. onPause interrupts the RegisterCountdownThread and onResume starts a new
 * one. isResumed is public and starts true, which stops onResume from starting a second thread
 * right after onCreate.
 */
package com.elmeza.findparking.main;

import android.app.Activity;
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
import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;

/**
 * 注册页面1
 */
@ViewInject(value = R.layout.activity_register)
public class RegisterActivity extends Activity implements View.OnClickListener {
	Context context;

	@ViewInject(value = R.id.id_pwd_phone)
	EditText phoneInput;
	@ViewInject(value = R.id.id_verify_code)
	private EditText codeInput;
	@ViewInject(value = R.id.id_verify_btn)
	TextView codeButton;

	@ViewInject(value = R.id.next_btn)
	private Button nextButton;

	@ViewInject(value = R.id.iv_pwd_del)
	ImageView clearPhoneButton;
	@ViewInject(value = R.id.iv_code_del)
	ImageView clearCodeButton;

	@ViewInject(value = R.id.nav_back)
	private ImageView backButton;
	Handler handler = new RegisterCountdownHandler(this);

	/**
	 * Because this starts true, the first onResume after initViews, which may already have started
	 * a thread, does nothing. onPause sets it to false so that the next resume restarts the
	 * countdown.
	 */
	public boolean isResumed = true;
	private Thread timerThread;

	/**
	 * 开启注册页面1
	 * 
	 * @param context
	 *            上下文
	 * @return Intent
	 */
	public static Intent newIntent(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, RegisterActivity.class);
		return intent;
	}

	/**
	 * 绘制页面
	 */
	private void initViews(Context context) {
		this.context = context;

		// For example, startTime 2000 and now 2010 give -10, which is above -60, so the label
		// shows 50 (2000 + 60 - 2010).
		if (FindParkingApplication.startTime - System.currentTimeMillis() / 1000 > -60) {
			codeButton.setTextColor(getResources().getColor(R.color.green_btn));
			codeButton.setText(FindParkingApplication.startTime + 60
					- System.currentTimeMillis() / 1000 + "秒后重发");

			timerThread = new RegisterCountdownThread(this);
			timerThread.start();
		} else {
			codeButton.setText("获取验证码");
		}

		phoneInput.setOnFocusChangeListener(new RegisterPhoneFocusListener(
				this));
		phoneInput.addTextChangedListener(new RegisterPhoneTextWatcher(this));

		codeInput.setOnFocusChangeListener(new RegisterCodeFocusListener(this));

		clearPhoneButton.setOnClickListener(this);
		clearCodeButton.setOnClickListener(this);
		codeButton.setOnClickListener(this); // 获取验证码
		nextButton.setOnClickListener(this);

		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.id_verify_btn) {// 点击获取验证码

			if (!NetworkUtil.getInstance(context).isNetworkAvailable()) {
				Toast.makeText(context, R.string.bad_network,
						Toast.LENGTH_SHORT).show();
			} else {
				if (TextUtils.isEmpty(phoneInput.getText().toString())
						|| phoneInput.getText().toString().length() < 11) {
					return;
				}

				CheckPhoneTask task = new CheckPhoneTask(this, this, true);
				task.execute(new String[0]);
			}
		} else {
			// 防止快速点击事件
			if (view.getId() == R.id.next_btn) {
				// The next-step handling continues only when FastClickGuard.isFastClick() returns
				// false; otherwise the click is dropped without a message.
				if (!FastClickGuard.isFastClick()) {
					if (!NetworkUtil.getInstance(context)
							.isNetworkAvailable()) {
						Toast.makeText(context, R.string.bad_network,
								Toast.LENGTH_SHORT).show();
					} else {
						// The checks run in the order empty phone, empty code, phone under 11
						// characters, then code under 6 characters, and only the first failure is
						// shown. A 10-digit phone with a full code gets the wrong-number toast.
						if (TextUtils.isEmpty(phoneInput.getText().toString())) {
							Toast.makeText(context, "电话不能为空",
									Toast.LENGTH_SHORT).show();
						} else if (TextUtils.isEmpty(codeInput.getText()
								.toString())) {
							Toast.makeText(context, "验证码不能为空",
									Toast.LENGTH_SHORT).show();
						} else if (phoneInput.getText().toString().length() < 11) {
							Toast.makeText(context, "请输入正确手机号",
									Toast.LENGTH_SHORT).show();
						} else if (codeInput.getText().toString().length() < 6) {
							Toast.makeText(context, "请输入正确验证码",
									Toast.LENGTH_SHORT).show();
						} else {
							// The phone and code are passed to RegisterActivity2 under "phonenum"
							// and "vcode", with "type" set to "register". This screen then
							// finishes, so going back skips it.
							Intent intent = new Intent(this,
									RegisterActivity2.class);
							Bundle extras = new Bundle();
							extras.putString("phonenum", phoneInput.getText()
									.toString());
							extras.putString("vcode", codeInput.getText()
									.toString());
							extras.putString("type", "register");
							intent.putExtras(extras);
							startActivity(intent);
							finish();
						}
					}
				}
			} else if (view.getId() == R.id.iv_pwd_del) {
				phoneInput.setText("");
			} else if (view.getId() == R.id.iv_code_del) {
				codeInput.setText("");
			} else if (view.getId() == R.id.nav_back) {
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewInjector.inject(this, this);
		initViews(this);
	}

	@Override
	protected void onPause() {
		isResumed = false;
		if (timerThread != null) {
			timerThread.interrupt();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This block runs only after onPause has cleared isResumed. Message 3 goes to
		// RegisterCountdownHandler before a new countdown thread replaces the interrupted one.
		if (!isResumed) { // the countdown that onPause stopped goes on
			isResumed = true;
			handler.sendEmptyMessage(3);
			timerThread = new RegisterCountdownThread(this);
			timerThread.start();
		}
	}

}
