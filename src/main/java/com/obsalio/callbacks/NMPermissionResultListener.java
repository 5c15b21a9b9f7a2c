/*
 * Receives the outcome of a permission request: a success flag or a failure type.
 */
package com.obsalio.callbacks;

public interface NMPermissionResultListener {
    void onSuccess(boolean success);
    void onFailure(String failureType);
}
