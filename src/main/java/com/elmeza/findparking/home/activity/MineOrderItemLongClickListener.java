/*
 * Long-pressing an order row asks for confirmation before deletion, wiring the prompt's buttons to
 * the delete and dismiss handlers.
 */
package com.elmeza.findparking.home.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;


class MineOrderItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MineOrderActivity activity;


    MineOrderItemLongClickListener(MineOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only unpaid orders get the prompt; the position is offset by one from adapter indices,
        // as in the tap handlers.
        if (!activity.orderAdapter.getOrders().get(position - 1).isPay()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("确定删除该订单吗？");
            builder.setNegativeButton("取消", new DismissDialogListener(this));
            builder.setPositiveButton("确定", new DeleteConfirmListener(this, position));
            builder.show();

        }
        // Returns true in every case, which consumes the long press so no normal item click
        // follows it.
        return true;
    }


}
