/*
 * Lets the user pick a destination address and returns it to the caller as an activity result.
 * Each edit of the search box starts an asynchronous POI search whose answer goes to
 * PoiSearchListener, and taps on the result list go to AddressItemClickListener. Saved home and
 * company addresses, read from SharedPreferencesUtil at start, can be returned with one tap as
 * result code 0 with the extras address, longitude and latitude. The cancel button returns code 1
 * and the back key returns code 0, both with an empty intent.
 */
package com.elmeza.findparking.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.poisearch.PoiSearch;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.storage.SharedPreferencesUtil;
import com.elmeza.findparking.base.ui.BaseActivity;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.home.adapter.PoiListAdapter;
import com.elmeza.findparking.home.bean.AddressBean;

import java.util.ArrayList;

@ViewInject(value = R.layout.search_condition_activity)
public class SearchConditionActivity extends BaseActivity implements
            TextWatcher, View.OnClickListener {

    @ViewInject(value = R.id.searchInput)
    EditText searchInput;
    @ViewInject(value = R.id.searchResultList)
    ListView searchResultList;
    @ViewInject(value = R.id.cancelButton)
    private TextView cancelButton;
    @ViewInject(value = R.id.clearButton)
    private ImageView clearButton;
    
    @ViewInject(value = R.id.addressLayout)
    private LinearLayout addressLayout;
    @ViewInject(value = R.id.homeIcon)
    private ImageView homeIcon;
    @ViewInject(value = R.id.companyIcon)
    private ImageView companyIcon;

    ArrayList<com.amap.api.c.a.c> pois;
    PoiListAdapter adapter;
    
    SharedPreferencesUtil prefs;
    
    private AddressBean homeAddress;
    private AddressBean companyAddress;
    AddressBean selectedAddress;

    /**
     * Records which empty saved slot the user tapped: -1 for none, 0 for home, 1 for company.
     */
    int selectedType = -1;
    
    public static Intent newIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchConditionActivity.class);
        return intent;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Views must be injected before initView, which dereferences them.
        ViewInjector.inject(this, this);
        initView();
        
    }
    
    /**
     * Every call starts a new asynchronous request with its own listener, so a run of keystrokes
     * issues one search per edit, and results arrive through PoiSearchListener.
     */
    private void searchAddress(String text) {

        PoiSearch.Query query = new PoiSearch.Query(text, "", "010");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查询页码
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearchListener(this));
        poiSearch.searchPOIAsyn();// 异步搜索

    }

    private void initView() {
        
        prefs = SharedPreferencesUtil.getInstance(this);
        // A saved entry counts only when its address string is set. Otherwise the field stays null
        // and the icon keeps its default image, and onClick treats the slot as not yet saved.
        if(prefs.getHomeAddress() != null && prefs.getHomeAddress().address != null) {
            homeIcon.setImageResource(R.drawable.favorite_star_icon);
            homeAddress = prefs.getHomeAddress();
        }
        
        if(prefs.getCompanyAddress() != null && prefs.getCompanyAddress().address != null) {
            companyIcon.setImageResource(R.drawable.favorite_circle_icon);
            companyAddress = prefs.getCompanyAddress();
        }
        
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        searchInput.addTextChangedListener(this);

        searchResultList.setOnItemClickListener(new AddressItemClickListener(this));

        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        
        companyIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, including the clear button's setText, which therefore also
        // triggers a search with empty text.
        searchAddress(searchInput.getText().toString());

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.cancelButton:
            // Code 1 marks a cancel, and the intent carries no address.
            setResult(1, new Intent());
            this.finish();
            break;
        case R.id.clearButton:
            searchInput.setText("");
            break;
        case R.id.companyIcon:
            // An unsaved company slot records selectedType 1 and hides the saved-address row
            // instead of returning. A saved one is returned at once with code 0.
            if(companyAddress == null || companyAddress.address == null) {
                selectedType = 1;
                addressLayout.setVisibility(View.GONE);
            } else {
                Intent data = new Intent();
                data.putExtra("address", companyAddress.address);
                data.putExtra("longitude", companyAddress.addressLongitude);
                data.putExtra("latitude", companyAddress.addressLatitude);
                setResult(0, data);
                this.finish();
            }
            break;
        case R.id.homeIcon:
            // Same as the company case, but with selectedType 0 for home.
            if(homeAddress == null || homeAddress.address == null) {
                addressLayout.setVisibility(View.GONE);
                selectedType = 0;
            } else {
                Intent data = new Intent();
                data.putExtra("address", homeAddress.address);
                data.putExtra("longitude", homeAddress.addressLongitude);
                data.putExtra("latitude", homeAddress.addressLatitude);
                setResult(0, data);
                this.finish();
            }
            break;
        
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back also returns code 0, the code used for a picked address, but with no extras.
            // Returning true keeps the default back handling from running.
            setResult(0, new Intent());
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
