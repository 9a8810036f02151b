/*
 * Declares the login contract. Unlike the other contracts, Model.login returns UserLoginJson
 * directly rather than as an Observable, and View2 adds nothing to IView.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.UserLoginJson;

public interface UserLoginContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View2 extends IView {


    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {

        UserLoginJson login() throws RuntimeException;

    }
}
