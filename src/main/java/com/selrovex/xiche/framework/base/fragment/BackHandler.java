/*
 * Lets a fragment consume a back press; returning true means handled.
 */
package com.selrovex.xiche.framework.base.fragment;

public interface BackHandler {
    boolean isBackHandled();
}
