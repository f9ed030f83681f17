/*
 * Login screen that signs in with either a password or an SMS code, chosen by loginMode. onClick
 * handles every button: it validates the input for the current mode before running LoginTask, runs
 * LoginSendCodeTask for an 11-character phone, and opens the register or password-reset screens.
 * The code button's countdown follows FindParkingApplication.startTime, a seconds timestamp that
 * other screens also read. onResume starts LoginCountdownThread while the 60 seconds are not yet
 * up, onPause interrupts it, and isResumed records which of the two ran last. dispatchTouchEvent
 * hides the keyboard when a press lands outside the focused text field, and two back presses
 * within two seconds finish the temporary activities.
 */
package com.elmeza.findparking.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvetro.net.NetworkUtil;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.AppActivityStack;
import com.elmeza.findparking.base.ui.BaseActivity;
import com.elmeza.findparking.base.ui.FindParkingApplication;
import com.elmeza.findparking.base.ui.ResizeLayout;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.user.api.UserSessionStore;

/**
 * 登陆页面
 */
@ViewInject(value = R.layout.activity_login)
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	Context context;

	@ViewInject(value = R.id.linearlayout)
	LinearLayout container;
	@ViewInject(value = R.id.resizeLayout)
	private ResizeLayout resizeLayout;
	@ViewInject(value = R.id.id_pwd_phone)
	EditText phoneInput;
	@ViewInject(value = R.id.id_password_input)
	EditText passwordInput;
	@ViewInject(value = R.id.input_password_layout)
	private RelativeLayout passwordLayout;
	@ViewInject(value = R.id.input_code_layout)
	private RelativeLayout codeLayout;
	@ViewInject(value = R.id.id_verify_code)
	EditText codeInput;
	@ViewInject(value = R.id.id_verify_btn)
	TextView codeButton;

	@ViewInject(value = R.id.login_btn)
	private Button loginButton;
	@ViewInject(value = R.id.login_registered)
	TextView registerText;
	@ViewInject(value = R.id.id_forget_pass)
	TextView forgotPasswordText;
	@ViewInject(value = R.id.login_logo)
	ImageView logoImage;

	@ViewInject(value = R.id.iv_pwd_del)
	ImageView clearPhoneButton;
	@ViewInject(value = R.id.iv_password_del)
	ImageView clearPasswordButton;
	@ViewInject(value = R.id.iv_code_del)
	ImageView clearCodeButton;

	@ViewInject(value = R.id.login_toggle_mode)
	private TextView loginModeToggle;
	private SharedPreferences configPreferences;
	/**
	 * The login-button checks read this value to decide whether an empty password or an empty code
	 * blocks the request.
	 */
	int loginMode = 0; // 0为密码登录，1为验证码登录

	// 验证码倒计时应用
	Thread timerThread;
	Handler handler = new LoginCountdownHandler(this);
	boolean isResumed = true;
	LoginViewHandler viewHandler = new LoginViewHandler(this);

	// 页面退出计时
	private long lastBackPressTime;

	private int lastState = 0;

	/**
	 * 开启登陆页面
	 * 
	 * @param context
	 *            上下文
	 * @return Intent
	 */
	public static Intent newIntent(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, LoginActivity.class);
		return intent;
	}

	/**
	 * 绘制页面
	 */
	private void initViews(Context context) {
		this.context = context;

		// 监控键盘的大小
		resizeLayout.setOnResizeListener(new LoginKeyboardListener(this));
		// The "ishavepwd" entry in the "config" preferences is reset to false each time this
		// screen is created, before any login attempt.
		configPreferences.edit().putBoolean("ishavepwd", false).commit();

		codeLayout.setVisibility(View.GONE); // 登陆方式（密码OR验证码）
		passwordLayout.setVisibility(View.VISIBLE);

		// The field is prefilled only when the stored user has a phone number saved.
		if (UserSessionStore.getInstance().loadUser(context).user_phone != null) {
			phoneInput.setText(UserSessionStore.getInstance().loadUser(context).user_phone);
		}
		phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this)); // 电话号码
		passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this)); // 密码
		codeInput.setOnFocusChangeListener(new CodeFocusListener(this)); // 验证码
		phoneInput.addTextChangedListener(new LoginTextWatcher(this)); // 电话号码监控

		loginButton.setOnClickListener(this); // 登陆
		registerText.setOnClickListener(this); // 注册
		forgotPasswordText.setOnClickListener(this); // 忘记密码
		loginModeToggle.setOnClickListener(this); // 登陆方式切换
		codeButton.setOnClickListener(this); // 获取验证码
		clearPasswordButton.setOnClickListener(this); // 密码栏与验证码栏清空
		clearPhoneButton.setOnClickListener(this);
		clearCodeButton.setOnClickListener(this);

		// The forgot-password link turns green only when the password field already holds more
		// than 10 characters and no countdown is running, meaning at least 60 seconds have passed
		// since startTime.
		if ((passwordInput.getText().length() > 10)
				&& (FindParkingApplication.startTime - System.currentTimeMillis() / 1000 <= -60)) {
			forgotPasswordText.setTextColor(getResources().getColor(
					R.color.green_general));
		}
	}

	/**
	 * 判断触摸点是否在EditText之外，用于点击空白处收起键盘
	 */
	public boolean isTouchOutsideEditText(View v, MotionEvent event) {
		boolean ret = false;
		// Returns true only when the focused view is an EditText and the press falls outside the
		// area given by its window location and size. The comparisons are strict, so a press
		// exactly on an edge counts as outside. A null or non-EditText focus gives false.
		if (v != null && v instanceof EditText) {
			int[] location = { 0, 0 };
			v.getLocationInWindow(location);
			int x = location[0];
			int y = location[1];
			int right = x + v.getWidth();
			int bottom = y + v.getHeight();
			// 点击非editText上，EditText失去焦点.使键盘消失
			if (event.getX() > x && event.getX() < right && event.getY() > y
					&& event.getY() < bottom) {
				ret = false;
			} else {
				ret = true;
			}
		}
		return ret;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {// 在dispatchTouchEvent去最后处理事件
		// Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture. The
		// event still goes through normal dispatch afterwards, so the touched view receives it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View currentFocus = this.getCurrentFocus();
			if (isTouchOutsideEditText(currentFocus, ev)) {
				// 处理事件
				InputMethodManager inputMethodManager = (InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputMethodManager != null) {
					inputMethodManager.hideSoftInputFromWindow(
							currentFocus.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * 处理回退逻辑
	 */
	@Override
	public void onBackPressed() {
		// If the last press was at time T, a second press before T + 2000 ms finishes the
		// temporary activities; otherwise the toast appears. The timestamp is refreshed on both
		// paths, so every press starts a new two-second window.
		if ((lastBackPressTime + 2000) > System.currentTimeMillis()) {
			AppActivityStack.getInstance().finishTempActivities();
		} else {
			Toast.makeText(this, "再次点击返回键，退出应用", Toast.LENGTH_SHORT).show();
		}
		lastBackPressTime = System.currentTimeMillis();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.login_toggle_mode) { // 登陆方式切换（验证码）（密码）
			if (loginMode == 0) {
				loginMode = 1;
				loginModeToggle.setText("自设密码登录");
				codeLayout.setVisibility(View.VISIBLE);
				passwordLayout.setVisibility(View.GONE);
			} else {
				loginMode = 0;
				loginModeToggle.setText("手机验证码登录");
				codeLayout.setVisibility(View.GONE);
				passwordLayout.setVisibility(View.VISIBLE);
			}
		}

		if (view.getId() == R.id.login_btn) {
			if (!NetworkUtil.getInstance(context).isNetworkAvailable()) { // 网络异常
				Toast.makeText(context, R.string.bad_network, Toast.LENGTH_SHORT)
						.show();
			} else {
				// Only the field for the active mode is required: in mode 0 an empty code is
				// accepted, and in mode 1 an empty password is. LoginTask takes no arguments and
				// is built with this activity.
				if (TextUtils.isEmpty(phoneInput.getText().toString())) {
					Toast.makeText(context, "电话不能为空", Toast.LENGTH_SHORT).show();
				} else if ((TextUtils.isEmpty(passwordInput.getText()
						.toString())) && (loginMode == 0)) {
					Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
				} else if ((TextUtils
						.isEmpty(codeInput.getText().toString()) && (loginMode == 1))) {
					Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
				} else {
					LoginTask task = new LoginTask(this, this, true);
					task.execute(new String[0]);
				}
			}

			// This runs after every login click, whether validation passed or failed and whether
			// or not the network was available, so the saved "loginpwd" entry is removed each
			// time.
			configPreferences.edit()
					.remove("loginpwd")
					.commit();
		} else if (view.getId() == R.id.login_registered) { // 注册
			Intent intent = RegisterActivity.newIntent(context);
			startActivity(intent);
		} else if (view.getId() == R.id.id_forget_pass) {// 忘记密码
			// The reset screen opens only for an 11-character phone, and the password field is
			// cleared first.
			if (phoneInput.getText().toString().length() == 11) {
				passwordInput.setText("");
				Intent intent = FindPwdOneActivity.newIntent(context);
				startActivity(intent);
			}
		} else if (view.getId() == R.id.id_verify_btn) {// 点击获取验证码
			if (phoneInput.getText().toString().length() == 11) {
				LoginSendCodeTask sendCodeTask = new LoginSendCodeTask(this,
						this, true);
				sendCodeTask.execute(new String[0]);
			}
		} else if (view.getId() == R.id.iv_pwd_del) {
			phoneInput.setText("");
		} else if (view.getId() == R.id.iv_password_del) {
			passwordInput.setText("");
		} else if (view.getId() == R.id.iv_code_del) {
			codeInput.setText("");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewInjector.inject(this, this); // 与上面ViewInject对应

		configPreferences = getSharedPreferences("config", MODE_PRIVATE);
		initViews(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Once paused, isResumed goes false and the running countdown thread is interrupted;
		// onResume builds a new one.
		isResumed = false;

		if (timerThread != null) {
			timerThread.interrupt();
		}
	}

	@Override
	protected void onResume() {
		isResumed = true;
		// This is the same 60-second test the other screens use. For example, startTime 500 and
		// now 530 give -30, so the label reads 30. The new thread is stored in timerThread so that
		// onPause can interrupt it.
		if (FindParkingApplication.startTime - System.currentTimeMillis() / 1000 > -60) {
			codeButton.setTextColor(getResources().getColor(R.color.green_btn));
			codeButton.setText(FindParkingApplication.startTime + 60
					- System.currentTimeMillis() / 1000 + "秒后重发");
			timerThread = new LoginCountdownThread(this);
			timerThread.start();
		} else {
			codeButton.setText("获取验证码");
			// When no countdown is running, a phone of 11 or more characters makes the code button
			// clickable and green.
			if (phoneInput.getText().length() > 10) {
				codeButton.setClickable(true);
				codeButton.setTextColor(getResources().getColor(
						R.color.green_general));
			}
		}
		super.onResume();
	}

}
