/*
 * Base fragment that wraps each subclass layout in a shared outer layout: onCreateView inflates
 * the wrapper, inflates the layout from getLayoutId and adds it to the wrapper's content container
 * at full width and height. initViews is deferred to onActivityCreated, so subclasses run it once
 * both contentView and the host activity exist.
 */
package com.elmeza.findparking.base.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvetro.net.NetworkUtil;
import com.elmeza.findparking.R;

public abstract class BaseFragment extends Fragment {

    public View contentView;    // fragment的视图
    private View rootView;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_content, null);
        // Inflated without a parent, so the root layout params of the subclass layout are dropped
        // and the MATCH_PARENT params below replace them.
        contentView = inflater.inflate(getLayoutId(), null);
        ((LinearLayout) rootView.findViewById(R.id.content)).addView(contentView,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
        return rootView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 获取当前Fragment的布局
     */
    protected abstract int getLayoutId();
    
    /**
     * 初始化视图
     */
    protected abstract void initViews();
    
    /**
     * 判断网络是否可用
     */
    protected boolean isNetworkAvailable() {
        NetworkUtil mNetworkUtil = NetworkUtil.getInstance(getActivity());
        return mNetworkUtil.isNetworkAvailable();
    }
    
}
