/*
 * Searches places as the user types: every text change calls searchAddress, which sends an
 * asynchronous AMap POI query for the first page of results. Results go to
 * HomeAddressSearchCallback, and list taps go to HomeAddressItemClickListener; both are given this
 * activity. The cancel text, the back arrow and the hardware back key all close the screen, and
 * the clear icon empties the field.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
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

//*****定位页 设置当前定位停车地点功能
@ViewInject(value = R.layout.activity_homeaddress)
// 定位页--设置当前定位停车地点的设置定位页面
public class HomeAddressActivity extends Activity implements
        android.text.TextWatcher, android.view.View.OnClickListener {
    ArrayList<com.amap.api.c.a.c> pois;
    PoiListAdapter adapter;

    @ViewInject(value = R.id.tv_cancel)
    private TextView backTextView;

    @ViewInject(value = R.id.edittext)
    EditText searchEdit;
    @ViewInject(value = R.id.deleteimage)
    private ImageView clearButton;
    @ViewInject(value = R.id.top_back)
    private ImageView backButton;
    @ViewInject(value = R.id.listview_homeadress)
    ListView resultListView;
    int addressType = 0;
    SharedPreferencesUtil prefs;
    AddressBean selectedAddress;

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HomeAddressActivity.class);

        return intent;
    }

    private void initViews() {
        // The preferences helper is a shared instance obtained with this activity.
        prefs = SharedPreferencesUtil.getInstance(this);
        searchEdit.setOnFocusChangeListener(new HomeAddressFocusListener(this));
        searchEdit.addTextChangedListener(this);

        resultListView.setOnItemClickListener(new HomeAddressItemClickListener(this));

        backTextView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void searchAddress(String keyword) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", "010");
        // Only the first page of up to 20 results is requested.
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        // Each keystroke creates a separate search object; earlier searches are not cancelled, so
        // responses may arrive in a different order from the typing.
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new HomeAddressSearchCallback(this));
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, including the programmatic setText("") from the clear icon, so
        // clearing also sends a search with an empty keyword.
        searchAddress(searchEdit.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInjector.inject(this, this);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key after finishing, so the default back handling does
        // not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow falls through to cancel, so both close the screen.
            case R.id.top_back: //地址返回
            case R.id.tv_cancel: // 返回
                finish();
                break;
            case R.id.deleteimage: // 清除编辑框
                searchEdit.setText("");
                break;
        }
    }

}
