/*
 * Binds a list of section entries to rows that show either an order's parking details or an empty
 * placeholder. addSections and clear change the backing list and ask the view to redraw. getView
 * reuses the row's PinnedSectionViewHolder from the view tag, and inflates a fresh row when there
 * is no view or no holder. Each entry gets its mark and restriction text. An entry with an order
 * bean then shows the day or night icon, hourly badge, time range, price and unit, distance, owner
 * name and order count. An entry without one shows only the empty layout.
 */
package com.elmeza.findparking.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmeza.findparking.R;
import com.elmeza.findparking.home.bean.PinnedSectionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 附加PinnedSection的Adapter
 */
public class PinnedSectionAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<PinnedSectionBean> sections;

	public PinnedSectionAdapter(Context context) {
		this.context = context;
		this.sections = new ArrayList<>();

	}

	/**
	 * Returns null for a position at or past the end.
	 */
	public PinnedSectionBean getSection(int position) {
		return sections.size() > position ? sections.get(position) : null;
	}

	/**
	 * Returns the backing list itself, so changes made through it skip the notifyDataSetChanged
	 * that addSections and clear make.
	 */
	public ArrayList<PinnedSectionBean> getSections() {
		return sections;
	}

	public void addSections(List<PinnedSectionBean> sections) {
		this.sections.addAll(sections);
		notifyDataSetChanged();
	}

	public void clear() {

		sections.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return sections.size();
	}

	@Override
	public Object getItem(int position) {
		return getSection(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PinnedSectionBean section = getSection(position);

		PinnedSectionViewHolder holder = null;

		if (convertView == null) {

			com.umeng.a.a.a_2.d("12.26", position + "null");
			holder = new PinnedSectionViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.view_home_zone_list_item, null);

			holder.badgeIcon = (ImageView) convertView.findViewById(R.id.badge_icon);
			holder.dayIcon = (ImageView) convertView.findViewById(R.id.day_image);
			holder.emptyLayout = (RelativeLayout) convertView.findViewById(R.id.empty_layout);
			holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.content_layout);

			holder.restrictView = (TextView) convertView.findViewById(R.id.restrict_text);
			holder.distanceView = (TextView) convertView.findViewById(R.id.distance_text);

			holder.countView = (TextView) convertView.findViewById(R.id.order_count);
			holder.markView = (TextView) convertView.findViewById(R.id.mark_text);
			holder.nameView = (TextView) convertView.findViewById(R.id.name_text);
			holder.communityView = (TextView) convertView.findViewById(R.id.community_text);
			holder.typeView = (TextView) convertView.findViewById(R.id.type_text);
			holder.priceView = (TextView) convertView.findViewById(R.id.price_text);
			holder.unitView = (TextView) convertView.findViewById(R.id.price_unit);

			holder.hourBadge = (ImageView) convertView.findViewById(R.id.hour_badge);

			convertView.setTag(holder);
		} else {
			com.umeng.a.a.a_2.d("12.26", position + "else");
			holder = (PinnedSectionViewHolder) convertView.getTag();

			// A recycled view without a holder tag cannot be rebound, so a new row is inflated and
			// returned in its place.
			if (holder == null) {

				holder = new PinnedSectionViewHolder(this);

				convertView = LayoutInflater.from(context).inflate(R.layout.view_home_zone_list_item, null);

				holder.badgeIcon = (ImageView) convertView.findViewById(R.id.badge_icon);
				holder.dayIcon = (ImageView) convertView.findViewById(R.id.day_image);
				holder.emptyLayout = (RelativeLayout) convertView.findViewById(R.id.empty_layout);
				holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.content_layout);

				holder.restrictView = (TextView) convertView.findViewById(R.id.restrict_text);
				holder.distanceView = (TextView) convertView.findViewById(R.id.distance_text);

				holder.countView = (TextView) convertView.findViewById(R.id.order_count);
				holder.markView = (TextView) convertView.findViewById(R.id.mark_text);
				holder.nameView = (TextView) convertView.findViewById(R.id.name_text);
				holder.communityView = (TextView) convertView.findViewById(R.id.community_text);
				holder.typeView = (TextView) convertView.findViewById(R.id.type_text);
				holder.priceView = (TextView) convertView.findViewById(R.id.price_text);
				holder.unitView = (TextView) convertView.findViewById(R.id.price_unit);

				holder.hourBadge = (ImageView) convertView.findViewById(R.id.hour_badge);

				convertView.setTag(holder);
			}

		}

		// A null section, from a position past the end, leaves the row's old contents as they are.
		if (section != null) {

			if (section.markString != null) {

				holder.markView.setText(section.markString);
			} else {

				holder.markView.setText("");
			}

			// The restriction text appears only on the first row; other rows clear it so a
			// recycled first row does not carry it elsewhere.
			if (section.restrictString != null && position == 0) {

				holder.restrictView.setText(section.restrictString);
			} else {

				holder.restrictView.setText("");
			}

			if (section.userOrderBean != null) {

				holder.emptyLayout.setVisibility(View.GONE);
				holder.contentLayout.setVisibility(View.VISIBLE);

				// Day icon when isDayOrNight() is true or dayOrNight equals "2", night icon
				// otherwise; for example, isDayOrNight() false with dayOrNight "1" gives the night
				// icon.
				if (section.userOrderBean.isDayOrNight()) {

					holder.dayIcon.setImageResource(R.drawable.tag_pole_day);
				} else {

					if (section.userOrderBean.dayOrNight.equals("2")) {

						holder.dayIcon.setImageResource(R.drawable.tag_pole_day);
					} else {

						holder.dayIcon.setImageResource(R.drawable.tag_pole_night);
					}
				}

				// Ids prefixed "LS" are hourly orders: they show the badge, the text 小时订单 instead
				// of a time range, and the price unit /时 rather than /天.
				if (section.userOrderBean.rentsId.startsWith("LS")) {
					// 小时订单
					holder.hourBadge.setVisibility(View.VISIBLE);
				} else {
					// 非小时订单
					holder.hourBadge.setVisibility(View.GONE);
				}

				if (section.userOrderBean.communityName != null) {
					holder.communityView.setText(section.userOrderBean.communityName);
				} else {

					holder.communityView.setText("");
				}

				if (section.userOrderBean.rentsId.startsWith("LS")) {

					holder.typeView.setText("小时订单");
				} else {

					if (section.userOrderBean.getTimeRange() != null) {
						holder.typeView.setText(section.userOrderBean.getTimeRange());
					} else {

						holder.typeView.setText("");
					}
				}

				// Price and unit are cleared together when there is no rent price, so a unit never
				// shows without a number.
				if (section.userOrderBean.rentPrice != null) {
					holder.priceView.setText(section.userOrderBean.rentPrice);

					if (section.userOrderBean.rentsId.startsWith("LS")) {
						holder.unitView.setText("/时");
					} else {
						holder.unitView.setText("/天");
					}
				} else {

					holder.priceView.setText("");
					holder.unitView.setText("");
				}

				// A present distance gets the suffix "m", so "350" shows as 350m; a missing one
				// shows only "km".
				if (section.userOrderBean.distance != null) {
					holder.distanceView.setText(section.userOrderBean.distance + "m");
				} else {

					holder.distanceView.setText("km");
				}

				if (!TextUtils.isEmpty(section.userOrderBean.name)) {
					// 车主名字，只显示最后四位
					String ownerName = section.userOrderBean.name;
					// "ABCDEF" shows as "CDEF"; names of four characters or fewer show whole.
					holder.nameView.setText(ownerName.substring(Math.max(0, ownerName.length() - 4), ownerName.length()));
				} else {
					holder.nameView.setText("");
				}

				// In the same way, a missing order count shows only the unit 次, while a count of
				// "3" shows 3次.
				if (section.userOrderBean.orderCount != null) {
					holder.countView.setText(section.userOrderBean.orderCount + "次");
				} else {

					holder.countView.setText("次");
				}
			} else {

				// The placeholder replaces the content layout; the text views inside that layout
				// are hidden rather than reset, so they keep their old values.
				holder.emptyLayout.setVisibility(View.VISIBLE);
				holder.contentLayout.setVisibility(View.GONE);

			}

		}

		return convertView;
	}
}
