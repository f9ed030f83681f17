/*
 * Binds a list of c items from the AMap library to two-line rows in the city picker item layout.
 * addPois appends and asks the view to redraw; there is no clear, so items only accumulate.
 * getView reuses each row's PoiViewHolder from the view tag and fills the title and address lines
 * from the item's accessors.
 */
package com.elmeza.findparking.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.c.a.c;
import com.elmeza.findparking.R;

import java.util.ArrayList;
import java.util.List;

public class PoiListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<c> pois;

    public PoiListAdapter(Context context) {
        this.context = context;
        this.pois = new ArrayList<>();
    }

    public c getPoi(int position) {
        // Returns null for a position at or past the end, and getView then leaves the row's old
        // text unchanged.
        return pois.size() > position ? pois.get(position) : null;
    }

    public void addPois(List<c> pois) {
        this.pois.addAll(pois);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public Object getItem(int position) {
        return getPoi(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        c poi = getPoi(position);

        PoiViewHolder holder = null;
        if (convertView == null) {

            holder = new PoiViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.view_city_picker_list_item, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.title_text);
            holder.addressView = (TextView) convertView.findViewById(R.id.address_text);

            convertView.setTag(holder);
        }
        else {
            holder = (PoiViewHolder) convertView.getTag();
        }

        if (poi != null) {

            holder.titleView.setText(poi.e());
            String areaCodeString = "";

            String cityCode = poi.c();
            // Only the third ';'-separated part of c() is used, and only when there are at least
            // three parts. "a;b;x" gives "x", while "a;b" gives an empty prefix, so the address
            // starts with a space.
            String[] cityCodes = cityCode.split(";");

            if (cityCodes.length > 2) {
                areaCodeString = cityCodes[2];
            }

            holder.addressView.setText(areaCodeString + " " + poi.b() + poi.a() + poi.f());
        }

        return convertView;
    }
}
