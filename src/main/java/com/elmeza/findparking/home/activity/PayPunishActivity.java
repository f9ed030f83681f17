package com.elmeza.findparking.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.BaseActivity;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.home.bean.PunishBean;

/**
 * 支付罚金
 * Pays a penalty from the wallet, with Alipay or with WeChat, one of the exclusive boxes chosen.
 * The wallet box can be chosen only when PayPunishBalanceTask finds the balance covers the
 * penalty, and is then the default. The bank card row stays hidden: no bank payment exists.
 */
@ViewInject(value = R.layout.activity_pay_punish)
public class PayPunishActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(value = R.id.ic_back)
	private ImageView backButton;
	@ViewInject(value = R.id.layout_mymoney)
	View walletLayout;
	@ViewInject(value = R.id.text_money)
	TextView balanceText;
	@ViewInject(value = R.id.checkbox_money)
	CheckBox walletCheck;
	@ViewInject(value = R.id.checkbox_zhifubao)
	CheckBox alipayCheck;
	@ViewInject(value = R.id.checkbox_weixin)
	CheckBox weixinCheck;
	/**
	 * Kept so the other boxes can uncheck it, though its row is hidden.
	 */
	@ViewInject(value = R.id.checkbox_yinhang)
	CheckBox bankCheck;
	@ViewInject(value = R.id.btn_pay)
	private TextView payButton;

	Context context;
	PunishBean punish;
	/** Wallet balance from PayPunishBalanceTask */
	String balance;
	/** 0 wallet, 1 Alipay, 2 WeChat; -1 until one is chosen */
	int selectedPayType = -1;

	Handler handler = new PayPunishHandler(this);

	/**
	 * The penalty travels as a Serializable under "punish".
	 */
	public static Intent createIntent(Context context, PunishBean punish) {
		Intent intent = new Intent(context, PayPunishActivity.class);
		// The key must match the one read in onCreate.
		intent.putExtra("punish", punish);
		return intent;
	}

	private void pay() {
		// Pays by the type the check listeners recorded. While it is -1, only a prompt to choose
		// appears.
		switch (selectedPayType) {
		case 0:
			new PayPunishOrderTask(this, this, true).execute(new String[0]);
			break;
		case 1:
			// 支付宝的支付调用会阻塞，须在子线程中进行
			new Thread(new PayPunishAlipayRunnable(this, PayStyleActivity.buildAlipayOrderInfo(
					punish.porderId, "超时停车罚金", punish.orderPayMoney))).start();
			break;
		case 2:
			// payFromWx takes the penalty's porderId with pay type "1"
			new WeixinPayTask(this, new PayPunishOrderCancelListener(this), "1", punish.porderId,
					punish.orderPayMoney, true).execute(new String[0]);
			break;
		default:
			Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ic_back:
			finish();
			break;
		case R.id.btn_pay:
			pay();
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
		// Listeners are set before the balance task runs. A wallet box checked by default then
		// records type 0 through its listener.
		walletCheck.setOnCheckedChangeListener(new PayPunishWalletListener(this));
		alipayCheck.setOnCheckedChangeListener(new PayPunishAlipayListener(this));
		weixinCheck.setOnCheckedChangeListener(new PayPunishWeixinListener(this));
		backButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		// This task decides whether the wallet box can be chosen.
		new PayPunishBalanceTask(this, this, true).execute(new String[0]);
	}
}
