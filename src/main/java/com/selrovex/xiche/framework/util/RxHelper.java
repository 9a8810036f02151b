/*
 * Collects RxJava 2 helpers for threading, lifecycle binding and error routing. prepareObservable
 * and prepareMainThread pick the threads and attach optional subscribe and after-terminate hooks.
 * subscribeWithLifecycle subscribes with errors sent to an RxErrorHandleSubscriberFix built around
 * the given RxErrorHandler, and binds the stream to a LifecycleProvider when one is given. The
 * subscribeJust family chains both around a one-item Observable so that a consumer runs once,
 * either on the io thread or on the main thread. countdown stands apart and emits the seconds left
 * on the main thread.
 */
package com.selrovex.xiche.framework.util;

import com.selrovex.xiche.framework.base.RxErrorHandleSubscriberFix;
import com.selrovex.xiche.framework.mvp.IView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class RxHelper {

    /**
     * 倒计时,每秒在主线程发射一次剩余秒数,直到0
     */
    public static Observable<Integer> countdown(int countdownTime) {
        // Negative input is clamped to 0, so countdown(-5) emits a single 0 and completes.
        if (countdownTime < 0) countdownTime = 0;
        // The anonymous Function below needs an effectively final variable, and countdownTime was
        // reassigned above, so this copy is what the lambda captures.
        int finalCountTime = countdownTime;
        // interval with a zero initial delay emits tick 0 at once and then one tick per second.
        // map turns tick n into finalCountTime - n, and take stops after countdownTime + 1 items.
        // Traced for countdown(3): ticks 0,1,2,3 become 3,2,1,0 over about three seconds, then the
        // stream completes.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long aLong) throws Exception {
                        return finalCountTime - aLong.intValue();
                    }
                })
        .take(countdownTime + 1);
    }

    /**
     * 绑定生命周期
     */
    public static <T> LifecycleTransformer<T> bindLifecycle(IView view) {
        // The view must itself implement LifecycleProvider; any other IView throws
        // IllegalArgumentException. The returned transformer ends the stream at the lifecycle
        // event matching the one at which it was applied.
        if (view instanceof LifecycleProvider) {
            return ((LifecycleProvider<T>) view).bindToLifecycle();
        } else {
            throw new IllegalArgumentException("view isn't activity or fragment");
        }
    }

    /**
     * 准备一个observable,用于异步操作(IO线程)
     */
    public static <T> Observable<T> prepareObservable(Observable<T> observable, Consumer<Disposable> doOnSubscribe, Action doAfterTerminate) {
        observable.subscribeOn(Schedulers.io());
        // doOnSubscribe sits upstream of the io subscribeOn below, so its callback is invoked on
        // the io thread when the chain is subscribed.
        if (doOnSubscribe != null) {
            observable = observable.doOnSubscribe(doOnSubscribe);
        }

        // Both the source's work and the downstream consumer run on io threads, so anything that
        // touches views must switch to the main thread itself.
        observable = observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());

        // doAfterTerminate is placed last, so its action runs only after the downstream consumer
        // has received onComplete or onError.
        if (doAfterTerminate != null) {
            observable = observable.doAfterTerminate(doAfterTerminate);
        }

        return observable;
    }

    /**
     * 准备一个异步操作(绑定生命周期)
     *
     * @param lifecycleProvider 绑定生命周期(activity or fragment)
     * @param rxErrorHandler    处理异常
     */
    public static <T> Disposable subscribeWithLifecycle(Observable<T> observable,
                                                        Consumer<T> consumer,
                                                        LifecycleProvider<T> lifecycleProvider,
                                                        RxErrorHandler rxErrorHandler) {
        // Without a provider the stream lives until it terminates or until the returned Disposable
        // is disposed.
        if (lifecycleProvider == null) {
            return observable
                    .subscribe(consumer, new RxErrorHandleSubscriberFix(rxErrorHandler));
        } else {
            return observable
                    .compose(lifecycleProvider.bindToLifecycle())
                    .subscribe(consumer, new RxErrorHandleSubscriberFix(rxErrorHandler));
        }
    }

    /**
     * 准备一个异步操作(不需要绑定生命周期)
     */
    public static <T> Disposable subscribe2(Observable<T> observable, Consumer<T> consumer, RxErrorHandler rxErrorHandler) {
        // subscribe2 is simply subscribeWithLifecycle with a null provider, so the stream is never
        // tied to an activity or fragment.
        return subscribeWithLifecycle(observable, consumer, null, rxErrorHandler);
    }

    /**
     * 绑定生命周期(尾部执行)(IO线程执行)
     */
    public static <T> Disposable subscribeJustWithLifecycle(Consumer<T> consumer,
                                                            LifecycleProvider<T> lifecycleProvider,
                                                            RxErrorHandler rxErrorHandler) {
        // Observable.just(-1) is a one-item trigger: the consumer runs once on an io thread and
        // receives the Integer -1 whatever T is, so it should treat the value only as a signal.
        return subscribeWithLifecycle(prepareObservable((Observable) Observable.just(-1), null, null),
                consumer, lifecycleProvider, rxErrorHandler);
    }

    public static <T> Disposable subscribeJustWithLifecycle(Consumer<T> consumer,
                                                            Consumer<Disposable> doOnSubscribe,
                                                            Action doAfterTerminate,
                                                            LifecycleProvider<T> lifecycleProvider,
                                                            RxErrorHandler rxErrorHandler) {
        // Same as above, but with the hooks passed to prepareObservable: doOnSubscribe runs on
        // subscription and doAfterTerminate runs after the consumer has finished.
        return subscribeWithLifecycle(prepareObservable((Observable) Observable.just(-1), doOnSubscribe, doAfterTerminate),
                consumer, lifecycleProvider, rxErrorHandler);
    }

    /**
     * 不绑定生命周期(尾部执行)(IO线程执行)
     */
    public static <T> Disposable subscribeJust(Consumer<T> consumer,
                                               Consumer<Disposable> consumer2,
                                               Action action,
                                               RxErrorHandler rxErrorHandler) {
        // consumer2 becomes the doOnSubscribe hook and action becomes the doAfterTerminate hook.
        // The result is not lifecycle-bound, so only the returned Disposable can cancel it.
        return subscribe2(prepareObservable((Observable) Observable.just(-1), consumer2, action), consumer, rxErrorHandler);
    }

    public static <T> Disposable subscribeJust(Consumer<T> consumer, RxErrorHandler rxErrorHandler) {
        return subscribe2(prepareObservable((Observable) Observable.just(-1), null, null), consumer, rxErrorHandler);
    }


    public static <T> Observable<T> prepareMainThread(Observable<T> observable, Consumer<Disposable> doOnSubscribe, Action doAfterTerminate) {
        observable.subscribeOn(Schedulers.io());
        if (doOnSubscribe != null) {
            observable = observable.doOnSubscribe(doOnSubscribe);
        }

        // Both subscription and delivery are on the main thread, unlike prepareObservable, so
        // consumers may touch views directly.
        observable = observable.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());

        if (doAfterTerminate != null) {
            observable = observable.doAfterTerminate(doAfterTerminate);
        }
        return observable;
    }

    public static <T> Disposable subscribeOnMainWithLifecycle(Consumer<T> consumer, LifecycleProvider<T> lifecycleProvider, RxErrorHandler rxErrorHandler) {
        // Runs the consumer once on the main thread with the Integer -1 as its argument, cancelled
        // if the bound lifecycle ends first.
        return subscribeWithLifecycle(prepareMainThread((Observable) Observable.just(-1), null, null), consumer, lifecycleProvider, rxErrorHandler);
    }
}
