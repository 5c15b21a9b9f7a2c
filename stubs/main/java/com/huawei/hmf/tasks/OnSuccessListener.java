/*
 * Stand-in for Huawei Mobile Services (HMS Core SDK), which no registry serves here. Only the members the
 * app calls; HMS is reported as unavailable on this device, so the Google provider runs instead.
 */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
