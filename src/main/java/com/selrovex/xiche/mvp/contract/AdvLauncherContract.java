/*
 * The model loads AdvLauncherJson with no arguments, while the view takes only its list of
 * ListBean, so the caller unwraps the response in between.
 */
package com.selrovex.xiche.mvp.contract;

import com.selrovex.xiche.framework.mvp.IModel;
import com.selrovex.xiche.framework.mvp.IView;
import com.selrovex.xiche.mvp.model.entity.AdvLauncherJson;

import io.reactivex.Observable;

import java.util.List;

/**
 * 广告
 */
public interface AdvLauncherContract {
    interface AdvLauncherView extends IView {
        void showAdvLauncher(List<AdvLauncherJson.ListBean> datas);
    }

    interface AdvLauncherModel extends IModel {
        Observable<AdvLauncherJson> loadAdvLauncher();
    }
}
