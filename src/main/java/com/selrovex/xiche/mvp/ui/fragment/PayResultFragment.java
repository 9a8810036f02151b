/*
 * Shows an order's code as text and as a QR bitmap, and keeps polling the presenter while the page
 * is visible. lazyLoad queries the order once and sets countdownSeconds positive. onResume then
 * starts a lifecycle-bound countdown whose every tick calls writeOff with the same order id. Each
 * tick stores the emitted value, so when the page resumes, a new countdown starts from where the
 * last one stopped.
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
import com.selrovex.xiche.app.utils.JsonUtils;
import com.selrovex.xiche.app.utils.QrCodeUtils;
import com.selrovex.xiche.framework.base.fragment.BaseFragment;
import com.selrovex.xiche.framework.util.RxHelper;
import com.selrovex.xiche.framework.util.ToastUtils;
import com.selrovex.xiche.mvp.contract.OrderDetailContract;
import com.selrovex.xiche.mvp.model.entity.CodeJson;
import com.selrovex.xiche.mvp.model.entity.OrderGetJson;
import com.selrovex.xiche.mvp.model.impl.OrderDetailModel;
import com.selrovex.xiche.mvp.presenter.WriteOffPresenter2;
import com.selrovex.xiche.mvp.ui.activity.PayResultActivity;
import com.orhanobut.logger.Logger;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Shows the order code and a QR code built from it. The order is re-queried on every countdown
 * tick, and the page closes once the merchant has written it off.
 */
public class PayResultFragment extends BaseFragment<WriteOffPresenter2> implements OrderDetailContract.OrderDetailView {

    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.tvJuanMa)
    TextView tvJuanMa;

    /**
     * Order id from the arguments, used for the initial query and for every writeOff call.
     */
    private String payOrderId;
    private String sn;

    // 大于 0 时，onResume 中以此值开始倒计时
    private int countdownSeconds = 0;

    /**
     * Stores both values under the same keys that initArguments reads back.
     */
    public static PayResultFragment newInstance(String orderSn, String orderId) {
        PayResultFragment fragment = new PayResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PayResultActivity.EXTRA_ORDER_SN, orderSn);
        bundle.putString(PayResultActivity.EXTRA_ORDER_ID, orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 开始倒计时，每次发射时重新查询订单
     */
    private void startCountdown(int seconds) {
        // bindLifecycle ends the subscription with the fragment's lifecycle; onResume starts a new
        // one.
        RxHelper.countdown(seconds)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        Logger.d("开始倒计时");
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        Logger.d("倒计时结束");
                    }
                })
                .compose(RxHelper.<Object>bindLifecycle(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object t) throws Exception {
                        Logger.d("当前倒计倒计时-->>" + t);
                        // The cast requires the countdown to emit integers. Storing the value lets
                        // onResume continue from it rather than from the start.
                        countdownSeconds = (int) t;
                        // 查询二维码
                        presenter.writeOff(payOrderId);
                    }
                });
    }

    @Override
    public void initArguments(Bundle args) {
        super.initArguments(args);
        payOrderId = args.getString(PayResultActivity.EXTRA_ORDER_ID);
        sn = args.getString(PayResultActivity.EXTRA_ORDER_SN);
    }

    @Override
    public void initViews(View view, ViewGroup root, Bundle savedInstanceState) {
    }

    @Override
    public void showOrder(OrderGetJson.OrderBean order) {
        // Replaces the sn from the arguments with the server's value before it is displayed and
        // encoded.
        sn = order.getSn();
        tvJuanMa.setText(sn);
        // The QR payload is the JSON form of a CodeJson built from "confirm" and the order sn. The
        // image is 250 dp converted to pixels, with the launcher icon as its logo.
        CodeJson codeJson = new CodeJson("confirm", sn);
        String codeContent = JsonUtils.toJson(codeJson);
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Bitmap code = QrCodeUtils.createQrCode(codeContent, ToastUtils.dpToPx(activity, 250.0f),
                logo, 0.25f, "0");
        ivCode.setImageBitmap(code);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_result;
    }

    @Override
    public WriteOffPresenter2 createPresenter() {
        return buildPresenter();
    }

    @Override
    public void lazyLoad() {
        // 获取订单详情，用于生成二维码
        presenter.queryOrder(payOrderId);
        // Any positive value makes onResume start the countdown.
        countdownSeconds = 99999;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从剩余秒数继续倒计时并刷新订单
        if (countdownSeconds > 0) {
            startCountdown(countdownSeconds);
        }
    }

    /**
     * Passes this fragment as the view, so order results arrive in showOrder.
     */
    public WriteOffPresenter2 buildPresenter() {
        OrderDetailModel model = new OrderDetailModel(app.getAppComponent().repositoryManager());
        return new WriteOffPresenter2(model, this, rxErrorHandler, app.getAppComponent().appManager(), app);
    }
}
