/*
 * Builds the "mine" tab: a header with the user's nickname and avatar, and a menu of rows that
 * each open another screen. initViews injects the annotated views against the fragment's root view
 * and gives every row this fragment as its click listener, and onClick picks the screen by view
 * id. onActivityCreated creates the image loader, and onResume reloads the user from
 * UserSessionStore and refreshes the header each time the tab returns. onActivityResult copies
 * edited profile fields from a returned UserBean onto the cached user and updates the nickname.
 */
package com.elmeza.findparking.user.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvetro.util.StringUtil;
import com.elmeza.findparking.R;
import com.elmeza.findparking.base.ui.BaseFragment;
import com.elmeza.findparking.base.util.ViewInject;
import com.elmeza.findparking.base.util.ViewInjector;
import com.elmeza.findparking.user.activity.CarInfoActivity;
import com.elmeza.findparking.user.activity.MineCertActivity;
import com.elmeza.findparking.user.activity.MineLinkServiceActivity;
import com.elmeza.findparking.user.activity.MineMessageActivity;
import com.elmeza.findparking.user.activity.MineParkingVolumeActivity;
import com.elmeza.findparking.user.activity.ModifyPwdActivity;
import com.elmeza.findparking.user.activity.UsedAddressActivity;
import com.elmeza.findparking.user.activity.UserManagerCenterActivity;
import com.elmeza.findparking.user.activity.WalletActivity;
import com.elmeza.findparking.user.api.UserSessionStore;
import com.elmeza.findparking.user.bean.UserBean;
import com.elmeza.findparking.user.util.ImageLoader;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.user_center_layout)
    private RelativeLayout userCenterLayout; // 用户中心
    @ViewInject(R.id.icon_user)
    private ImageView avatarView;   // 头像
    @ViewInject(R.id.txt_user_name)
    private TextView nicknameView; // 姓名
    @ViewInject(R.id.layout_my_purse) // 我的钱包
    private RelativeLayout walletLayout;
    @ViewInject(R.id.layout_my_car)  // 我的车辆
    private RelativeLayout carInfoLayout;
    @ViewInject(R.id.address_manager_layout)  // 常用地址管理
    private RelativeLayout usedAddressLayout;
    @ViewInject(R.id.parking_volume_layout)  // 停车券
    private RelativeLayout parkingVolumeLayout;
    @ViewInject(R.id.layout_my_setting)  // 消息设置
    private RelativeLayout messageLayout;
    @ViewInject(R.id.rl_mine_set)  // 修改密码
    private RelativeLayout changePwdLayout;
    @ViewInject(R.id.rl_link_service) //联系客服
    private RelativeLayout linkServiceLayout;
    @ViewInject(R.id.layout_my_coupon) //车主认证
    private RelativeLayout certLayout;

    private UserSessionStore userSession;
    private UserBean user; // user对象
    private ImageLoader imageLoader; // 图片加载器


    /**
     * All nine rows share one listener, and onClick tells them apart by view id.
     */
    private void bindClicks() {
        userCenterLayout.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        carInfoLayout.setOnClickListener(this);
        usedAddressLayout.setOnClickListener(this);
        parkingVolumeLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        changePwdLayout.setOnClickListener(this);
        linkServiceLayout.setOnClickListener(this);
        certLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        // Injection needs getView(), so the fragment's root view must already exist when this
        // runs.
        ViewInjector.inject(this, getView());
        bindClicks();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs before onResume, so the loader exists when onResume loads the
        // avatar.
        imageLoader = new ImageLoader();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 用户信息修改
        if (resultCode == Activity.RESULT_CANCELED && data != null && data.hasExtra("userBean")) {
            UserBean edited = (UserBean) data.getSerializableExtra("userBean");
            // Only birthday, gender, nickname and car are copied onto the cached user; the phone
            // and avatar stay as they were.
            this.user.user_birthday = edited.user_birthday;
            this.user.user_gender = edited.user_gender;
            this.user.user_nickname = edited.user_nickname;
            this.user.user_car = edited.user_car;
            // An empty nickname falls back to the phone number.
            String nickname = StringUtil.isEmpty(this.user.user_nickname) ? this.user.user_phone : this.user.user_nickname;
            this.nicknameView.setText(nickname);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_center_layout:  // 用户中心
                startActivity(new Intent(getActivity(), UserManagerCenterActivity.class));
                break;
            case R.id.layout_my_purse:      // 我的钱包
                // Wallet, address, voucher, message, password, service and certification screens
                // are started through their own static intent builders; the user center and car
                // list use plain explicit intents.
                startActivity(WalletActivity.createIntent(getActivity()));
                break;
            case R.id.layout_my_car:     // 我的车辆
                startActivity(new Intent(getActivity(), CarInfoActivity.class));
                break;
            case R.id.address_manager_layout:     // 常用地址管理
                startActivity(UsedAddressActivity.newIntent(getActivity()));
                break;
            case R.id.parking_volume_layout:     // 停车券
                startActivity(MineParkingVolumeActivity.newIntent(getActivity()));
                break;
            case R.id.layout_my_setting:     //   消息设置
                startActivity(MineMessageActivity.newIntent(getActivity()));
                break;
            case R.id.rl_mine_set: // 修改密码
                startActivity(ModifyPwdActivity.newIntent(getActivity()));
                break;
            case R.id.rl_link_service: // 联系客服
                startActivity(MineLinkServiceActivity.newIntent(getActivity()));
                break;
            case R.id.layout_my_coupon:     //   车主认证
                startActivity(MineCertActivity.getStartIntent(getActivity()));
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is reloaded on every resume, so edits made on other screens show up when
        // returning to this tab.
        userSession = UserSessionStore.getInstance();
        user = userSession.loadUser(getActivity());
        // A nickname that is empty or is the literal two-character string "\"\"" is treated as
        // missing, so the phone number is shown instead.
        String nickname = StringUtil.isEmpty(user.user_nickname) || user.user_nickname.equals("\"\"") ? user.user_phone : user.user_nickname;
        this.nicknameView.setText(nickname);
        // With no avatar URL the image view keeps whatever it already shows.
        if (!StringUtil.isEmpty(user.user_avatar))
            imageLoader.load(user.user_avatar, avatarView);
    }
}
