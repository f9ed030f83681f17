/*
 * Screen for searching a work address. Every edit of the search field starts an asynchronous POI
 * search for the full field text, whose results go to a PoiSearchListener. Clicks on the result
 * list go to WorkAddressItemClickListener and focus changes to WorkAddressFocusListener, each
 * given this activity. The back views and the hardware back key close the screen, and the clear
 * button empties the field.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.poisearch.PoiSearch;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.storage.SharedPreferencesUtil;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.home.adapter.PoiListAdapter;
import com.elmeza.findparking.home.bean.AddressBean;

import java.util.ArrayList;

/**
 * ViewInjector reads this layout id and the field ids below when onCreate calls inject.
 */
@ViewInject(value = R.layout.activity_work_address)
public class WorkAddressActivity extends Activity implements TextWatcher, OnClickListener {

	@ViewInject(value = R.id.workaddress_title_back_txt)
	private TextView backText;

	@ViewInject(value = R.id.search_edit)
	EditText searchEdit;

	@ViewInject(value = R.id.search_clear_btn)
	private ImageView clearButton;
	@ViewInject(value = R.id.title_back_btn)
	private ImageView backButton;

	@ViewInject(value = R.id.workaddress_listview)
	ListView resultList;

	ArrayList<com.amap.api.c.a.c> searchResults;

	PoiListAdapter adapter;

	SharedPreferencesUtil prefs;

	AddressBean selectedAddress;

	int addressType = 1;

	public static Intent getStartIntent(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, WorkAddressActivity.class);
		return intent;
	}

	/**
	 * Requires ViewInjector.inject to have run, since every view used here is injected.
	 */
	private void initViews() {
		prefs = SharedPreferencesUtil.getInstance(this);

		searchEdit.setOnFocusChangeListener(new WorkAddressFocusListener(this));
		searchEdit.addTextChangedListener(this);
		resultList.setOnItemClickListener(new WorkAddressItemClickListener(this));
		backText.setOnClickListener(this);
		clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
	}

	/**
	 * Requests page 0 with up to 20 results. Each call makes a new PoiSearch and listener, so fast
	 * typing can leave several searches running, and they may finish in any order.
	 */
	private void searchAddress(String keyword) {
		PoiSearch.Query query = new PoiSearch.Query(keyword, "", "010");
		query.setPageSize(20);
		query.setPageNum(0);
		PoiSearch poiSearch = new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(new PoiSearchListener(this));
		poiSearch.searchPOIAsyn();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before initViews.
		ViewInjector.inject(this, this);
		initViews();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Fires after every change, including one made by setText, and searches with the field's whole
	 * current text.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		searchAddress(searchEdit.getText().toString());
	}

    @Override
    public void onClick(View view) {
        // Both back views fall through to the same finish call.
        switch (view.getId()) {
            // 返回
            case R.id.title_back_btn:
            case R.id.workaddress_title_back_txt:
                finish();
                break;
            // 清除输入框内容
            case R.id.search_clear_btn:
                // Setting empty text also fires afterTextChanged, so clearing the field starts a
                // search with an empty keyword.
                searchEdit.setText("");
                break;
            default:
                break;
        }

    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed by returning true after finish; other keys go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
