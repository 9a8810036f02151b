/*
 * Decides whether a fragment tree consumes a back press. A manager's fragments are checked, and
 * the first one that is visible, has a true user-visible hint, implements BackHandler and returns
 * true stops the search. BaseFragment.isBackHandled calls back in with its child manager, so
 * handling nests down the tree.
 */
package com.selrovex.xiche.framework.base.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class BackPressHelper {
    public static boolean isBackHandled(Fragment fragment) {
        FragmentManager fm = fragment.getChildFragmentManager();
        return isBackHandled(fm);
    }

    public static boolean isBackHandled(FragmentActivity a) {
        FragmentManager fm = a.getSupportFragmentManager();
        return isBackHandled(fm);
    }

    public static boolean isBackHandled(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            // Last-added fragments are asked first; an empty list gives false.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment child = fragments.get(i);
                if (isFragmentBackHandled(child)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public static boolean isFragmentBackHandled(Fragment fragment) {
        return fragment != null
                && fragment.isVisible()
                // 1. 判断可见性
                && fragment.getUserVisibleHint()
                // 2. 判断 UserVisibleHint
                && fragment instanceof BackHandler
                // 3. 判断 BackHandler
                && ((BackHandler) fragment).isBackHandled();
        // 4. 交给 Fragment 来处理 BackPress 事件
    }
}
