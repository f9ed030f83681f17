/*
 * Second step of registration, also used to set a password after login. It reads phonenum, vcode
 * and type from the launching intent's extras. After the password and its confirmation pass
 * checks, type "password" runs ChangePasswordTask and any other type runs RegisterTask. Both tasks
 * read this activity's package-private fields: context, passwordInput and type.
 */
package com.elmeza.findparking.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvetro.net.NetworkUtil;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.user.activity.ProtocolActivity;

@ViewInject(R.layout.act_register2)
public class RegisterActivity2 extends Activity implements View.OnClickListener {
	/**
	 * Package-private because ChangePasswordTask reads the new password from it after success.
	 */
	@ViewInject(R.id.register_password_input)
	EditText passwordInput;
	@ViewInject(R.id.register_confirm_input)
	private EditText confirmInput;
	@ViewInject(R.id.next_button)
	private Button nextButton;

	/**
	 * Assigned in initView; the tasks use it for toasts, API calls and intents, so it must be set
	 * before any click.
	 */
	Context context;
	@ViewInject(R.id.register_password_clear_button)
	ImageView clearPasswordIcon;
	@ViewInject(R.id.confirm_clear_button)
	ImageView clearConfirmIcon;
	@ViewInject(R.id.register_protocol_text)
	private TextView protocolLink;

	private String phoneNum;

	private String vCode;

	/**
	 * Set from the "type" extra. "password" switches the submit task and blocks the back key; any
	 * other value, null included, means registration.
	 */
	String type;

	@Override
	public void onClick(View v) {
		// Checks run in order: throttle, network, empty password, empty confirmation, length under
		// 6, then a match. Example: "abc12" fails on length 5. The confirmation's length is never
		// checked alone, since a match implies the same length.
		if (v.getId() == R.id.next_button) {
			if (!ClickGuard.isFastClick()) {
				if (!NetworkUtil.getInstance(context).isNetworkAvailable()) {
					Toast.makeText(context, R.string.tip_no_net,
							Toast.LENGTH_SHORT).show();
				} else {
					if (TextUtils.isEmpty(passwordInput.getText().toString())) {
						Toast.makeText(context, "密码不能为空",
								Toast.LENGTH_SHORT).show();
					} else if (TextUtils.isEmpty(confirmInput.getText()
							.toString())) {
						Toast.makeText(context, "确认密码不能为空",
								Toast.LENGTH_SHORT).show();
					} else if (passwordInput.getText().toString().length() < 6) {
						Toast.makeText(context, "密码长度最短6位",
								Toast.LENGTH_SHORT).show();
					} else {
						if (!passwordInput.getText().toString()
								.equals(confirmInput.getText().toString())) {
							// On a mismatch only the confirmation is cleared, so the user retypes
							// just that field.
							confirmInput.setText("");
							Toast.makeText(context, "两次密码输入不一致，请重新确认",
									Toast.LENGTH_SHORT).show();
						} else {
							if ("password".equals(type)) {
								// The change takes phone, code, password, while registration below
								// takes phone, password, code; each order must match the task's
								// params indexes.
								new ChangePasswordTask(this, this, true)
										.execute(new String[] { phoneNum, vCode,
												passwordInput.getText()
														.toString() });
							} else {
								new RegisterTask(this, this, true)
										.execute(new String[] { phoneNum,
												passwordInput.getText()
														.toString(), vCode });
							}
						}
					}
				}
			}
		} else if (v.getId() == R.id.register_password_clear_button) {
			passwordInput.setText("");
		} else if (v.getId() == R.id.confirm_clear_button) {
			confirmInput.setText("");
		} else if (v.getId() == R.id.register_protocol_text) {
			startActivity(ProtocolActivity.newIntent(context));
		}
	}

	private void initView(Context context) {
		this.context = context;
		// getExtras returns null when the intent has no extras, so this screen must be started
		// with a bundle; LoginTask supplies one.
		Bundle bundle = RegisterActivity2.this.getIntent().getExtras();
		phoneNum = bundle.getString("phonenum");
		vCode = bundle.getString("vcode");
		type = bundle.getString("type");

		// The focus listeners and click handlers use the injected views, which is why initView
		// runs after ViewInjector.inject.
		passwordInput
				.setOnFocusChangeListener(new Register2PasswordFocusListener(
						this));
		confirmInput.setOnFocusChangeListener(new Register2ConfirmFocusListener(
				this));
		protocolLink.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		clearPasswordIcon.setOnClickListener(this);
		clearConfirmIcon.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewInjector.inject(this, this);
		initView(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// In "password" mode every key returns false without calling super, so the default back
		// handling is skipped and a toast asks the user to set a password; other modes behave
		// normally.
		boolean flag = false;
		if ("password".equals(type)) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				Toast.makeText(context, "请设置密码", Toast.LENGTH_SHORT).show();
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}
}
