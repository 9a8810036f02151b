/*
 * Supplies the AppComponent from which shared objects like RxErrorHandler are obtained.
 */
package com.selrovex.xiche.framework.base.app;

import com.selrovex.xiche.framework.di.AppComponent;

public interface AppComponentProvider {
    AppComponent getAppComponent();
}
