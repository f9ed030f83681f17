/*
 * Shows the user agreement in a WebView with a back button. init turns JavaScript off, turns zoom
 * with built-in controls on, sets the default font size, and loads a fixed agreement page. onClick
 * acts only on the back button and finishes the activity.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;

@ViewInject(R.layout.activity_protocol)
public class ProtocolActivity extends Activity implements View.OnClickListener{

	@ViewInject(R.id.back_button)
	private ImageView backButton;
	
	@ViewInject(R.id.web_view)
	private WebView webView;
	
	private Context context;
	
	public static Intent newIntent(Context context){
		Intent intent=new Intent();
		intent.setClass(context, ProtocolActivity.class);
		return intent;
	}
	
	
	private void init(Context context){
		this.context = context;
		
		backButton.setOnClickListener(this);
		
		// The page is shown with JavaScript off and with pinch zoom, with zoom controls and a
		// default font size of 15.
		webView.getSettings().setJavaScriptEnabled(false);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDefaultFontSize(15);
		webView.loadUrl("http://www.parking-app.example/agreement.0.2.html");
	}
	
	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener; any other id falls through to
		// default and does nothing.
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;

		default:
			break;
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInjector.inject(this, this);
        // init uses the injected back button and web view, so inject has to run first.
        init(this);
    }
}
