package com.elmeza.findparking.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.BaseActivity;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.home.bean.PunishBean;

import org.json.JSONObject;

/**
 * 超时罚单页
 * Shown instead of the home screen while the user has an unpaid penalty: the penalty's car,
 * overtime and cost, a call button for the service phone and a pay button that opens
 * PayPunishActivity.
 */
@ViewInject(value = R.layout.activity_punish_order)
public class PunishOrderActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(value = R.id.name)
	private TextView communityNameText;
	@ViewInject(value = R.id.text_carNo)
	private TextView carNoText;
	@ViewInject(value = R.id.text_punishtime)
	private TextView overtimeText;
	@ViewInject(value = R.id.text_time)
	private TextView timeText;
	@ViewInject(value = R.id.text_cost)
	private TextView costText;
	@ViewInject(value = R.id.contact_phone)
	private ImageView callButton;
	@ViewInject(value = R.id.btn_pay)
	private TextView payButton;

	Context context;
	/**
	 * showPunish reads this field, so it must be set from the intent first.
	 */
	PunishBean punish;
	/**
	 * Empty until PunishPhoneTask delivers the service phone, so CallPhoneClickListener can test
	 * it with isEmpty.
	 */
	String phoneNum = "";

	/**
	 * The penalty travels as a Serializable under "punish".
	 */
	public static Intent createIntent(Context context, PunishBean punish) {
		Intent intent = new Intent(context, PunishOrderActivity.class);
		intent.putExtra("punish", punish);
		return intent;
	}

	/**
	 * Formats the service phone as xxxx-xxx-xxxx; a number shorter than 7 characters is only
	 * logged and leaves phoneNum empty.
	 */
	void parsePhone(String response) {
		try {
			// Input that is not a JSON object ends in the catch. A missing phoneNum gives "",
			// which fails on substring(0, 4).
			JSONObject json = new JSONObject(response);
			String phone = json.optString("phoneNum");
			// For example, "40012345678" becomes "4001-234-5678".
			phoneNum = phone.substring(0, 4) + "-" + phone.substring(4, 7) + "-"
					+ phone.substring(7, phone.length());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showPunish() {
		communityNameText.setText(punish.communityName);
		carNoText.setText(punish.carNo);
		overtimeText.setText(punish.overtime + "分钟");
		timeText.setText(punish.startTime + "-" + punish.endTime);
		costText.setText("¥" + punish.orderPayMoney);
		// The listener reads phoneNum when tapped, so it sees the number once PunishPhoneTask has
		// set it.
		callButton.setOnClickListener(new CallPhoneClickListener(this));
		payButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pay:
			// This screen stays open underneath while the penalty is paid.
			startActivity(PayPunishActivity.createIntent(context, punish));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewInjector.inject(this, this);
		context = this;
		punish = (PunishBean) getIntent().getSerializableExtra("punish");
		showPunish();
		// Started after showPunish so the penalty shows while the phone loads. The Integer array
		// is empty and unused.
		new PunishPhoneTask(this, this, true).execute(new Integer[0]);
	}
}
