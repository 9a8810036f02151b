/*
 * Base MVP presenter. It holds the model and view, registers itself with EventBus when
 * constructed, and runs work through RxJava chains. Each chain is subscribed on the main thread,
 * shows and hides view indicators around the work, is bound to the view's lifecycle and sends
 * errors to the RxErrorHandler. Every Disposable is collected in one CompositeDisposable.
 * onDestroy unregisters from EventBus, clears the subscriptions, destroys the model and nulls all
 * references, so the process helpers must be called between construction and onDestroy.
 */
package com.selrovex.xiche.framework.mvp;

import android.app.Application;

import com.selrovex.xiche.framework.R;
import com.selrovex.xiche.framework.base.RxErrorHandleSubscriberFix;
import com.selrovex.xiche.framework.integration.AppManager;
import com.selrovex.xiche.framework.utils.DeviceUtils;
import com.selrovex.xiche.framework.utils.ThreadSchedulers;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    //和页面绑定的viewview
    protected V mRootView;
    //用户管理核心类
    protected AppManager mAppManager;
    protected Application mApplication;
    protected RxErrorHandler mErrorHandler;
    //model
    protected M mModel;
    //管理presenter的rx事件流。这里集中管理presenter所有事件,是因为这些所发出
    //的应该都和当前组件绑定
    protected CompositeDisposable mCompositeDisposable;

    public BasePresenter(M model, V rootView, RxErrorHandler handler,
                         AppManager appManager, Application application) {
        this.mModel = model;
        this.mRootView = rootView;
        this.mApplication = application;
        this.mErrorHandler = handler;
        this.mAppManager = appManager;
        // onStart runs inside the constructor, before any subclass field initializer or
        // constructor body. An override of useEventBus must therefore return a fixed value rather
        // than read subclass fields.
        onStart();//初始化一下变量
    }

    /**
     * This constructor and the no-argument one leave the model, error handler and application
     * null. The network helpers read mApplication and every helper passes mErrorHandler, so those
     * fields must be set before use.
     */
    public BasePresenter(V view) {
        this.mRootView = view;
        onStart();
    }
    public BasePresenter() {
        onStart();
    }
    @Override
    public void onStart() {
        if (useEventBus()) {
            // EventBus rejects registration of a class with no @Subscribe method, and onEvent
            // below guarantees there is one.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Subscriptions are cleared before the view and model are nulled, so running chains stop
        // first and their callbacks do not touch null fields.
        unDispose();
        //释放资源
        if (mModel != null) {
            mModel.onDestroy();//释放不能马上就置为null
        }
        this.mModel = null;
        this.mRootView = null;
        this.mCompositeDisposable = null;
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * An empty main-thread handler for String events at priority 100. It makes registration
     * succeed for subclasses that declare no subscriber, and every registered presenter receives
     * each posted String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onEvent(String onActivityCurrentEvent) {

    }

    /**
     * 是否使用eventBus,默认是使用(true)，
     *
     * @return
     */
    protected boolean useEventBus() {
        return true;
    }

    //一个事件调一次过程
    protected void processFun(Consumer process) {
        // mRootView is cast to LifecycleProvider, so the view must implement it or the cast throws
        // ClassCastException.
        addDispose(ThreadSchedulers.processFunBindLifecycle(process, (LifecycleProvider) mRootView, mErrorHandler));
    }

    //doOnSubscribe.show出，doFinally隐藏
    protected void processFunWithLoding(Consumer process) {
        addDispose(ThreadSchedulers.processFunBindLifecycle(process, new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                Logger.w("showLoading");
                mRootView.showLoading();//显示进度条，这里的时间为代码真正执行的时间
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                Logger.w("hideLoading");
                mRootView.hideLoading();
            }
        }, (LifecycleProvider) mRootView, mErrorHandler));
    }

    //IO串行话执行，运算控制不在主线程去运行
    protected void processFunOnMain(Consumer process) {
        addDispose(ThreadSchedulers.processFunOnMainBindLifecycle(process, (LifecycleProvider) mRootView, mErrorHandler));
    }

    //IO串行，延时运算在主线程运行
    protected void processFunDelayOnMain(Consumer<Integer> process, int delay) {
        // just(-1) emits -1 after the delay. For example, with delay 500, process.accept(-1) runs
        // on the main thread about 500 ms after subscribing. delay emits on its own scheduler, and
        // observeOn brings the value back to the main thread. The lower subscribeOn(main) decides
        // where doOnSubscribe runs.
        Disposable s = Observable.just(-1).delay(delay, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .doOnSubscribe((Disposable disposable) -> {
                    //doOnSubscribe,该改动被切换到主线程
                    Logger.w("doOnSubscribe");
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                //保证subscribe被调用在主线程，即doOnSubscribe被调用在主线程，并且它后面的代码直接执行在主线程中
                .observeOn(AndroidSchedulers.mainThread())
                //动态切换observeOn方法之后代码直接执行所在的线程
                .doAfterTerminate(() -> {
                    //直接被调用在主线程了
                    Logger.w("doAfterTerminate");
                })
                .compose(ThreadSchedulers.bindToLifecycle(mRootView))//绑定生命周期
                .subscribe(process, new RxErrorHandleSubscriberFix(mErrorHandler));
        addDispose(s);
    }

    //显示loading的控制运行在主线程，运算的运行在主线程
    protected void processFunOnMainWithLoding(Consumer<Integer> process) {

        Disposable s = Observable.just(-1).subscribeOn(Schedulers.io())
                .doOnSubscribe((Disposable disposable) -> {
                    //doOnSubscribe,该改动被切换到主线程
                    Logger.w("doOnSubscribe");
                    // showLoading runs before the -1 trigger reaches process, and doAfterTerminate
                    // hides it after process completes or fails.
                    mRootView.showLoading();//显示进度条，这里的时间为代码真正执行的时间
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                //保证subscribe被调用在主线程，即doOnSubscribe被调用在主线程，并且它后面的代码直接执行在主线程中
                .observeOn(AndroidSchedulers.mainThread())
                //动态切换observeOn方法之后代码直接执行所在的线程
                .doAfterTerminate(() -> {
                    //直接被调用在主线程了
                    Logger.w("doAfterTerminate");
                    mRootView.hideLoading();//隐藏进度条
                })
                .compose(ThreadSchedulers.bindToLifecycle(mRootView))//绑定生命周期
                .subscribe(process, new RxErrorHandleSubscriberFix(mErrorHandler));
        addDispose(s);

    }

    //过程运行到支线程
    protected <T> void processNetFunOnMain(Observable<T> netType, Consumer<? super T> process) {
        Disposable s = netType
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Disposable disposable) -> {
                    //doOnSubscribe,该改动被切换到主线程
                    //doOnSubscribe可以和dooAfterTeminate等方法结合一起，相当于有顺序的 配对执行，类似于java7的try catch 资源释放的问题
                    Logger.w("doOnSubscribe");
                    // When offline, disposing here cancels the chain, so the consumer is never
                    // called. doAfterTerminate does not run either, because disposal is not
                    // termination.
                    if (!DeviceUtils.netIsConnected(mApplication)) {
                        mRootView.showMessage(mApplication.getString(R.string.notNetConnected));
                        //注意disposable在 这个代码作用域定义的
                        disposable.dispose();//关闭网络操作
                    }
                })

                .subscribeOn(AndroidSchedulers.mainThread())//保证subscribe被主线程调用了
                .observeOn(AndroidSchedulers.mainThread())//动态切换observeOn方法之后代码直接执行所在的线程
                .doAfterTerminate(() -> {
                    //直接被调用在主线程了
                    Logger.w("doAfterTerminate");
                })
                .compose(ThreadSchedulers.bindToLifecycle(mRootView))//绑定生命周期
                .subscribe(process, new RxErrorHandleSubscriberFix(mErrorHandler));
        addDispose(s);
    }

    //显示loading的控制运行在主线程，运算的运行在自定义线程
    protected <T> void processNetFunWithLodingOnMain(Observable<T> netType, Consumer<? super T> process) {
        Disposable s = netType
                .subscribeOn(Schedulers.io())//当前可见入口前都使用了subscribeOn(AndroidSchedulers.mainThread())切换到主线程
                .doOnSubscribe((Disposable disposable) -> {
                    //doOnSubscribe,该改动被切换到主线程
                    //doOnSubscribe可以和dooAfterTeminate等方法结合一起，相当于有顺序的 配对执行，类似于java7的try catch 资源释放的问题
                    // 因为上下文在主线程因此，这里的show和finish的改动在主线程
                    Logger.w("doOnSubscribe");
                    if (!DeviceUtils.netIsConnected(mApplication)) {
                        mRootView.showMessage(mApplication.getString(R.string.notNetConnected));
                        //注意disposable在 这个代码作用域定义的
                        disposable.dispose();//关闭网络操作
                    } else {
                        // Loading is shown only when connected, so the offline path has nothing
                        // left on screen to hide.
                        mRootView.showLoading();//显示进度条，这里的时间为代码真正执行的时间
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())//保证subscribe被主线程调用了
                .observeOn(AndroidSchedulers.mainThread())//动态切换observeOn方法之后代码直接执行所在的线程
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();//隐藏进度条
                })
                .compose(ThreadSchedulers.bindToLifecycle(mRootView))//绑定生命周期
                .subscribe(process, new RxErrorHandleSubscriberFix(mErrorHandler));
        addDispose(s);
    }

    protected <T> void processNetFunWithRefreshOnMain(Observable<T> netType, Consumer<? super T> process) {

        Disposable s = netType
                .subscribeOn(Schedulers.io())//当前可见入口前都使用了subscribeOn(AndroidSchedulers.mainThread())切换到主线程
                .doOnSubscribe((Disposable disposable) -> {
                    if (!DeviceUtils.netIsConnected(mApplication)) {
                        mRootView.showMessage(mApplication.getString(R.string.notNetConnected));
                        // The indicators are hidden explicitly here because disposing skips the
                        // doAfterTerminate below.
                        mRootView.hideRerresh();
                        mRootView.hideLoadmore();
                        //注意disposable在 这个代码作用域定义的
                        disposable.dispose();//关闭网络操作
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())//保证subscribe被主线程调用了
                .observeOn(AndroidSchedulers.mainThread())//动态切换observeOn方法之后代码直接执行所在的线程
                .doAfterTerminate(() -> {
                    mRootView.hideRerresh();
                    mRootView.hideLoadmore();
                })
                .compose(ThreadSchedulers.bindToLifecycle(mRootView))//绑定生命周期
                .subscribe(process, new RxErrorHandleSubscriberFix(mErrorHandler));
        addDispose(s);
    }

    /**
     * process receives the trigger value -1 on the main thread. Refresh and load-more are hidden
     * after it completes or errors.
     */
    protected void processFunWithRefreshOnMain(Consumer<Integer> process) {
        Disposable s = Observable.just(-1).subscribeOn(Schedulers.io())
                .doOnSubscribe((Disposable disposable) -> {
                    Logger.w("doOnSubscribe");
                })
                .subscribeOn(AndroidSchedulers.mainThread())//保证subscribe被主线程调用了
                .observeOn(AndroidSchedulers.mainThread())//动态切换observeOn方法之后代码直接执行所在的线程
                .doAfterTerminate(() -> {
                    Logger.w("doAfterTerminate");
                    mRootView.hideRerresh();
                    mRootView.hideLoadmore();

                })
                .compose(ThreadSchedulers.bindToLifecycle(mRootView))//绑定生命周期
                .subscribe(process, new RxErrorHandleSubscriberFix(mErrorHandler));
        addDispose(s);
    }

    //添加订阅进行管理
    @Override
    public void addDispose(Disposable disposable) {
        // The container is created lazily, and it is recreated if onDestroy has nulled it.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    //取消订阅
    @Override
    public void unDispose() {
        if (mCompositeDisposable != null) {
            // clear disposes the current entries but keeps the container usable. dispose would
            // also dispose anything added later.
            mCompositeDisposable.clear();
        }
    }
}
