/*
 * Shows the user's profile (phone, nickname, sex, avatar) and lets them change the nickname, sex
 * and avatar through UserInfoPresenter. lazyLoad asks the presenter for the profile, which comes
 * back through showUserInfo and fills the text views. Each nickname or sex change sends both
 * values together, reading the other one back from what the views currently show. An avatar change
 * passes two permission requests, then opens PictureSelector with request code 188, and
 * onActivityResult hands the picked file path to the presenter. A CouponRefreshEvent on the main
 * thread reloads the profile.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.event.CouponRefreshEvent;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.framework.util.PermissionHelper;
import com.selrovex.xiche.mvp.contract.UserInfoContract;
import com.selrovex.xiche.mvp.model.impl.ProfileModel2;
import com.selrovex.xiche.mvp.model.url.UrlHelper;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;
import com.selrovex.xiche.mvp.presenter.UserInfoPresenter;
import com.selrovex.xiche.mvp.ui.dialog.SelectSexDialogFragment;
import com.selrovex.xiche.mvp.ui.dialog.UpdateNameDialogFragment;
import com.selrovex.xiche.mvp.ui.popupWin.SexChoosePopup;
import com.selrovex.xiche.mvp.ui.widget.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The bound view fields are assigned by PersonalInfoFragment_ViewBinding, which sits in the same
 * package, so they must not be made private.
 */
public class PersonalInfoFragment extends BaseFragment<UserInfoPresenter> implements UserInfoContract.UserInfoView {
    @BindView(R.id.ivUserImg)
    ImageView ivUserImg;
    @BindView(R.id.lluserImg)
    LinearLayout lluserImg;
    @BindView(R.id.tvPhone)//电话号
            TextView tvPhone;
    @BindView(R.id.llZhangHao)
    LinearLayout llZhangHao;
    @BindView(R.id.tvNiCheng)//名字
            TextView tvNiCheng;
    @BindView(R.id.llNeCheng)
    LinearLayout llNeCheng;
    @BindView(R.id.tvXingBie)//性别
            TextView tvXingBie;
    @BindView(R.id.llXingBie)
    LinearLayout llXingBie;
    @BindView(R.id.twinklingRefreshLayout)
    TwinklingRefreshLayout twinklingRefreshLayout;

    /**
     * Created once in initViews and reused; showUpdateNameDialog checks isAdded so that a second
     * tap while the dialog is open does not add it again.
     */
    private UpdateNameDialogFragment updateNameDialog;//编辑姓名dialog
    private SelectSexDialogFragment selectSexDialog;

    /**
     * Sex picker built in initViews; its callbacks send "1" for male and "2" for female, the same
     * codes that showUserInfo decodes.
     */
    private SexChoosePopup sexChoosePopup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_info;
    }

    public static PersonalInfoFragment newInstance() {
        return new PersonalInfoFragment();
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        // Both choice callbacks read the nickname from tvNiCheng at tap time, so the nickname
        // shown on screen is what gets resent along with the new sex.
        sexChoosePopup = new SexChoosePopup(rootView);
        sexChoosePopup.setListener(new SexChoosePopup.SexChooseListener() {
            @Override
            public void onMaleSelected() {
                sexChoosePopup.dismiss();
                presenter.updateUserInfo(tvNiCheng.getText().toString().trim(), "1");
            }

            @Override
            public void onFemaleSelected() {
                sexChoosePopup.dismiss();
                presenter.updateUserInfo(tvNiCheng.getText().toString().trim(), "2");
            }

            @Override
            public void onCancelled() {
                sexChoosePopup.dismiss();
            }
        });
        sexChoosePopup.show();
        // Both pull directions are switched off on the refresh layout.
        twinklingRefreshLayout.setEnableRefresh(false);
        twinklingRefreshLayout.setEnableLoadmore(false);

        //初始化编辑昵称dialog
        updateNameDialog = new UpdateNameDialogFragment();
        updateNameDialog.setOnCommitListener(new UpdateNameDialogFragment.NameCommitListener() {
            @Override
            public void onCommit(View view, String name) {
                // An empty name from the dialog is dropped and no request is made.
                if (!TextUtils.isEmpty(name)) {
                    int sex;
                    String sexStr = tvXingBie.getText().toString().trim();
                    // Turns the shown label back into the code used by showUserInfo. "男" gives 1,
                    // "女" gives 2; any other text, including "未设置", is sent as 0.
                    if (sexStr.equals("男")) {
                        sex = 1;
                    } else if (sexStr.equals("女")) {
                        sex = 2;
                    } else {
                        sex = 0;
                    }
                    presenter.updateUserInfo(name, String.valueOf(sex));
                }
            }
        });

        //初始化性别选择dialog
        selectSexDialog = new SelectSexDialogFragment();//性别选择
        // The selected position is sent unchanged as the sex code, so position 2 becomes "2".
        selectSexDialog.setmOnItemSelectedListener(new SelectSexDialogFragment.SexSelectListener() {
            @Override
            public void onSexSelected(View view, String title, int position) {
                presenter.updateUserInfo(tvNiCheng.getText().toString().trim(), String.valueOf(position));
            }
        });


    }

    @Override
    public UserInfoPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void lazyLoad() {
        // Starts the first profile fetch; the result arrives later in showUserInfo.
        presenter.loadUserInfo();
    }

    @Override
    public void showUserInfo(UserInfoJson userInfoJson) {
        //初始化各种值
        UserInfoJson.UserBean user = userInfoJson.getUser();
        String mobile = user.getMobile();
        String iconUrl = user.getAvatar();
        tvPhone.setText(mobile);
        String userName = user.getNickname();
        tvNiCheng.setText(userName);

        // Sex code 1 is shown as "男" and 2 as "女". Any other value shows "未设置", which the name
        // dialog maps back to 0.
        int sex = user.getSex();
        String sexStr;
        switch (sex) {
            case 1:
                sexStr = "男";
                break;
            case 2:
                sexStr = "女";
                break;
            default:
                sexStr = "未设置";
                break;
        }
        tvXingBie.setText(sexStr);

        // With an empty avatar URL the image view is left as it is. Otherwise the path is passed
        // through UrlHelper.toApiUrl and loaded as a circle, showing the default drawable while
        // loading and on error.
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(activity)
                    .load(UrlHelper.toApiUrl(iconUrl))
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.touxaing)
                            .error(R.drawable.touxaing)
                            .centerCrop()
                            .transform(new GlideCircleTransform())
                            .priority(Priority.HIGH))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(ivUserImg);
        }
    }

    private void showUpdateNameDialog() {
        // The isAdded guard stops show from adding the same dialog instance a second time.
        if (!updateNameDialog.isAdded())
            updateNameDialog.show(getFragmentManager(), UpdateNameDialogFragment.class.getSimpleName());
    }



    /**
     * Storage permission is asked first, and storage plus camera only after that is granted. The
     * picker opens only when both requests succeed; a refusal at either step just shows a message.
     */
    private void requestPermissionsAndPickImage() {
        PermissionHelper.requestStoragePermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                PermissionHelper.requestStorageAndCamera(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        //相机相册权限已经都开启
                        //初始化PictureSelector
                        openPictureSelector();//打开图片选择器
                    }

                    @Override
                    public void onDenied() {
                        showMessage("Request  launchCamera permissons failure");
                    }
                }, activity.getRxPermissions(), activity.app.getAppComponent().rxErrorHandler());
            }

            @Override
            public void onDenied() {
                showMessage("Request externalStorage permissons failure");
            }
        }, activity.getRxPermissions(), activity.app.getAppComponent().rxErrorHandler());


    }

    /**
     * llZhangHao is bound to this handler but falls to the default case, so tapping it does
     * nothing.
     */
    @OnClick({R.id.llNeCheng, R.id.llXingBie, R.id.lluserImg, R.id.llZhangHao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llNeCheng:
                showUpdateNameDialog();//编辑昵称
                break;
            case R.id.llXingBie:
                sexChoosePopup.showAtBottom();
                break;
            case R.id.lluserImg:
                requestPermissionsAndPickImage();//更换头像
                break;
            default:
                break;
        }
    }

    /**
     * 打开图片选择器  编辑头像
     */
    private void openPictureSelector() {

        // Camera shots and compressed images are both written to the app's cache directory.
        String cacheDirPath =  activity.app.getAppComponent().cacheFile().getAbsolutePath();

        // A single image is picked with a square 1:1 crop and compression; request code 188 must
        // match the case in onActivityResult.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath(cacheDirPath)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(true)
                .compressSavePath(cacheDirPath)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(true)
                .previewEggs(true)
                .minimumCompressSize(100)
                .synOrAsy(false)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188://   压缩图片 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is used, which fits maxSelectNum(1).
                    LocalMedia localMedia = selectList.get(0);
                    String picPath = new String();
                    String desc = "";
                    // Chooses which file to upload. Cut but not compressed gives the crop path,
                    // and neither cut nor compressed gives the original path. Any compressed
                    // result, for example one both cut and compressed, gives the compressed path.
                    if (localMedia.isCut() && !localMedia.isCompressed()) {
                        picPath = localMedia.getCutPath();
                        desc += "裁剪过,";
                    } else if (!localMedia.isCompressed() && !(localMedia.isCut() && localMedia.isCompressed())) {
                        picPath = localMedia.getPath();
                        desc += "原图,";
                    } else {
                        picPath = localMedia.getCompressPath();
                        desc += "压缩过,或者裁剪同时压缩过,以最终压缩过图片为准,";
                    }
                    Logger.d(desc+"选择图片结果："+selectList+"-->>"+picPath);
                    // Only the local file path is passed; the upload itself is done by the
                    // presenter.
                    presenter.uploadAvatar(picPath);

                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Any posted CouponRefreshEvent triggers a reload; the null check skips it if no presenter
     * exists yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoEvent(CouponRefreshEvent event) {
        if (this.presenter != null)
            this.presenter.loadUserInfo();
    }

    /**
     * Builds the presenter with a ProfileModel2 over the app's repository manager; createPresenter
     * calls this.
     */
    public UserInfoPresenter buildPresenter() {
        ProfileModel2 mode = new ProfileModel2(app.getAppComponent().repositoryManager());
        return new UserInfoPresenter(mode, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }

}
