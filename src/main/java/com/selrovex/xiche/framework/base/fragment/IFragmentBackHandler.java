package com.selrovex.xiche.framework.base.fragment;

/**
 * 处理返回键的Fragment
 */

public interface IFragmentBackHandler {
    /**
     * 实现该方法执行此Fragment的返回
     * @return
     */
    boolean onBackPressed();
}
