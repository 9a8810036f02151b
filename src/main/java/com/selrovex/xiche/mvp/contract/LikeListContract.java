/*
 * The model loads a page of LikeListJson by type and page size. The view takes a prebuilt
 * FavoriteAdapter, so the caller converts the response before showing it.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.LikeListJson;
import com.selrovex.xiche.mvp.ui.adapter.FavoriteAdapter;

import io.reactivex.Observable;

/**
 * 我的收藏
 */
public interface LikeListContract {
    interface LikeListView extends IView {
        void showLikeList(FavoriteAdapter data);
    }

    interface LikeListModel extends IModel {
        Observable<LikeListJson> loadLikeList(int type,int pagesize);
    }
}
