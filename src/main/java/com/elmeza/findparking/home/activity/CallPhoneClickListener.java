/*
 * Click handler for PunishOrderActivity that starts a direct call to the activity's phoneNum, or
 * shows a long error toast when that number is empty.
 */
package com.elmeza.findparking.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class CallPhoneClickListener implements View.OnClickListener{
	
	final PunishOrderActivity activity;

    CallPhoneClickListener(PunishOrderActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		// phoneNum must be non-null here, because isEmpty is called on it without a null check.
		if(!activity.phoneNum.isEmpty()){
			Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+activity.phoneNum));
			activity.startActivity(intent);
		}else{
			Toast.makeText(activity, "获取信息出错，请重试！", Toast.LENGTH_LONG).show();
		}
	}

}
