/*
 * Lists the user's cars in a ListView with an "add car" row as its footer. Each onResume starts
 * CarInfoLoadTask with this activity, and bindCars rebuilds the list from the CarsInfo it
 * receives. Because the reload runs on every resume, coming back from the add screen shows the
 * updated list. Tapping the footer opens AddCarInfoActivity in add mode; long presses on rows go
 * to CarInfoLongClickListener.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.adapter.CarInfoAdapter;
import com.elmeza.findparking.user.bean.CarInfoBean;
import com.elmeza.findparking.user.info.CarsInfo;

import java.util.ArrayList;
import java.util.List;

//***************************我的车辆
public class CarInfoActivity extends Activity implements View.OnClickListener {
    ArrayList<CarInfoBean> carInfos = new ArrayList<CarInfoBean>();
    CarInfoAdapter adapter;

    String selectedCarId = null;
    int selectedIndex;
    private ImageView backButton;
    private ListView carListView;
    private View footerView;

    private void initViews() {
        backButton = (ImageView) this.findViewById(R.id.top_back);
        carListView = (ListView) this.findViewById(R.id.listview_car);
        // Inflated against the list so layout params resolve, but not attached; addFooterView
        // attaches it.
        footerView = this.getLayoutInflater().inflate(R.layout.item_car_add, carListView, false);
        backButton.setOnClickListener(this);
        adapter = new CarInfoAdapter(this);
        footerView.setOnClickListener(this);
        // The footer is added before setAdapter, which older Android versions require for header
        // and footer views.
        carListView.addFooterView(footerView);
        carListView.setAdapter(adapter);
        carListView.setOnItemLongClickListener(new CarInfoLongClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_car_info);
        initViews();
    }

    final void bindCars(CarsInfo info) {
        // Clearing first keeps repeated loads from stacking duplicate rows.
        carInfos.clear();
        List<CarInfoBean> myCarList = info.myCarList;
        if (myCarList != null && myCarList.size() > 0) {
            for (int i = 0; i < myCarList.size(); i++) {
                // Entries with a null carId are dropped; a result of three cars where one has no
                // id shows two rows.
                if (myCarList.get(i).carId != null) {
                    carInfos.add(myCarList.get(i));
                }
            }
        }
        // The adapter receives this same list instance on each bind.
        adapter.setCarInfos(carInfos);
    }

    @Override
    public void onResume() {
        super.onResume();
        new CarInfoLoadTask(this, this, true).execute(new Integer[0]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            // The footer's clicks arrive here, matched by the id carinfo_add_layout.
            case R.id.carinfo_add_layout:
                Intent intent = new Intent(this, AddCarInfoActivity.class);
                // AddCarInfoActivity checks for exactly this "add" value to hide delete and switch
                // to add mode.
                intent.putExtra("add", "add");
                startActivity(intent);
                break;
        }
    }
}
