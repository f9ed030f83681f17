package com.elmeza.findparking.home.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The payment result screen is SubmitResultActivity: the intents built here (newIntent is
 * SubmitResultActivity's) open that screen. newShareIntent adds what a paid booking's share
 * button needs, which SubmitResultActivity reads in readIntentExtras.
 */
public class PayResultActivity extends SubmitResultActivity {

	public static Intent newShareIntent(Context context, int code, String msg, String title,
			int skipType, String rentId, String communityName, String rentPrice) {
		// The intent opens SubmitResultActivity. The extra keys below must match the ones it reads
		// in readIntentExtras.
		Intent intent = newIntent(context, code, msg, title);
		intent.putExtra("skipType", skipType);
		intent.putExtra("rentId", rentId);
		intent.putExtra("communityName", communityName);
		intent.putExtra("rentPrice", rentPrice);
		return intent;
	}
}
