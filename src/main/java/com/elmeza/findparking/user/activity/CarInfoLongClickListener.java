/*
 * On a long press of a car row, records the row index and shows a delete confirmation. Confirming
 * runs DeleteCarConfirmListener, and cancelling only dismisses.
 */
package com.elmeza.findparking.user.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.elmeza.findparking.user.bean.CarInfoBean;

class CarInfoLongClickListener implements AdapterView.OnItemLongClickListener {

	final CarInfoActivity activity;

    CarInfoLongClickListener(CarInfoActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		final CarInfoBean carBean = activity.carInfos.get(position);
		// DeleteCarTask later removes carInfos at this index after a successful delete.
		activity.selectedIndex = position;
		new AlertDialog.Builder(activity).setTitle("提示")
			.setMessage("您确认要删除您的车牌号吗")
			.setPositiveButton("确定", new DeleteCarConfirmListener(this, carBean))
			.setNegativeButton("取消", new DeleteCarDismissListener(this)).show();
		// Returning false reports the long click to the list view as not consumed.
		return false;
	}
	
}
