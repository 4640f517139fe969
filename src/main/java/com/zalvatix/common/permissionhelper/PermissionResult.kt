package com.zalvatix.common.permissionhelper

/**
 * Outcome of BaseActivity.askCompactPermissions: all granted, some denied, or some denied with
 * "don't ask again".
 */
abstract class PermissionResult {
    abstract fun permissionGranted()

    abstract fun permissionDenied()

    abstract fun permissionForeverDenied()
}
