/*
 * The model yields raw CommentJson, while the view takes a ready ShopPingLunAdapter. The caller
 * must therefore build the adapter between the two steps.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.CommentJson;
import com.selrovex.xiche.mvp.ui.adapter.ShopPingLunAdapter;

import io.reactivex.Observable;

/**
 * 店铺评论
 */
public interface CommentContract {
    interface CommentView extends IView {
        void showComments(ShopPingLunAdapter data);
    }

    interface CommentModel extends IModel {
        /**
         * Type, page size, shop_id, keyword and is_pp are all supplied per call; the model keeps
         * no paging state of its own.
         */
        Observable<CommentJson> loadComments(int type,int pagesize,String shop_id,String keyword,String is_pp);
    }
}
