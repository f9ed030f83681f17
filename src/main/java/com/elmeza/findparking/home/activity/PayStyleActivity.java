package com.elmeza.findparking.home.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.base.ui.BaseActivity;
import com.elmeza.findparking.base.util.RsaSigner;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.home.bean.WeiXinBean;
import com.d.a.b.g.a_2;
import com.d.a.b.g.c;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 选择支付方式
 * Pays one order from the wallet, with WeChat or with Alipay. The wallet row can be chosen only
 * when PayStyleBalanceTask finds the balance covers the price. Leaving asks first.
 */
@ViewInject(value = R.layout.activity_pay_style)
public class PayStyleActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These are the only payStyle values pay() acts on; the starting value -1 means no row is
	 * chosen yet.
	 */
	private static final int PAY_WALLET = 0;
	private static final int PAY_WEIXIN = 1;
	private static final int PAY_ALIPAY = 2;

	@ViewInject(value = R.id.ic_back)
	private ImageView backButton;
	@ViewInject(value = R.id.text_price)
	private TextView priceText;
	@ViewInject(value = R.id.lay_wallet_pay)
	View balanceOption;
	@ViewInject(value = R.id.text_wallet_pay)
	TextView walletText;
	@ViewInject(value = R.id.img_checkbox_1)
	private ImageView walletCheck;
	@ViewInject(value = R.id.lay_weixin_pay)
	private View weixinOption;
	@ViewInject(value = R.id.img_checkbox_2)
	private ImageView weixinCheck;
	@ViewInject(value = R.id.lay_zhifubao_pay)
	private View alipayOption;
	@ViewInject(value = R.id.img_checkbox_3)
	private ImageView alipayCheck;
	@ViewInject(value = R.id.btn_pay)
	private TextView payButton;

	Context context;
	String rentId;
	String communityName;
	String rentPrice;
	String orderId;
	String price;
	/**
	 * "1" for a penalty order, which the wallet pays through payPunishOrder; null otherwise.
	 */
	String payType;
	/** Wallet balance from PayStyleBalanceTask */
	String balance;
	/** The leave dialog */
	Dialog dialog;
	/**
	 * Stays -1 until a row is tapped, and pay() answers any value other than 0, 1 or 2 with a
	 * toast.
	 */
	private int payStyle = -1;

	Handler handler = new PayStyleHandler(this);

	/**
	 * rentId, communityName and rentPrice feed the share offer on the result page; orderId and
	 * price are the order paid.
	 */
	public static Intent createRentIntent(Context context, String rentId, String communityName,
			String rentPrice, String orderId, String price) {
		// No payType extra is set here, so onCreate reads null for orders opened through this
		// intent.
		Intent intent = new Intent(context, PayStyleActivity.class);
		intent.putExtra("rentId", rentId);
		intent.putExtra("communityName", communityName);
		intent.putExtra("rentPrice", rentPrice);
		intent.putExtra("orderId", orderId);
		intent.putExtra("price", price);
		return intent;
	}

	/**
	 * Builds the signed Alipay order string in the form WalletActivity.startRecharge sends.
	 */
	static String buildAlipayOrderInfo(String outTradeNo, String subject, String totalFee) {
		// Every value is wrapped in double quotes and pairs are joined with "&". For example,
		// outTradeNo "A1" adds &out_trade_no="A1".
		String payInfo = "partner=" + "\"PARTNER_ID\"";
		payInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";
		payInfo += "&subject=" + "\"" + subject + "\"";
		payInfo += "&body=" + "\"" + subject + "\"";
		payInfo += "&total_fee=" + "\"" + totalFee + "\"";
		payInfo += "&notify_url=" + "\"" + "http://203.0.113.10/pay/notify_url.jsp" + "\"";
		payInfo += "&service=\"mobile.securitypay.pay\"";
		payInfo += "&payment_type=\"1\"";
		payInfo += "&_input_charset=\"utf-8\"";
		payInfo += "&it_b_pay=\"30m\"";
		payInfo += "&return_url=\"m.alipay.com\"";
		// 对支付宝签名; an unusable key gives no signature, which is then sent empty
		String sign = RsaSigner.sign(payInfo, "");
		try {
			// URL-encoding keeps characters of the signature that are reserved in URLs intact.
			// UTF-8 is always supported in Java, so the catch is not reached in practice.
			sign = sign == null ? "" : URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// sign and sign_type come after the signed text and are not covered by the signature.
		return payInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
	}

	/**
	 * Hands the WeChat pay request payFromWx made for the order or penalty to WeChat and shows its
	 * answer on the result page (errCode 0 paid). The order itself is marked paid by WeChat's
	 * notification to the server, not by the app.
	 */
	static void payWithWeixin(Activity activity, Result<WeiXinBean> result) {
		WeiXinBean req = result.getResult();
		a_2 api = c.a(activity, req.appid, true);
		api.a(req.appid);
		// The return value of this pay call picks the result page: 0 opens the success text, and
		// any other value opens the checklist of failure causes.
		if (api.pay(req.appid, req.partnerid, req.prepayid, req.packageValue, req.noncestr,
				req.timestamp, req.sign) == 0) {
			activity.startActivity(PayResultActivity.newIntent(activity, 0,
					"\t您的订单已经支付成功，订单消息将以短信的形式发送到您的手机上，请注意查收。\n"
							+ "\t欢迎在[我的订单]位置查看您的订单信息。", "支付"));
		} else {
			activity.startActivity(PayResultActivity.newIntent(activity, 1,
					"请您检查：\n您的网络连接是否正常？\n您的支付账户余额是否充足？", "支付"));
		}
	}

	/**
	 * Only the chosen row shows as checked. A style outside 0 to 2 unchecks all three rows.
	 */
	private void selectPayStyle(int style) {
		payStyle = style;
		walletCheck.setImageResource(style == PAY_WALLET ? R.drawable.img_checked : R.drawable.img_unchecked);
		weixinCheck.setImageResource(style == PAY_WEIXIN ? R.drawable.img_checked : R.drawable.img_unchecked);
		alipayCheck.setImageResource(style == PAY_ALIPAY ? R.drawable.img_checked : R.drawable.img_unchecked);
	}

	private void pay() {
		switch (payStyle) {
		case PAY_WALLET:
			new PayStyleOrderTask(this, this, true).execute(new String[0]);
			break;
		case PAY_WEIXIN:
			new WeixinPayTask(this, this, true).execute(new String[0]);
			break;
		case PAY_ALIPAY:
			// 支付宝的支付调用会阻塞，须在子线程中进行
			new Thread(new PayStyleAlipayRunnable(this,
					buildAlipayOrderInfo(orderId, communityName, price))).start();
			break;
		default:
			Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
			break;
		}
	}

	/**
	 * The field keeps the latest dialog so onDestroy can dismiss it before the window goes away.
	 */
	private void showLeaveDialog() {
		dialog = new Dialog(context, R.style.picker_dialog);
		dialog.setContentView(R.layout.dialog_delete);
		((TextView) dialog.findViewById(R.id.text_alert)).setText("订单尚未支付，确定要离开吗？");
		dialog.findViewById(R.id.btn_cancel).setOnClickListener(new PayStyleDismissListener(this));
		dialog.findViewById(R.id.btn_back_main).setOnClickListener(new PayStyleHomeClickListener(this));
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The toolbar back icon and the hardware back key both ask before leaving.
		case R.id.ic_back:
			showLeaveDialog();
			break;
		case R.id.lay_wallet_pay:
			selectPayStyle(PAY_WALLET);
			break;
		case R.id.lay_weixin_pay:
			selectPayStyle(PAY_WEIXIN);
			break;
		case R.id.lay_zhifubao_pay:
			selectPayStyle(PAY_ALIPAY);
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
		Intent intent = getIntent();
		rentId = intent.getStringExtra("rentId");
		communityName = intent.getStringExtra("communityName");
		rentPrice = intent.getStringExtra("rentPrice");
		orderId = intent.getStringExtra("orderId");
		price = intent.getStringExtra("price");
		// This extra is only present when the caller put it; createRentIntent never does.
		payType = intent.getStringExtra("payType");

		// The price is shown as sent, so "12.5" appears as ￥12.5.
		priceText.setText("￥" + price);
		backButton.setOnClickListener(this);
		weixinOption.setOnClickListener(this);
		alipayOption.setOnClickListener(this);
		payButton.setOnClickListener(this);
		// The balance task decides afterwards whether this row stays clickable.
		balanceOption.setOnClickListener(this);
		new PayStyleBalanceTask(this, this, true).execute(new String[0]);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showLeaveDialog();
			// Returning true consumes the key, so the activity stays open until a dialog button
			// acts.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// dialog stays null until the leave prompt has been shown once.
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}
