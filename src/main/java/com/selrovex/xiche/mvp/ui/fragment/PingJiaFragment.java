/*
 * Lets the user rate an order's goods with stars, write a comment and attach photos, then submits
 * them through ReviewPresenter. The order and goods ids come from the arguments set in
 * newInstance. lazyLoad builds a horizontal image list whose last entry is an empty add slot.
 * Tapping that slot runs two permission requests and PictureSelector with request code 188;
 * onActivityResult records the media and inserts its path before the slot. The commit button
 * builds a ReviewJson from the goods id, the text and the star count, and passes it along with the
 * adapter's image paths.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrovex.xiche.R;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.framework.util.PermissionHelper;
import com.selrovex.xiche.mvp.contract.UploadContract;
import com.selrovex.xiche.mvp.model.entity.ReviewJson;
import com.selrovex.xiche.mvp.model.impl.UploadModel;
import com.selrovex.xiche.mvp.presenter.ReviewPresenter;
import com.selrovex.xiche.mvp.ui.adapter.OrderCommentDescImgAdapter;
import com.selrovex.xiche.mvp.ui.activity.PingJiaActivity;
import com.selrovex.xiche.mvp.ui.viewHolder.OrderCommentDescImgAdapterHolder;
import com.selrovex.xiche.mvp.ui.widget.EmptyRecyclerView;
import com.selrovex.xiche.mvp.ui.widget.StarBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价2
 */
public class PingJiaFragment extends BaseFragment<ReviewPresenter> implements UploadContract.UploadView, OrderCommentDescImgAdapterHolder.OnItemEventListener {

    @BindView(R.id.ivGoodsImg)
    ImageView ivGoodsImg;//商品图标
    @BindView(R.id.tvPingFen)
    TextView tvPingFen;//评分数字
    @BindView(R.id.starBar)
    StarBar starBar;//评星
    @BindView(R.id.etMark)//留下您的意见
    EditText etMark;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    /*------------上传图片----------*/
    private OrderCommentDescImgAdapter adapter;
    /**
     * Position of the add slot last tapped; addImagePath inserts the new path there, which moves
     * the slot one place to the right.
     */
    private volatile int clickedPosition = 0;//被点击项
    /**
     * Picked media in pick order, used for preview; onDeleteClick removes the same index from this
     * list and from imagePaths.
     */
    private volatile List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Backing list for the adapter, replaced in lazyLoad; an empty string marks the add slot.
     */
    private volatile List<String> imagePaths = new ArrayList<>();
    /*------------------------*/
    private String orderId;//订单Id
    private String goodsId;//商品Id

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ping_jia;
    }

    /**
     * Both ids are stored in the arguments bundle under PingJiaActivity's keys and read back in
     * initArguments.
     */
    public static PingJiaFragment newInstance(String orderId, String goodsId) {
        PingJiaFragment fragment = new PingJiaFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PingJiaActivity.EXTRA_ORDER_ID, orderId);
        bundle.putString(PingJiaActivity.EXTRA_GOOD_ID, goodsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initArguments(Bundle args) {
        super.initArguments(args);
        this.orderId = args.getString(PingJiaActivity.EXTRA_ORDER_ID);
        this.goodsId = args.getString(PingJiaActivity.EXTRA_GOOD_ID);
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        // Starts at five stars, with the label set to "5.0分" to match.
        starBar.setStarMark(5);
        tvPingFen.setText("5.0分");
        starBar.setIntegerMark(true);
        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {//评星监听
            @Override
            public void onStarChange(float mark) {//评分改变
                // The label shows the float mark with its decimal, so 4 stars gives "4.0分".
                tvPingFen.setText(String.valueOf(mark) + "分");
            }
        });

    }


    /**
     * 删除上传图片列表
     */
    @Override
    public void onDeleteClick(View view, String path, int pos) {
        // The same index is removed from both lists before the adapter is refreshed.
        imagePaths.remove(pos);
        selectedMedia.remove(pos);
        adapter.notifyDataSetChanged();
    }

    /**
     * 添加图片 ，开启选择功能
     */
    @Override
    public void onItemClick(View view, String path, int pos, boolean isAdd) {
        if (isAdd) {
            clickedPosition = pos;
            checkPermissionAndPick();
        } else {
            // Tapping an existing photo opens PictureSelector's preview of selectedMedia at that
            // index.
            PictureSelector.create(fragment)
                    .externalPicturePreview(pos, selectedMedia);
        }
    }

    /**
     * 添加空项到imagePaths中
     */
    private void addEmptyImageItem() {
        // Appends the empty path that marks the add slot; the adapter must already exist because
        // notifyDataSetChanged is called on it.
        imagePaths.add(imagePaths.size(), "");
        adapter.notifyDataSetChanged();
    }


    /**
     * 添加照片到imagePaths中
     */
    private void addImagePath(String path) {
        // With [""] and a tap on slot 0, the path goes to index 0 and gives [path, ""], so the add
        // slot stays last.
        imagePaths.add(clickedPosition, path);
        adapter.notifyDataSetChanged();
    }


    /**
     * Storage permission is asked first, then storage plus camera; the picker opens only when both
     * requests are granted.
     */
    private void checkPermissionAndPick() {
        PermissionHelper.requestStoragePermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                PermissionHelper.requestStorageAndCamera(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        //相机相册权限已经都开启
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
     * 打开图片选择器
     */
    private void openPictureSelector() {
        String cacheDirPath = activity.app.getAppComponent().cacheFile().getAbsolutePath();

        // Same single-image pick as on the profile screen, but with a 3:2 crop ratio; request code
        // 188 must match onActivityResult.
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
                .withAspectRatio(3, 2)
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
    public ReviewPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void lazyLoad() {
        // Each run builds a fresh list and adapter and adds the add slot before the adapter is
        // attached to the horizontal list.
        imagePaths = new ArrayList<>();
        adapter = new OrderCommentDescImgAdapter(imagePaths);
        adapter.setOnItemEventListener(this);
        addEmptyImageItem();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> images;
                    images = PictureSelector.obtainMultipleResult(data);
                    /*--压缩图片 图片选择结果回调--*/
                    LocalMedia localMedia = images.get(0);
                    String picPath = new String();
                    String desc = "";
                    // Picks the crop path when the image is cut but not compressed, the original
                    // path when neither, and the compressed path otherwise.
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
                    Logger.d(desc + "选择图片结果：" + images + "-->>" + picPath);

                    // The media is appended to the end of selectedMedia, while its path is
                    // inserted at clickedPosition in imagePaths.
                    selectedMedia.add(localMedia);
                    addImagePath(picPath);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.btnCommit)
    public void onViewClicked() {
        String s = etMark.getText().toString().trim();// 您写下的意见
        // The float mark is truncated to an int, so 4.5 becomes 4; a grade of 0 or below ends the
        // click and nothing is sent.
        int grade = (int) starBar.getStarMark() ;// 获得 评 分
        if (grade <= 0) {
            return;
        }


        ReviewJson reviewJson = new ReviewJson();
        reviewJson.setGoods(this.goodsId);
        reviewJson.setContent(s);
        reviewJson.setGrade(""+grade);

        // Submission needs at least one entry from getInfos; if there are none, the click does
        // nothing.
        List<String> mInfo = adapter.getInfos();//获得所有图片路径
        if (mInfo.size() > 0) {
            presenter.submitReview(orderId,reviewJson,"0",mInfo);
        }
    }

    /**
     * Builds a ReviewPresenter over an UploadModel; createPresenter calls this.
     */
    public ReviewPresenter buildPresenter() {
        UploadModel model = new UploadModel(app.getAppComponent().repositoryManager());
        return new ReviewPresenter(model, this, rxErrorHandler,
                app.getAppComponent().appManager(), app);
    }
}
