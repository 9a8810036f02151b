/*
 * Runs a Consumer once, or emits a per-second countdown, with thread switching, optional subscribe
 * and terminate hooks, and optional lifecycle binding. Each processFun variant builds
 * Observable.just(-1), optionally delayed. It passes that through schedulersIO or schedulersMain
 * to attach threads and hooks. It then hands it to rxSubscribeBindLifecycle, directly or through
 * rxSubscribe, which sends errors to an RxErrorHandleSubscriberFix built from the given
 * RxErrorHandler. applySchedulers and bindToLifecycle give an IView the same threading plus
 * loading callbacks; the class holds no state and every method is static.
 */
package com.selrovex.xiche.framework.utils;

import com.selrovex.xiche.framework.base.RxErrorHandleSubscriberFix;
import com.selrovex.xiche.framework.mvp.IView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ThreadSchedulers {
    /**
     * Private so the class is used only through its static methods.
     */
    private ThreadSchedulers(){}

    /**
     * Runs consumer once on an io thread; the consumer receives the value -1, which carries
     * nothing from the caller, and disposing the returned Disposable before emission stops the
     * call.
     */
    public static <T> Disposable processFun(Consumer<T> consumer, final RxErrorHandler rxErrorHandler){
        Observable observable = schedulersIO(Observable.just(-1),null,null);
        Disposable disposable = rxSubscribe(observable,consumer,rxErrorHandler);
        return disposable;
    }

    public static <T> Disposable processFunDelay(Consumer<T> consumer,int millisseconds,final RxErrorHandler rxErrorHandler){
        // RxJava runs the delay timer on its computation scheduler, and observeOn in schedulersIO
        // then moves the value to an io thread, so with 500 the consumer runs about 500 ms after
        // subscription.
        final Observable observable = schedulersIO(Observable.just(-1).delay(millisseconds, TimeUnit.MILLISECONDS),null,null);
        Disposable disposable = rxSubscribe(observable,consumer,rxErrorHandler);
        return disposable;
    }

    /**
     * doOnSubscribe runs on an io thread at subscription and doAfterTerminate runs after the
     * consumer or the error handler finishes; passing null for either adds no operator.
     */
    public static <T> Disposable processFun(Consumer<T> consumer,Consumer<Disposable> doOnSubscribe,
                                              Action doAfterTerminate,final RxErrorHandler rxErrorHandler){
        Observable observable = schedulersIO(Observable.just(-1),doOnSubscribe,doAfterTerminate);
        Disposable disposable = rxSubscribe(observable,consumer,rxErrorHandler);
        return disposable;
    }

    /**
     * doOnSubscribe fires at subscription, before the delay elapses, and doAfterTerminate fires
     * only after the delayed consumer has run.
     */
    public static <T> Disposable processFunDelay(Consumer<T> consumer,int millisseconds,Consumer<Disposable> doOnSubscribe,
                                                Action doAfterTerminate,final RxErrorHandler rxErrorHandler){
        Observable observable = schedulersIO(Observable.just(-1).delay(millisseconds, TimeUnit.MILLISECONDS),doOnSubscribe,doAfterTerminate);
        Disposable disposable = rxSubscribe(observable,consumer,rxErrorHandler);
        return disposable;
    }

    /**
     * Same as processFun, but the chain is tied to lifecycleProvider, so the consumer is not
     * called if the bound lifecycle event arrives first.
     */
    public static <T> Disposable processFunBindLifecycle(Consumer<T> consumer, LifecycleProvider<T> lifecycleProvider,
                                                         final RxErrorHandler rxErrorHandler){
        Observable observable = schedulersIO(Observable.just(-1),null,null);
        Disposable disposable = rxSubscribeBindLifecycle(observable,consumer,lifecycleProvider,rxErrorHandler);
        return disposable;
    }

    /**
     * Binding makes a pending delay end with the lifecycle, so a consumer scheduled 2000 ms ahead
     * is dropped if the lifecycle event comes sooner.
     */
    public static <T> Disposable processFunDelayBindLifecycle(Consumer<T> consumer,int millisseconds,
                                                          LifecycleProvider<T> lifecycleProvider,final RxErrorHandler rxErrorHandler){
        final Observable observable = schedulersIO(Observable.just(-1).delay(millisseconds, TimeUnit.MILLISECONDS),null,null);
        Disposable disposable = rxSubscribeBindLifecycle(observable,consumer,lifecycleProvider,rxErrorHandler);
        return disposable;
    }

    public static <T> Disposable processFunBindLifecycle(Consumer<T> consumer,Consumer<Disposable> doOnSubscribe,
                                                           Action doAfterTerminate, LifecycleProvider<T> lifecycleProvider,
                                                           final RxErrorHandler rxErrorHandler){
        Observable observable = schedulersIO(Observable.just(-1),doOnSubscribe,doAfterTerminate);
        Disposable disposable = rxSubscribeBindLifecycle(observable,consumer,lifecycleProvider,rxErrorHandler);
        return disposable;
    }

    public static <T> Disposable processFunDelayBindLifecycle(Consumer<T> consumer,int millisseconds,Consumer<Disposable> doOnSubscribe,
                                                            Action doAfterTerminate,LifecycleProvider<T> lifecycleProvider,
                                                            final RxErrorHandler rxErrorHandler){
        Observable observable = schedulersIO(Observable.just(-1).delay(millisseconds, TimeUnit.MILLISECONDS),doOnSubscribe,doAfterTerminate);
        Disposable disposable = rxSubscribeBindLifecycle(observable,consumer,lifecycleProvider,rxErrorHandler);
        return disposable;
    }

    /**
     * Runs consumer on the Android main thread, so it may touch views; schedulersMain uses the
     * main thread for both subscription and observation.
     */
    public static <T> Disposable processFunOnMain(Consumer<T> consumer,final RxErrorHandler rxErrorHandler){
        Observable observable = schedulersMain(Observable.just(-1),null,null);
        Disposable disposable = rxSubscribe(observable,consumer,rxErrorHandler);
        return disposable;
    }

    /**
     * The delay timer waits off the main thread, and observeOn hands the value back to the main
     * thread, so the main thread is not blocked while waiting.
     */
    public static <T> Disposable processFunDelayOnMain(Consumer<T> consumer,int millisseconds,final RxErrorHandler rxErrorHandler){
        final Observable observable = schedulersMain(Observable.just(-1).delay(millisseconds, TimeUnit.MILLISECONDS),null,null);
        Disposable disposable = rxSubscribe(observable,consumer,rxErrorHandler);
        return disposable;
    }

    public static <T> Disposable processFunOnMain(Consumer<T> consumer,Consumer<Disposable> doOnSubscribe,
                                            Action doAfterTerminate,final RxErrorHandler rxErrorHandler){
        Observable observable = schedulersMain(Observable.just(-1),doOnSubscribe,doAfterTerminate);
        Disposable disposable = rxSubscribe(observable,consumer,rxErrorHandler);
        return disposable;
    }

    public static <T> Disposable processFunDelayOnMain(Consumer<T> consumer,int millisseconds,Consumer<Disposable> doOnSubscribe,
                                                 Action doAfterTerminate,final RxErrorHandler rxErrorHandler){
        Observable observable = schedulersMain(Observable.just(-1).delay(millisseconds, TimeUnit.MILLISECONDS),doOnSubscribe,doAfterTerminate);
        Disposable disposable = rxSubscribe(observable,consumer,rxErrorHandler);
        return disposable;
    }

    public static <T> Disposable processFunOnMainBindLifecycle(Consumer<T> consumer, LifecycleProvider<T> lifecycleProvider,
                                                         final RxErrorHandler rxErrorHandler){
        Observable observable = schedulersMain(Observable.just(-1),null,null);
        Disposable disposable = rxSubscribeBindLifecycle(observable,consumer,lifecycleProvider,rxErrorHandler);
        return disposable;
    }

    public static <T> Disposable processFunDelayOnMainBindLifecycle(Consumer<T> consumer,int millisseconds,
                                                              LifecycleProvider<T> lifecycleProvider,final RxErrorHandler rxErrorHandler){
        final Observable observable = schedulersMain(Observable.just(-1).delay(millisseconds, TimeUnit.MILLISECONDS),null,null);
        Disposable disposable = rxSubscribeBindLifecycle(observable,consumer,lifecycleProvider,rxErrorHandler);
        return disposable;
    }

    /**
     * Main-thread variant with hooks and lifecycle: doOnSubscribe, the consumer and
     * doAfterTerminate all run on the main thread.
     */
    public static <T> Disposable processFunOnMainBindLifecycle(Consumer<T> consumer,Consumer<Disposable> doOnSubscribe,
                                                         Action doAfterTerminate, LifecycleProvider<T> lifecycleProvider,
                                                         final RxErrorHandler rxErrorHandler){
        Observable observable = schedulersMain(Observable.just(-1),doOnSubscribe,doAfterTerminate);
        Disposable disposable = rxSubscribeBindLifecycle(observable,consumer,lifecycleProvider,rxErrorHandler);
        return disposable;
    }

    public static <T> Disposable processFunDelayOnMainBindLifecycle(Consumer<T> consumer,int millisseconds,Consumer<Disposable> doOnSubscribe,
                                                              Action doAfterTerminate,LifecycleProvider<T> lifecycleProvider,
                                                              final RxErrorHandler rxErrorHandler){
        Observable observable = schedulersMain(Observable.just(-1).delay(millisseconds, TimeUnit.MILLISECONDS),doOnSubscribe,doAfterTerminate);
        Disposable disposable = rxSubscribeBindLifecycle(observable,consumer,lifecycleProvider,rxErrorHandler);
        return disposable;
    }

    /**
     * Operator order decides the threads. doOnSubscribe sits above subscribeOn(io), so the hook
     * runs on an io thread. doAfterTerminate sits below observeOn(io), so it runs after the
     * downstream consumer on an io thread.
     */
    public static <T> Observable<T> schedulersIO(Observable<T> observable, final Consumer<Disposable> doOnSubscribe,
                                            final Action doAfterTerminate){
        observable.subscribeOn(Schedulers.io());
        if(doOnSubscribe!=null){
            observable = observable.doOnSubscribe(doOnSubscribe);
        }
        observable = observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        if(doAfterTerminate!=null){
            observable = observable.doAfterTerminate(doAfterTerminate);
        }
        return observable;
    }

    /**
     * Same layout as schedulersIO, but both schedulers are the main thread, so doOnSubscribe, the
     * emission and doAfterTerminate all run on the main thread.
     */
    public static <T> Observable<T> schedulersMain(Observable<T> observable, final Consumer<Disposable> doOnSubscribe,
                                                 final Action doAfterTerminate){
        observable.subscribeOn(Schedulers.io());
        if(doOnSubscribe!=null){
            observable = observable.doOnSubscribe(doOnSubscribe);
        }
        observable = observable.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
        if(doAfterTerminate!=null){
            observable = observable.doAfterTerminate(doAfterTerminate);
        }
        return observable;
    }

    /**
     * Delegates with a null provider, which selects the plain subscribe branch.
     */
    public static <T> Disposable rxSubscribe(Observable<T> observable,Consumer<T> consumer,RxErrorHandler rxErrorHandler){
        return rxSubscribeBindLifecycle(observable,consumer,null,rxErrorHandler);
    }

    /**
     * A null provider subscribes directly. Otherwise the provider's transformer is composed in
     * last, below all thread and hook operators, so a lifecycle event stops the whole chain. In
     * both branches errors go to a new RxErrorHandleSubscriberFix wrapping rxErrorHandler, not to
     * the consumer.
     */
    public static <T> Disposable rxSubscribeBindLifecycle(Observable<T> observable,Consumer<T> consumer,
                                                          LifecycleProvider<T> lifecycleProvider,RxErrorHandler rxErrorHandler){
        if(lifecycleProvider==null){
            return observable.subscribe(consumer,new RxErrorHandleSubscriberFix(rxErrorHandler));
        }else{
            return observable.compose(lifecycleProvider.bindToLifecycle())
                    .subscribe(consumer,new RxErrorHandleSubscriberFix(rxErrorHandler));
        }
    }

    /**
     * Emits remaining seconds one second apart, starting at once: for seconds 3, interval ticks
     * 0,1,2,3 map to 3,2,1,0, and take(4) then completes. A negative input is clamped to 0, so the
     * stream emits a single 0 and completes; observers receive values on the main thread.
     */
    public static Observable<Integer> getCountDownObservable(int seconds){
        final int countTime = seconds<0?0:seconds;
        return Observable.interval(0,1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long increaseTime)
                            throws Exception {
                        // Ticks count up from 0, so subtracting them from countTime gives the
                        // seconds left.
                        return countTime - increaseTime.intValue();
                    }
                })
                .take(countTime + 1);
    }

    /**
     * The source subscribes on io. The subscribeOn(main) below doOnSubscribe makes showLoading run
     * on the main thread when subscription starts. Results and hideLoading arrive on the main
     * thread after completion or error. The lifecycle binding is composed in each time the
     * transformer is applied, so a view that is not a LifecycleProvider throws then, not when
     * applySchedulers is called.
     */
    public static  <T> ObservableTransformer<T, T> applySchedulers(final IView view){
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(@NonNull Disposable disposable) throws Exception {
                                view.showLoading();
                            }
                        }).subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(new Action() {
                            @Override
                            public void run() {
                                view.hideLoading();
                            }
                        }).compose(ThreadSchedulers.<T>bindToLifecycle(view));
            }
        };
    }

    /**
     * Casts view to LifecycleProvider and returns its bindToLifecycle transformer; an IView that
     * does not implement LifecycleProvider fails with IllegalArgumentException before any
     * subscription is made.
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(IView view){
        if (!(view instanceof LifecycleProvider)) {
            throw new IllegalArgumentException("view isn't activity or fragment");
        }
        return ((LifecycleProvider) view).bindToLifecycle();
    }
}
