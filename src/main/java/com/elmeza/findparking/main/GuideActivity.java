/*
 * Shows the guide as a ViewPager of three fixed drawables with a row of dot indicators. initGuide
 * builds the image list and hands it to setupPager. setupPager creates one dot per image, marks
 * the first one selected, and attaches a BannerPagerAdapter and a GuidePageChangeListener to the
 * pager. updateIndicator repaints the dots for a given page index, and the hidden skip image
 * carries a GuideFinishListener.
 */
package com.elmeza.findparking.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.elmeza.findparking.R;
import com.elmeza.findparking.adapter.BannerPagerAdapter;
import com.elmeza.findparking.base.storage.SharedPreferencesUtil;
import com.elmeza.findparking.base.ui.BaseActivity;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 */
@ViewInject(value = R.layout.activity_guide)
public class GuideActivity extends BaseActivity {

	Context context;
	SharedPreferencesUtil preferencesUtil;
	@ViewInject(value = R.id.guide_viewpager)
	private ViewPager viewPager;
	@ViewInject(value = R.id.indicator_group)
	private LinearLayout indicatorLayout;
	@ViewInject(value = R.id.guide_skip)
	ImageView skipButton;

	private List<Integer> guideImageIds;
	private ImageView[] indicatorImages; // ViewPager的滑动标记

	/**
	 * 更新滑动标记状态
	 * 
	 * @param position
	 *            滑动位置
	 */
	void updateIndicator(int position) {
		// Every dot is reset on each call, so at most one shows the selected drawable. A position
		// outside the array leaves all dots in the default state.
		for (int i = 0; i < indicatorImages.length; i++) {
			if (i == position) {
				indicatorImages[i].setImageResource(R.drawable.indicator_select);
			} else {
				indicatorImages[i]
						.setImageResource(R.drawable.indicator_default);
			}
		}
	}

	/**
	 * 初始化引导页面
	 * 
	 * @param context
	 *            上下文
	 */
	private void initGuide(Context context) {
		this.context = context;
		preferencesUtil = SharedPreferencesUtil.getInstance(this.context);

		// The skip image is hidden from the start, so its finish listener can only be reached if
		// something makes the image visible.
		skipButton.setVisibility(View.GONE);// 设置"跳过"按钮隐藏
		skipButton.setOnClickListener(new GuideFinishListener(this));

		// ViewPager数据
		guideImageIds = new ArrayList<Integer>();
		guideImageIds.add(R.drawable.guide_img_one);
		guideImageIds.add(R.drawable.guide_img_two);
		guideImageIds.add(R.drawable.guide_img_three);

		setupPager(guideImageIds);
	}

	private void setupPager(List<Integer> guideImageIds) {
		// The layout is cleared first so that running setup again still gives one dot per image.
		indicatorLayout.removeAllViews();
		indicatorImages = new ImageView[guideImageIds.size()];

		for (int i = 0; i < indicatorImages.length; i++) {
			ImageView imageView = new ImageView(context);
			imageView.setLayoutParams(new LayoutParams(10, 10));
			indicatorImages[i] = imageView;
			if (i == 0) {
				indicatorImages[i].setImageResource(R.drawable.indicator_select);
			} else {
				indicatorImages[i]
						.setImageResource(R.drawable.indicator_default);
			}

			// Each dot wraps its content and has 5 px on either side, which puts neighbouring dots
			// 10 px apart.
			LayoutParams params = new LayoutParams(new ViewGroup.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			params.leftMargin = 5;
			params.rightMargin = 5;
			indicatorLayout.addView(imageView, params);

			// 设置ViewPager数据
			BannerPagerAdapter adapter = new BannerPagerAdapter(context,
					guideImageIds);
			viewPager.setAdapter(adapter);
			viewPager.setOnPageChangeListener(new GuidePageChangeListener(this,
					guideImageIds));

			viewPager.setCurrentItem(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewInjector.inject(this, this);

		initGuide(this);
	}

}
