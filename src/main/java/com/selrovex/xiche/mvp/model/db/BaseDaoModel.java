/*
 * Base for DAO classes, giving each subclass the one shared DbHelper through the protected
 * dbHelper field.
 */
package com.selrovex.xiche.mvp.model.db;

import android.app.Application;

/**
 * ================================================
 *   Dao 管理类, 可以单一属性为泛型子类写dao书写
 * ================================================
 *
 */
public abstract class BaseDaoModel<T> {
    protected DbHelper dbHelper;

    public BaseDaoModel(Application application) {
        dbHelper = DbHelper.getInstance(application);
    }

}
