/*
 * Wallet screen where the user picks or types a recharge amount and starts a signed payment on a
 * background thread. onCreate injects the views, routes every clickable view to onClick, and
 * starts tasks that load the balance and coupons. The four option views and the amount field all
 * feed the shared price field. The recharge button validates price, at most once every two
 * seconds, before startRecharge builds the order string, signs it, URL-encodes the signature and
 * runs AlipayPayRunnable on a new thread.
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
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvetro.util.StringUtil;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.util.RsaSigner;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.util.UserCenterUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 钱包界面
 *
 */
@ViewInject(value = R.layout.activity_wallet)
public class WalletActivity extends Activity implements OnClickListener{
    /**
     * Set in initView to this activity, then used for toasts, session lookups and intents.
     */
    Context context;

    /** 界面元素 */
    @ViewInject(value = R.id.title_back_btn)
    private ImageView backButton;
    @ViewInject(value = R.id.wallet_charge_btn)
    private TextView rechargeButton;
    @ViewInject(value = R.id.wallet_deal_layout)
    private RelativeLayout dealLayout;

    @ViewInject(value = R.id.wallet_amount_txt)
    TextView balanceText;

    /**
     * Shows the chosen option as "N.00". It and amountUnitText are made visible only after an
     * option is picked.
     */
    @ViewInject(value = R.id.wallet_charge_num_txt)
    TextView amountText;
    @ViewInject(value = R.id.wallet_charge_unit_txt)
    TextView amountUnitText;
    @ViewInject(value = R.id.wallet_charge_option1_txt)
    TextView amountOption1;
    @ViewInject(value = R.id.wallet_charge_option2_txt)
    TextView amountOption2;
    @ViewInject(value = R.id.wallet_charge_option3_txt)
    TextView amountOption3;
    @ViewInject(value = R.id.wallet_charge_option4_txt)
    TextView amountOption4;
    @ViewInject(value = R.id.wallet_charge_edit)
    EditText amountEdit;

    String balance;

    /**充值金额*/
    String price = "";

    /**充值的金额按钮*/
    ArrayList<String> optionList = new ArrayList<String>();
    /**
     * This list and optionList must each hold at least four entries before any option click is
     * acted on; until then the option cases return at once.
     */
    ArrayList<String> optionPriceList = new ArrayList<String>();

    /**
     * Explicit intent aimed at this activity; the caller starts it.
     */
    public static Intent createIntent(Context context){
        Intent intent = new Intent();
        intent.setClass(context, WalletActivity.class);
        return intent;
    }

    /**
     * Must run after ViewInjector.inject, because every field used here is injected. The amount
     * field also gets a focus listener and a text watcher besides the click listener.
     */
    private void initView(Context context){
        this.context = context;
        backButton.setOnClickListener(this);
        dealLayout.setOnClickListener(this);

        amountOption1.setOnClickListener(this);
        amountOption2.setOnClickListener(this);
        amountOption3.setOnClickListener(this);
        amountOption4.setOnClickListener(this);

        amountEdit.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);

        amountEdit.setOnFocusChangeListener(new AmountFocusListener(this));
        amountEdit.addTextChangedListener(new AmountTextWatcher(this));

    }

    /**
     * Returns false at the first character Character.isDigit rejects, otherwise true. For example,
     * "50" gives true and "5.0" stops at '.'. An empty string gives true because the loop never
     * runs, and isDigit also accepts digits from other scripts.
     */
    private boolean isAllDigits(String s){
        boolean temp = false;

        for (int i = 0; i < s.length(); i++) {// for循环 一个一个字符地遍历
            System.out.println(s.charAt(i));
            if (!Character.isDigit(s.charAt(i))) {
                return temp;
            }
        }
        temp = true;

        return temp;
    }

    //获取签名类型
    public String getSignType() {
        // startRecharge appends this pair after the signature, in the same key="value" form as the
        // other fields.
        return "sign_type=\"RSA\"";
    }

    //构建支付数据
    public String buildPayInfo(String orderSubject,String orderInfo,String orderPrice,String outTradeNo){
        // Each field is written as key="value" and joined with &. The order fields come first,
        // then the fixed service, payment type, charset, a 30-minute unpaid timeout and the return
        // page. This exact string is what signContent signs, so a field added after signing would
        // not be covered.
        String payInfo="";
        // 签约合作者身份ID
        payInfo = "partner=" + "\"PARTNER_ID\"";

        // The caller-supplied trade number keeps each order distinct.
        payInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";
        // 商品名称
        payInfo += "&subject=" + "\"" + orderSubject
                + "\"";
        // 商品详情
        payInfo += "&body=" + "\"" + orderInfo + "\"";

        // 商品金额
        payInfo += "&total_fee=" + "\"" + orderPrice + "\"";

        // 服务器异步通知页面路径
        payInfo += "&notify_url=" + "\""+ "http://203.0.113.10/pay/notify_url.jsp"
                + "\"";

        // 服务接口名称， 固定值
        payInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        payInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        payInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        payInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后跳转的页面路径
        payInfo += "&return_url=\"m.alipay.com\"";

        return payInfo;
    }

	/**
	 * Subject and body are sent empty. The amount is read from price when this is called, so
	 * onClick must validate price first.
	 */
	public void startRecharge(String uid){
		// 订单
		String orderInfo = "";
		// 商品名称
		String orderSubject = "";
		// 商品金额
		String orderPrice = price;
		// For uid "42" this gives "RECHARGE_42_" followed by the current millisecond count.
		// Because onClick allows one attempt per two seconds, the same user cannot get two
		// identical numbers from this screen.
		String orderOutTradeNo = "RECHARGE_" + uid
				+ "_" + System.currentTimeMillis();
		// The signature is computed over the order string before the sign and sign_type pairs are
		// added.
		String payInfo = buildPayInfo(orderSubject, orderInfo, orderPrice,
				orderOutTradeNo);

		// 对支付宝签名
		String signedOrderInfo = signContent(payInfo);

		try {
			// A null signature becomes an empty value. Encoding keeps characters that carry
			// meaning in the order string, such as & or =, from breaking it.
			signedOrderInfo = signedOrderInfo == null ? "" : URLEncoder.encode(signedOrderInfo, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		/**
		 * 完整的符合支付宝参数规范的订单信息
		 */
		final String fullPayInfo = payInfo + "&sign=\""
				+ signedOrderInfo
				+ "\"&" + getSignType();

		Log.e("payInfo",fullPayInfo);

		// The finished string goes to AlipayPayRunnable on its own thread, keeping the main thread
		// free.
		Runnable payRunnable = new AlipayPayRunnable(this,fullPayInfo);

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}


    /**
     * Passes the content to RsaSigner.sign. startRecharge treats a null result as an empty
     * signature.
     */
    public String signContent(String content){
        return RsaSigner.sign(content,"");
    }

    /**
     * Created with the activity instance, so it exists before any thread started by startRecharge
     * or check.
     */
    Handler handler = new AlipayResultHandler(this);

    /**
     * Runs AlipayCheckRunnable on a new thread; each call starts another thread.
     */
    public void check(View v){
        Runnable checkRunnable = new AlipayCheckRunnable(this);
        Thread checkThread = new Thread(checkRunnable);
        checkThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上次点击充值的时间
     */
    private long lastClickTime = 0;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_back_btn:
                //返回按钮
                finish();
                break;
            case R.id.wallet_deal_layout:
                //消费记录按钮
                startActivity(DealListActivity.getStartIntent(context));
                break;
            case R.id.wallet_charge_btn:
                //充值按钮
                if (System.currentTimeMillis() - lastClickTime > 2000) {
                    lastClickTime = System.currentTimeMillis();

                    // An empty amount field means the amount came from an option view, so price
                    // must be non-empty and not "0".
                    if(TextUtils.isEmpty(amountEdit.getText())){
                        Log.e("price",price);
                        if(StringUtil.isEmpty(price)||price.equals("0")){
                            Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The user id is needed to build the trade number; without it no order is
                        // built.
                        String uid = UserSessionStore.getInstance().loadUser(context).user_id;
                        if (StringUtil.isEmpty(uid)) {
                            Toast.makeText(context, "用户信息异常，不能充值",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //此处进行充值的接口
                        if(!isAllDigits(price)){
                            Toast.makeText(context, "充值数据异常，不能充值",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
						// Reached only when price passed the emptiness, "0" and digits checks and
						// a user id exists.
						startRecharge(uid);
                    }else{
                        // Integer.valueOf strips leading zeros, so "007" becomes "7". An empty or
                        // non-numeric price throws NumberFormatException here.
                        price = Integer.valueOf(price) + "";

                        // An amount that fails UserCenterUtils.isValidAmount shows the
                        // minimum-amount toast and stops.
                        if(!UserCenterUtils.isValidAmount(price)){//金额不合法
                            Toast.makeText(context,
                                    "您的充值金额需大于或等于1元", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String uid = UserSessionStore.getInstance().loadUser(context).user_id;
                        if (StringUtil.isEmpty(uid)) {
                            Toast.makeText(context, "用户信息异常，不能充值",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //此处进行充值的接口
                        if(!isAllDigits(price)){
                            Toast.makeText(context, "充值数据异常，不能充值",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
						// Same checks as the option branch, applied to the normalized price.
						startRecharge(uid);
                    }

                } else {
                    // A click inside the two-second window only shows a toast.
                    Toast.makeText(getApplicationContext(), "",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.wallet_charge_option1_txt:
                // Each option case first requires both lists to hold at least four entries.
                if (optionList.size() <= 3 || optionPriceList.size()<=3) {
                    return;
                }
                amountEdit.clearFocus();

                price = amountOption1.getText().toString();

                // The picked option gets the selected background and cyan text, and the other
                // three are reset, so exactly one option looks selected.
                amountOption1
                        .setBackgroundResource(R.drawable.bg_wallet_charge_selected);
                amountOption2
                        .setBackgroundResource(R.drawable.bg_wallet_charge_select);
                amountOption3
                        .setBackgroundResource(R.drawable.bg_wallet_charge_select);
                amountOption4
                        .setBackgroundResource(R.drawable.bg_wallet_charge_select);

                amountOption1.setTextColor(getResources().getColor(
                        R.color.color_content_cyan));
                amountOption2.setTextColor(getResources().getColor(
                        R.color.color_content_gray));
                amountOption3.setTextColor(getResources().getColor(
                        R.color.color_content_gray));
                amountOption4.setTextColor(getResources().getColor(
                        R.color.color_content_gray));

                // Clearing the typed amount makes the recharge button take the option branch,
                // which checks price as set here.
                amountEdit.setText("");

                //金额的格式是x.00元
                price = price.substring(0,price.length()-1);

                Log.e("price",price);

                // price has already lost the label's last character. For example, a label of "50"
                // followed by one unit character gives "50" and shows "50.00"; an empty label
                // would make substring throw.
                amountText.setText(""+price+".00");

                amountText.setVisibility(View.VISIBLE);
                amountUnitText.setVisibility(View.VISIBLE);
                break;
            // Same steps as option 1, with option 2 highlighted.
            case R.id.wallet_charge_option2_txt:
                if (optionList.size() <= 3 || optionPriceList.size()<=3) {
                    return;
                }
                amountEdit.clearFocus();

                price =amountOption2.getText().toString();

                amountOption1
                        .setBackgroundResource(R.drawable.bg_wallet_charge_select);
                amountOption2
                        .setBackgroundResource(R.drawable.bg_wallet_charge_selected);
                amountOption3
                        .setBackgroundResource(R.drawable.bg_wallet_charge_select);
                amountOption4
                        .setBackgroundResource(R.drawable.bg_wallet_charge_select);

                amountOption1.setTextColor(getResources().getColor(
                        R.color.color_content_gray));

                amountOption2.setTextColor(getResources().getColor(
                        R.color.color_content_cyan));

                amountOption3.setTextColor(getResources().getColor(
                        R.color.color_content_gray));
                amountOption4.setTextColor(getResources().getColor(
                        R.color.color_content_gray));

                amountEdit.setText("");
                price = price.substring(0,price.length()-1);

                amountText.setText("" + price+ ".00");
                amountText.setVisibility(View.VISIBLE);
                amountUnitText.setVisibility(View.VISIBLE);
                break;

            // Same steps as option 1, with option 3 highlighted.
            case R.id.wallet_charge_option3_txt:
                if (optionList.size() <= 3 || optionPriceList.size()<=3) {
                    return;
                }
                amountEdit.clearFocus();

                price =amountOption3.getText().toString();

                amountOption1
                        .setBackgroundResource(R.drawable.bg_wallet_charge_select);
                amountOption2
                        .setBackgroundResource(R.drawable.bg_wallet_charge_select);
                amountOption3
                        .setBackgroundResource(R.drawable.bg_wallet_charge_selected);
                amountOption4
                        .setBackgroundResource(R.drawable.bg_wallet_charge_select);

                amountOption1.setTextColor(getResources().getColor(
                        R.color.color_content_gray));

                amountOption2.setTextColor(getResources().getColor(
                        R.color.color_content_gray));

                amountOption3.setTextColor(getResources().getColor(
                        R.color.color_content_cyan));

                amountOption4.setTextColor(getResources().getColor(
                        R.color.color_content_gray));

                amountEdit.setText("");
                price = price.substring(0,price.length()-1);

                amountText.setText("" + price+ ".00");
                amountText.setVisibility(View.VISIBLE);
                amountUnitText.setVisibility(View.VISIBLE);

                break;

            // Same steps as option 1, with option 4 highlighted.
            case R.id.wallet_charge_option4_txt:
                if (optionList.size() <= 3 || optionPriceList.size()<=3) {
                    return;
                }
                amountEdit.clearFocus();

                price =amountOption4.getText().toString();

                amountOption1
                        .setBackgroundResource(R.drawable.bg_wallet_charge_select);
                amountOption2
                        .setBackgroundResource(R.drawable.bg_wallet_charge_select);
                amountOption3
                        .setBackgroundResource(R.drawable.bg_wallet_charge_select);
                amountOption4
                        .setBackgroundResource(R.drawable.bg_wallet_charge_selected);

                amountOption1.setTextColor(getResources().getColor(
                        R.color.color_content_gray));

                amountOption2.setTextColor(getResources().getColor(
                        R.color.color_content_gray));

                amountOption3.setTextColor(getResources().getColor(
                        R.color.color_content_gray));
                amountOption4.setTextColor(getResources().getColor(
                        R.color.color_content_cyan));

                amountEdit.setText("");
                price = price.substring(0,price.length()-1);

                amountText.setText("" + price+ ".00");
                amountText.setVisibility(View.VISIBLE);
                amountUnitText.setVisibility(View.VISIBLE);
                break;

            default:break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initView, which uses the injected views.
        ViewInjector.inject(this, this);
        initView(this);

        // Both loading tasks receive this activity and start once the views are wired.
        new LoadWalletBalanceTask(this, this, true).execute();
        new LoadCouponTask(this, this, true).execute();
    }


}
