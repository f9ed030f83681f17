/*
 * Binds car entries to list rows, showing each car number and wiring a tap handler per row.
 * setCarInfos copies the given entries into the adapter's own list and refreshes. getView reuses
 * rows through a holder kept in the view tag. When tapped, the click listener looks the car up
 * again by position and starts AddCarInfoActivity with it as an extra.
 */
package com.elmeza.findparking.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.user.activity.AddCarInfoActivity;
import com.elmeza.findparking.user.bean.CarInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's cars; tapping a row's edit button opens AddCarInfoActivity with that car.
 */
public class CarInfoAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    Context context;
    ArrayList<CarInfoBean> carInfos;
    private String selectedCarNo = null;
    
    public CarInfoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        carInfos = new ArrayList<CarInfoBean>();
    }
    
    /**
     * Clears, then copies, so later adds or removals on the caller's list do not reach the
     * adapter. A null list throws at the size call.
     */
    public void setCarInfos(List<CarInfoBean> carInfos) {
    	Log.d("tag", String.valueOf(carInfos.size()));
    	this.carInfos.clear();
        this.carInfos.addAll(carInfos);
        notifyDataSetChanged();
    }
    

    @Override
    public int getCount() {
        return carInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return carInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CarInfoBean bean = carInfos.get(position);
        CarInfoHolder holder;
        // Only a freshly inflated row gets a new holder; recycled rows carry theirs in the view
        // tag.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.layout_listitem_carinfo, null);
            holder = new CarInfoHolder();
            holder.carNoView = (TextView) convertView.findViewById(R.id.tv_car_no);
            holder.editView = (TextView) convertView.findViewById(R.id.tv_delete);
            
            convertView.setTag(holder);
        } else {
            holder = (CarInfoHolder) convertView.getTag();
        }
        // Resets any scroll offset left on a recycled row so it is shown at its origin.
        convertView.scrollTo(0, 0);
        holder.carNoView.setText(bean.carNo);
        // A new listener is attached on every bind so a recycled row never keeps the previous
        // item's position.
        holder.editView.setOnClickListener(new CarInfoClickListener(position));
        return convertView;
    }

    private class CarInfoHolder{
        TextView carNoView;
        TextView editView;
    }
    
    private class CarInfoClickListener implements View.OnClickListener {
    	private final int position;
    	CarInfoClickListener(int position) {
			this.position = position;
		}
        @Override
        public void onClick(View v) {
        	CarInfoBean bean = carInfos.get(position);
        	Intent intent = new Intent(context, AddCarInfoActivity.class);
        	intent.putExtra("carInfoBean", bean);
        	context.startActivity(intent);
        }
    }
}
