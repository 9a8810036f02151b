/*
 * Pairs a view that is handed a ShopPingLunAdapter with a model that fetches one page of
 * CommentJson as an RxJava Observable.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.CommentJson;
import com.selrovex.xiche.mvp.ui.adapter.ShopPingLunAdapter;

import io.reactivex.Observable;

public interface AllPingLunContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        /**
         * The view receives a whole adapter rather than raw comment data.
         */
        void setCommentApdater(ShopPingLunAdapter adapter);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        /**
         * page and pageSize choose the slice, while shopId, time and rate all travel as strings.
         */
        Observable<CommentJson> getCommentList(int page, int pageSize, String shopId, String time, String rate);
    }
}
