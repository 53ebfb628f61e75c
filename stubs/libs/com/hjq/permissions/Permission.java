// Stand-in for XXPermissions' Permission name constants.
package com.hjq.permissions;

import android.Manifest;

/**
 * Maps the two location names to the Android manifest permission strings.
 */
public final class Permission {
    public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
}
