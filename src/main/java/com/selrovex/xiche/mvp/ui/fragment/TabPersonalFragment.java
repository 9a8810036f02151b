/*
 * Shows the user's profile tab. A presenter from buildPresenter loads user info, a gift count and
 * a coupon count, and calls back showUserInfo, showBalance and showLiBaoCount to fill the header,
 * the VIP area and two badge counters. The same three loads run from lazyLoad, from
 * pull-to-refresh and from EventBus events for login, coupon changes and WeChat payment; the event
 * handlers skip the loads when the presenter is null. showUserInfo dereferences the
 * customer-service popup created in initViews, so initViews has to run first. Row clicks go to
 * onViewClicked, which sends six of its ten ids to the login screen when checkLogin fails.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.event.CouponAddedEvent;
import com.selrovex.xiche.app.event.CouponRefreshEvent;
import com.selrovex.xiche.app.event.LoginEvent;
import com.selrovex.xiche.app.event.TabSwitchEvent;
import com.selrovex.xiche.app.event.WxPayEvent;
import com.selrovex.xiche.app.utils.DateUtils;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.framework.util.PhoneUtils;
import com.selrovex.xiche.framework.util.PreferenceUtils;
import com.selrovex.xiche.mvp.contract.UserCenterContract;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;
import com.selrovex.xiche.mvp.model.impl.UserModel;
import com.selrovex.xiche.mvp.model.url.UrlHelper;
import com.selrovex.xiche.mvp.presenter.UserAssetPresenter;
import com.selrovex.xiche.mvp.ui.activity.FanKuiActivity;
import com.selrovex.xiche.mvp.ui.activity.LoginDXActivity;
import com.selrovex.xiche.mvp.ui.activity.PersonalInfoActivity;
import com.selrovex.xiche.mvp.ui.activity.SettingActivity;
import com.selrovex.xiche.mvp.ui.activity.ShouCangActivity;
import com.selrovex.xiche.mvp.ui.activity.UserCouponActivity;
import com.selrovex.xiche.mvp.ui.activity.UserLiBaoListActivity;
import com.selrovex.xiche.mvp.ui.popupWin.KeFuPopup;
import com.selrovex.xiche.mvp.ui.widget.GlideCircleTransform;
import com.selrovex.xiche.mvp.ui.widget.RefreshLoadingView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class TabPersonalFragment extends BaseFragment implements UserCenterContract.UserCenterView {

    /**
     * Injected from the layout given by getLayoutId; the fields hold views only while the
     * fragment's view is bound.
     */
    @BindView(R.id.ivUserImg)
    ImageView ivUserImg;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvVipTime)
    TextView tvVipTime;
    @BindView(R.id.ivVIP)
    ImageView ivVIP;
    @BindView(R.id.tvYuE)
    TextView tvYuE;
    @BindView(R.id.tvBuyNum)
    TextView tvBuyNum;
    @BindView(R.id.tvKaBaoShu)
    TextView tvKaBaoShu;
    /**
     * Badge filled by showBalance and hidden there for counts of zero or below.
     */
    @BindView(R.id.tvLiBaoCount)
    TextView tvLiBaoCount;
    /**
     * Badge filled by showLiBaoCount, following the same hide-at-zero rule.
     */
    @BindView(R.id.tvCouponCount)
    TextView tvCouponCount;
    @BindView(R.id.llJiaRuVIP)
    LinearLayout llJiaRuVIP;
    @BindView(R.id.llPersonalInfo)
    LinearLayout llPersonalInfo;
    @BindView(R.id.llShouChang)
    LinearLayout llShouChang;
    @BindView(R.id.llYiJianFanKui)
    LinearLayout llYiJianFanKui;
    @BindView(R.id.llSetting)
    LinearLayout llSetting;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @BindView(R.id.llPersonalInfoHeader)
    LinearLayout llPersonalInfoHeader;
    @BindView(R.id.llShared)
    LinearLayout llShared;
    /**
     * Made visible only when the user's company_id parses to a number greater than zero.
     */
    @BindView(R.id.ivCompany)
    ImageView ivCompany;

    /**
     * Takes no arguments; all data arrives later through lazyLoad, refresh and the event handlers.
     */
    public static BaseFragment newInstance() {
        return new TabPersonalFragment();
    }

    /**
     * Created in initViews. showUserInfo stores the manager phone in it, and onBusinessClick reads
     * that phone back.
     */
    private KeFuPopup keFuPopup;

    /**
     * The launcher icon is written to shared_img.png in the cache directory only when that file
     * does not exist yet, and imagePath then becomes the path saveBitmap returns. Once the file
     * exists, later shares reuse it without decoding the bitmap again.
     */
    private void shareApp() {

        File dir = app.getAppComponent().cacheFile();
        File file = new File(dir, "shared_img.png");
        String imagePath = file.getAbsolutePath();
        if (!file.exists()) {//默认本地图片不存在，则保存图片到指定目录

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            imagePath = PreferenceUtils.saveBitmap(activity, bitmap, file);
        }

        // Success, error and cancel from the share sheet are only logged and do not change the UI.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle("标题");
        oks.setText(getString(R.string.app_name) + ",这款App很不错！");

        oks.setImagePath(imagePath);
        oks.setUrl("share.example/app");
        // 设置回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int code, HashMap<String, Object> result) {
                Logger.d("onComplete:" + code);
            }

            @Override
            public void onError(Platform platform, int code, Throwable throwable) {
                Logger.d("code:" + code + "_ msg:" + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int code) {
                Logger.d("onCancel:" + code);
            }
        });
        // 启动分享GUI
        oks.show(activity);
    }

    @Override
    public void showBalance(int blanceNum) {
        // A count of zero or below hides the badge instead of showing 0; for example, 3 shows "3",
        // while 0 or -1 hides it.
        if (blanceNum <= 0) {
            tvLiBaoCount.setVisibility(View.GONE);
        } else {
            tvLiBaoCount.setVisibility(View.VISIBLE);
            tvLiBaoCount.setText(String.valueOf(blanceNum));
        }
    }

    @Override
    public void initViews(View parentView, ViewGroup container, Bundle savedInstanceState) {


        // Pull-down refresh only, since load-more is disabled. Each pull reruns the same three
        // presenter loads as lazyLoad.
        RefreshLoadingView header = new RefreshLoadingView(activity);
        header.setArrowResource(R.drawable.arrow);
        header.setTextColor(0xff745d5c);
        twinklingRefreshLayout.setHeaderView(header);
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setEnableLoadmore(false);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                ((UserAssetPresenter) presenter).loadUserInfo();//用户信息

                ((UserAssetPresenter) presenter).loadGiftCount(false, true);//礼包
                ((UserAssetPresenter) presenter).loadBonusCount(false, true);//优惠券

            }
        });

        keFuPopup = new KeFuPopup(parentView);
        keFuPopup.setListener(new KeFuPopup.KeFuClickListener() {
            @Override
            public void onServiceClick() {//拨打服务热线

                // The service line always dials a fixed number, independent of the loaded user.
                PhoneUtils.call(activity, "4000000000");

            }

            @Override
            public void onBusinessClick() {//拨打客服

                String kefuPhone = keFuPopup.getKeFuText();
                // When the stored manager phone is empty or exactly "0", the R.string.lianXiZongBu
                // message is shown instead of dialing.
                if (TextUtils.isEmpty(kefuPhone) || "0".equals(kefuPhone)) {
                    showMessage(getString(R.string.lianXiZongBu));
                    return;
                }
                PhoneUtils.call(activity, kefuPhone);

            }
        });
        keFuPopup.initPopup();
    }

    /**
     * 显示信息
     *
     * @param userInfoJson
     */
    @Override
    public void showUserInfo(UserInfoJson userInfoJson) {

        // getUser() is dereferenced directly, so the response must carry a user. The manager phone
        // reaches the popup before any view is updated.
        UserInfoJson.UserBean user = userInfoJson.getUser();
        user.getBonus_num();

        String kefuPhone = user.getManager_phone();
        keFuPopup.setKeFuText(kefuPhone);

        String user_logo = user.getAvatar();
        String nickname = user.getNickname();
        String username = user.getUsername();
        String mobile = user.getMobile();
        String money = user.getMoney();//余额
        long vipStartTime = user.getVip_start_time();//会员开通时间
        long vipEndTime = user.getVip_end_time();//会员到期时间
        int isVip = user.getIs_vip();//是否是vip
        String company_id = user.getCompany_id();//是否是商家
        // isEmpty guards the parse, so a missing id hides the badge. For example, "12" shows it
        // and "0" hides it, while non-numeric text makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(company_id) && Integer.parseInt(company_id) > 0) {
            ivCompany.setVisibility(View.VISIBLE);
        } else {
            ivCompany.setVisibility(View.GONE);
        }
        // Only is_vip equal to 1 counts as a member. Any other value shows the join row and hides
        // the VIP icon and the date line.
        if (isVip == 1) {//已经开通会员
            llJiaRuVIP.setVisibility(View.GONE);
            ivVIP.setVisibility(View.VISIBLE);

            // The date line needs both timestamps to be positive. Each is formatted with
            // DateUtils.DATE_PATTERN and joined as the VIP_TEIM prefix, then start, " 至 ", then
            // end.
            if (vipStartTime > 0 && vipEndTime > 0) {
                tvVipTime.setVisibility(View.VISIBLE);
                String vipStart = DateUtils.formatTimestamp(vipStartTime + "", DateUtils.DATE_PATTERN);
                String vipEnd = DateUtils.formatTimestamp(vipEndTime + "", DateUtils.DATE_PATTERN);
                tvVipTime.setText(getString(R.string.VIP_TEIM) + vipStart + " 至 " + vipEnd);
            } else {
                tvVipTime.setVisibility(View.GONE);
            }

        } else {
            llJiaRuVIP.setVisibility(View.VISIBLE);
            ivVIP.setVisibility(View.GONE);//此时的会员图标
            tvVipTime.setVisibility(View.GONE);
        }

        // A non-empty nickname replaces the username for display; for example, nickname "" with
        // username "abc" shows "abc".
        if (!TextUtils.isEmpty(nickname)) {
            username = nickname;
        }
        tvName.setText(username);

        tvPhone.setText(mobile);

        // money is shown exactly as received with the 元 suffix appended, with no number
        // formatting.
        tvYuE.setText(money + "元");

        // With no avatar the image view is left as it was. Otherwise the path is resolved through
        // UrlHelper.toApiUrl and loaded centre-cropped into a circle, using touxaing as both the
        // placeholder and the error image.
        if (!TextUtils.isEmpty(user_logo)) {
            RequestManager manager = Glide.with(activity);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.touxaing)
                    .error(R.drawable.touxaing);
            manager.load(UrlHelper.toApiUrl(user_logo))
                    .apply(options.centerCrop().transform(new GlideCircleTransform()).priority(Priority.HIGH))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(ivUserImg);//logo
        }

    }

    @Override
    public void showLiBaoCount(int giftNum) {
        // Same rule as showBalance: counts of zero or below hide the badge.
        if (giftNum <= 0) {
            tvCouponCount.setVisibility(View.GONE);
        } else {
            tvCouponCount.setVisibility(View.VISIBLE);
            tvCouponCount.setText(String.valueOf(giftNum));
        }
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // Ends any refresh animation still running on the layout.
        twinklingRefreshLayout.finishRefreshing();
    }


    @Override
    public void onBeforeDestroy() {
        super.onBeforeDestroy();
        twinklingRefreshLayout.finishLoadmore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmenbt_tab_personal;
    }


    @Override
    public Object createPresenter() {
        // The rest of the fragment casts the stored presenter to UserAssetPresenter, so whatever
        // this returns must stay that type.
        return buildPresenter();
    }

    /**
     * Unlike the event handlers, this casts and calls presenter without a null check, so it needs
     * the presenter to exist already.
     */
    @Override
    public void lazyLoad() {
        ((UserAssetPresenter) presenter).loadUserInfo();//用户信息

        ((UserAssetPresenter) presenter).loadGiftCount(false, true);//礼包
        ((UserAssetPresenter) presenter).loadBonusCount(false, true);//优惠券
    }


    /**
     * ThreadMode.MAIN delivers the event on the UI thread. The null check skips the reload when
     * the event arrives while no presenter is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (presenter != null) {
            ((UserAssetPresenter) presenter).loadUserInfo();//用户信息
            ((UserAssetPresenter) presenter).loadGiftCount(false, true);//礼包

            ((UserAssetPresenter) presenter).loadBonusCount(false, true);//优惠券

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoEvent(CouponRefreshEvent event) {
        if (presenter != null) {
            ((UserAssetPresenter) presenter).loadUserInfo();//用户信息

            ((UserAssetPresenter) presenter).loadGiftCount(false, true);//礼包
            ((UserAssetPresenter) presenter).loadBonusCount(false, true);//优惠券
        }
    }

    /**
     * 支付完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent event){
        if (presenter != null) {
            ((UserAssetPresenter) presenter).loadUserInfo();//用户信息

            ((UserAssetPresenter) presenter).loadGiftCount(false, true);//礼包
            ((UserAssetPresenter) presenter).loadBonusCount(false, true);//优惠券
        }
    }


    /**
     * 添加优惠券
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnAddCouponEvent(CouponAddedEvent event) {
        // Same reload as the other events, but the two counts are requested before the user info.
        if (presenter != null) {
            ((UserAssetPresenter) presenter).loadGiftCount(false, true);//礼包
            ((UserAssetPresenter) presenter).loadBonusCount(false, true);//优惠券
            ((UserAssetPresenter) presenter).loadUserInfo();//用户信息
        }
    }


    @OnClick({R.id.llPersonalInfo, R.id.llShouChang, R.id.llYouHuiJuan, R.id.llYiJianFanKui
            , R.id.llSetting, R.id.llJiaRuVIP, R.id.llKeFu, R.id.llLiBao, R.id.llPersonalInfoHeader
            , R.id.llShared})
    public void onViewClicked(View view) {
        // Each of the login-gated ids opens LoginDXActivity and returns when checkLogin fails, so
        // the target screen is not opened on that tap.
        switch (view.getId()) {
            case R.id.llPersonalInfoHeader:
            case R.id.llPersonalInfo:
                if (!((App) app).checkLogin(TabPersonalFragment.this)) {
                    LoginDXActivity.start(activity);
                    return;
                }
                PersonalInfoActivity.startPersonalInfo(activity);
                break;
            case R.id.llShouChang:
                if (!((App) app).checkLogin(TabPersonalFragment.this)) {
                    LoginDXActivity.start(activity);
                    return;
                }
                ShouCangActivity.startFavorites(activity);
                break;
            case R.id.llYouHuiJuan:
                if (!((App) app).checkLogin(TabPersonalFragment.this)) {
                    LoginDXActivity.start(activity);
                    return;
                }
                app.getAppComponent().appManager().startActivity(UserCouponActivity.class);
                break;
            case R.id.llLiBao:
                if (!((App) app).checkLogin(TabPersonalFragment.this)) {
                    LoginDXActivity.start(activity);
                    return;
                }
                app.getAppComponent().appManager().startActivity(UserLiBaoListActivity.class);
                break;
            case R.id.llYiJianFanKui:
                if (!((App) app).checkLogin(TabPersonalFragment.this)) {
                    LoginDXActivity.start(activity);
                    return;
                }
                FanKuiActivity.start(activity);
                break;
            // Settings, VIP, customer service and share work without login.
            case R.id.llSetting:
                SettingActivity.startSetting(activity);
                break;
            case R.id.llJiaRuVIP:
                // No screen opens here; a TabSwitchEvent carrying 2 is posted for whichever
                // subscriber handles tab switching.
                org.greenrobot.eventbus.EventBus.getDefault().post(new TabSwitchEvent(2));
                break;
            case R.id.llKeFu:

                keFuPopup.show();

                break;
            case R.id.llShared:
                shareApp();
                break;
        }
    }


    public UserAssetPresenter buildPresenter() {
        // The model is built on the app component's repository manager. This fragment is passed as
        // the view, together with the shared rxErrorHandler, the app manager and the app.
        UserModel imp = new UserModel(app.getAppComponent().repositoryManager());
        return new UserAssetPresenter(imp, this, rxErrorHandler,
                app.getAppComponent().appManager(), app);
    }

}
