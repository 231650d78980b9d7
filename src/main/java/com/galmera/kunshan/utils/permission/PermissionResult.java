/*
 * Callback interface with one method for a granted outcome and one for a denied outcome.
 */
package com.galmera.kunshan.utils.permission;

public interface PermissionResult {
    public void onGranted();
    public void onDenied();
}
