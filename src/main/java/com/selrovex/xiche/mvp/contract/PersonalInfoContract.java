/*
 * Loads and edits the user's profile. The model fetches UserInfoJson for setUserInfo, updates
 * gender and nick name together, and uploads an avatar image as a single multipart part.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.BaseJson;
import com.selrovex.xiche.mvp.model.entity.UserInfoJson;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public interface PersonalInfoContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void setUserInfo(UserInfoJson result);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        Observable<UserInfoJson> getUserInfo();

        Observable<BaseJson> updateUserInfo(String gender, String nick_name);

        /**
         * Returns a raw Observable, so the items it emits are untyped and callers must cast them.
         */
        Observable updateAvatar_img(MultipartBody.Part file);
    }
}
