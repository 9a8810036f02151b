/*
 * Asks Android for runtime permissions through RxPermissions and reports the outcome through the
 * two-method PermissionCallback. Every public request method funnels into requestPermissions. That
 * method first drops permissions that are already granted and answers onGranted at once when none
 * remain. Otherwise it asks only for the rest and maps the single Boolean result to onGranted or
 * onDenied. Errors from the request go to the given RxErrorHandler instead of either callback.
 */
package com.selrovex.xiche.framework.util;

import android.Manifest;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import timber.log.Timber;

/**
 * 权限请求工具类
 */
public class PermissionHelper {

    /**
     * Storage and camera go in one batch, so onGranted fires only when both end up granted. For
     * example, with storage already held only camera is asked for, and denying it yields onDenied.
     */
    public static void requestStorageAndCamera(PermissionCallback permissionCallback,
                                               RxPermissions rxPermissions,
                                               RxErrorHandler rxErrorHandler) {
        requestPermissions(permissionCallback, rxPermissions, rxErrorHandler,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /**
     * 请求获取权限
     */
    public static void requestPermissions(PermissionCallback permissionCallback,
                                          RxPermissions rxPermissions,
                                          RxErrorHandler rxErrorHandler,
                                          String... permissions) {
        // A null or empty list returns without calling either callback, so the caller gets no
        // answer in that case.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            // Filtering here means a permission already held is never asked for again. A mix such
            // as storage granted but camera not becomes a request for camera alone.
            if (!rxPermissions.isGranted(permission)) {
                permissionList.add(permission);
            }
        }
        //已经全部获取了权限
        if (permissionList.size() == 0) {
            // No request is made on this path, so the callback runs synchronously on the calling
            // thread before this method returns.
            permissionCallback.onGranted();
            return;
        }
        //请求一些未获取的权限
        rxPermissions
                .request(permissionList.toArray(new String[permissionList.size()]))
                .subscribe(new ErrorHandleSubscriber<Boolean>(rxErrorHandler) {
                    // RxPermissions emits one Boolean for the whole batch, true only when every
                    // requested permission was granted, so a single denial among several yields
                    // onDenied.
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            Timber.tag("Permission").d("Request permissons success");
                            permissionCallback.onGranted();
                        } else {
                            Timber.tag("Permission").d("Request permissons failure");
                            permissionCallback.onDenied();
                        }
                    }
                });
    }

    public static void requestStoragePermission(PermissionCallback permissionCallback,
                                                RxPermissions rxPermissions,
                                                RxErrorHandler rxErrorHandler) {
        requestPermissions(permissionCallback, rxPermissions, rxErrorHandler,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestPhoneStatePermission(PermissionCallback permissionCallback,
                                                   RxPermissions rxPermissions,
                                                   RxErrorHandler rxErrorHandler) {
        requestPermissions(permissionCallback, rxPermissions, rxErrorHandler,
                Manifest.permission.READ_PHONE_STATE);
    }


    /**
     * Fine and coarse location are requested together, so onGranted needs both of them granted.
     */
    public static void requestLocationPermissions(PermissionCallback permissionCallback,
                                                  RxPermissions rxPermissions,
                                                  RxErrorHandler rxErrorHandler) {
        requestPermissions(permissionCallback, rxPermissions, rxErrorHandler,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * An implementation gets at most one of these per request call, and neither when the
     * permission list is empty or the request ends in an error.
     */
    public static interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
