package com.selrovex.xiche.mvp.model.db;

import android.app.Application;

import java.util.List;

/***
 *  用于存放基本的数据操作的接口
 */
public abstract class BaseDao<T> {

    protected DbHelper dbOpenHelper;

    public BaseDao(Application context){

        // Every DAO shares the one process-wide helper, so all of them work on the same database
        // file.
        dbOpenHelper = DbHelper.getInstance(context);
    }

    /**
     * 添加数据
     * @param t
     * @return
     */
     public abstract long add(T t);

    /**
     * 删除数据
     * @param id
     * @return
     */
     public abstract long delete(int  id);

    /**
     * 删除所有数据
     * @return
     */
    public abstract long deleteAll();

    /**
     * 更新数据
     * @return
     */
    public abstract int update(T t);

    /**
     * 根据ID查询数据
     * @param id
     * @return
     */
    public abstract T querByID(int  id);

    /**
     * 查找所有数据
     * @return
     */
    public abstract List<T> queryAll();

    /***
     * 返回数据总数
     * @return
     */
    public abstract long queryCount();




}
