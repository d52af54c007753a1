// Stand-in for TedPermission 2.x's entry class: the code calls that API, only 3.x is served, so this
// facade hands on to TedPermission 3.x (tedpermission-normal).
package com.gun0912.tedpermission;

import android.content.Context;

public class TedPermission {
    /**
     * Ignores the context; returns a 3.x builder, not 2.x's Builder.
     */
    public static com.gun0912.tedpermission.normal.TedPermission.Builder with(Context context) {
        return com.gun0912.tedpermission.normal.TedPermission.create();
    }

    public static boolean isGranted(Context context, String... permissions) {
        return TedPermissionUtil.isGranted(permissions);
    }
}
