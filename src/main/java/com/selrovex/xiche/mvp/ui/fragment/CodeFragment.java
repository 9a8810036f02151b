/*
 * Shows a gift code and its QR image, and keeps polling the server about that code while the
 * screen is visible. newInstance puts the code and a second string into the arguments, and
 * initArguments reads them back. lazyLoad writes the code into tvJuanMa and draws a QR code of a
 * JSON object holding the logged-in user's id and the gift id, with the launcher icon passed as
 * the logo. onResume starts a countdown from the last stored value, and each tick asks
 * WriteOffPresenter to check the write-off state.
 */
package com.selrovex.xiche.mvp.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selrovex.xiche.R;
import com.selrovex.xiche.app.App;
import com.selrovex.xiche.app.utils.JsonUtils;
import com.selrovex.xiche.app.utils.QrCodeUtils;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.framework.util.RxHelper;
import com.selrovex.xiche.framework.util.ToastUtils;
import com.selrovex.xiche.mvp.contract.ActionSubmitContract;
import com.selrovex.xiche.mvp.model.entity.GiftJson;
import com.selrovex.xiche.mvp.model.impl.ScanStatusModel;
import com.selrovex.xiche.mvp.presenter.WriteOffPresenter;
import com.selrovex.xiche.mvp.ui.activity.CodeActivity;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class CodeFragment extends BaseFragment<WriteOffPresenter> implements ActionSubmitContract.ActionSubmitView {
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.tvJuanMa)
    TextView tvJuanMa;
    private String giftId;
    private String title;

    /**
     * Both strings travel in the arguments bundle under CodeActivity's keys, so initArguments can
     * read them again after the fragment is recreated.
     */
    public static CodeFragment newInstance(String code, String url) {
        CodeFragment fragment = new CodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CodeActivity.EXTRA_CODE, code);
        bundle.putString(CodeActivity.EXTRA_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        giftId = bundle.getString(CodeActivity.EXTRA_CODE);
        title = bundle.getString(CodeActivity.EXTRA_URL);
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_code;
    }

    @Override
    public WriteOffPresenter createPresenter() {
        ScanStatusModel model = new ScanStatusModel(app.getAppComponent().repositoryManager());
        return new WriteOffPresenter(model, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }

    @Override
    public void lazyLoad() {
        tvJuanMa.setText(giftId);

        GiftJson giftJson = new GiftJson();
        // String concatenation turns the user id into text; this needs a logged-in user on App.
        giftJson.setUid(((App) app).getLoginUser().getUser().getId() + "");
        giftJson.setGiftid(giftId);
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The QR content is giftJson serialized to JSON, drawn at 250dp converted to pixels for
        // the current screen density.
        Bitmap bitmap = QrCodeUtils.createQrCode(JsonUtils.toJson(giftJson), ToastUtils.dpToPx(activity, 250f),
                logo, 0.25f, "0");
        ivCode.setImageBitmap(bitmap);
    }

    /**
     * Starts high so that polling runs for many ticks; each emission overwrites it so onResume can
     * restart from where the countdown stopped.
     */
    private int countdown = 99999;

    private void startCountdown(int count) {
        RxHelper.countdown(count).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                Logger.d("开始倒计时");
            }
        }).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
                // When the countdown ends it only logs, and polling stops with it.
                Logger.d("倒计时结束");
            }
        }).compose(RxHelper.bindLifecycle(CodeFragment.this)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object integer) throws Exception {
                Logger.d("当前倒计倒计时-->>" + integer);
                // The cast requires Integer emissions.
                countdown = (int) integer;

                // 每次计时都向服务端查询一次
                presenter.checkWriteOff();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: if the last stored value was 99990, returning to the screen starts a new
        // countdown from 99990; if 0 was stored, nothing restarts.
        if (countdown > 0) {
            startCountdown(countdown);
        }
    }
}
