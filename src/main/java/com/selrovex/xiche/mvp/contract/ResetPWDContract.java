/*
 * Resets a password using a mobile number, a new password and a verification code, with
 * sendVerifyCode supplying the code beforehand. exitLogin returns a long.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.BaseJson;

import io.reactivex.Observable;

public interface ResetPWDContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        long exitLogin();

        Observable<BaseJson> resetPWD(String mobile, String password, String verifyCode);

        Observable<BaseJson> sendVerifyCode(String mMobile);
    }
}
