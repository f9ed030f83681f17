/*
 * Shows a form for one car's plate number, split into a province spinner, a letter field and a
 * number field. When started with a "carInfoBean" extra, onCreate splits the stored plate into
 * those three parts and preselects the province. When the "add" extra equals "add", it hides the
 * delete button and retitles the screen for adding. Save checks the two text fields, builds
 * plateNo and starts SaveCarInfoTask with this activity. Delete opens a confirmation dialog whose
 * button listeners are also given this activity.
 */
package com.elmeza.findparking.user.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.syvetro.util.StringUtil;
import com.elmeza.findparking.R;
import com.elmeza.findparking.user.bean.CarInfoBean;
import com.elmeza.findparking.user.bean.ParkBean;

//*****************************车辆信息
public class AddCarInfoActivity extends Activity implements View.OnClickListener {
    private ImageView backButton;
    private Spinner provinceSpinner;
    private TextView saveButton, deleteButton;
    private TextView titleView;
    EditText plateLetterEdit, plateNumberEdit;
    /**
     * province is first taken from a stored plate in onCreate, then replaced by the spinner's
     * current item on save; plateNo is only set once validation passes.
     */
    String province, plateNo;
    String carId;
    /**
     * Stays -1 in add mode and becomes 0 only when an existing car bean was passed in.
     */
    int mode = -1; //0 修改车辆信息
    private CarInfoBean carInfo;
    ParkBean park;

    private void initListeners() {
        // The spinner listener is constructed with this activity rather than being an inner class.
        provinceSpinner.setOnItemSelectedListener(new AddCarSpinnerListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_add_car_info);
        carInfo = (CarInfoBean) getIntent().getSerializableExtra("carInfoBean");
        provinceSpinner = (Spinner) this.findViewById(R.id.spinner_province);
        plateLetterEdit = (EditText) this.findViewById(R.id.edittext_plate_letter);
        plateNumberEdit = (EditText) this.findViewById(R.id.edittext_plate_number);
        saveButton = (TextView) this.findViewById(R.id.button_save);
        deleteButton = (TextView) this.findViewById(R.id.button_delete);
        titleView = (TextView) this.findViewById(R.id.textview_title);
        backButton = (ImageView) this.findViewById(R.id.top_back);
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        initListeners();
        if ("add".equals(getIntent().getStringExtra("add"))) {
            deleteButton.setVisibility(View.GONE);
            titleView.setText("添加车辆");
            // Zeroes the save button's left margin by editing its existing layout params object in
            // place.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) saveButton.getLayoutParams();
            params.leftMargin = 0;
        }
        // 根据从CarInfoActivity 携带过来的carInfo 显示相关等数据
        if (carInfo != null) {
            //点击车辆列表中车辆 进入到车辆信息页面
            carId = carInfo.carId;
            mode = 0;
            // 设置获取车牌号的三部分
            if (carInfo.carNo != null && carInfo.carNo.length() > 2)
                province = carInfo.carNo.substring(0, 1);
            // Each piece needs a longer plate than the one before: for example "京A12345" (length
            // 7) gives province "京", letter "A" and number "12345". A four-character plate such as
            // "京A12" gets a province and a letter but no number, because the number needs a length
            // over 4.
            if (carInfo.carNo != null && carInfo.carNo.length() > 3)
                plateLetterEdit.setText(carInfo.carNo.substring(1, 2));
            if (carInfo.carNo != null && carInfo.carNo.length() > 4)
                plateNumberEdit.setText(carInfo.carNo.substring(2, carInfo.carNo.length()));
            provinceSpinner.setTag(plateLetterEdit);

            if (!StringUtil.isEmpty(province)) {
                // Linear search of the province array for the parsed first character; if it is not
                // found, index stays -1 and the spinner keeps its default selection.
                String codes[] = this.getResources().getStringArray(R.array.array_provinces);
                int index = -1;
                for (int i = 0; i < codes.length; i++) {
                    if (province.equals(codes[i])) {
                        index = i;
                        break;
                    }
                }

                if (index >= 0) {
                    provinceSpinner.setSelection(index);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_save:
                // 添加修改抽离出来点击保存执行的操作
                province = provinceSpinner.getSelectedItem().toString();
                if (TextUtils.isEmpty(plateLetterEdit.getText())) {
                    Toast.makeText(this, "请输入车牌字母", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(plateNumberEdit.getText()) || plateNumberEdit.getText().length() < 5) {
                    Toast.makeText(this, "车牌号码不正确", Toast.LENGTH_SHORT).show();
                } else {
                    // Both typed parts are upper-cased, so province plus "a" plus "12b45" becomes
                    // province + "A12B45".
                    plateNo = province + plateLetterEdit.getText().toString().toUpperCase() + plateNumberEdit.getText().toString().toUpperCase();
                    new SaveCarInfoTask(this, this, true).execute();
                }
                break;
            case R.id.button_delete:
                //点击删除按钮
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("您确认要删除您的车牌号吗");
                // Confirming hands off to AddCarInfoDialogListener; cancelling goes to
                // AddCarDismissListener.
                builder.setPositiveButton("确定", new AddCarInfoDialogListener(this));
                builder.setNegativeButton("取消", new AddCarDismissListener(this));
                builder.show();
                break;
            case R.id.top_back:
                //CarInfoActivity中 点击车辆item跳转过来后 点击返回按钮
                finish();
                break;
        }
    }
}
