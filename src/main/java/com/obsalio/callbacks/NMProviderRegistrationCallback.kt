/*
 * Only onFailure carries a reason, and that reason may be null.
 */
package com.obsalio.callbacks

/**
 * Outcome of Obsalio.registerProviderComponent.
 */
interface NMProviderRegistrationCallback {
    fun onSuccess()
    fun onSuccessBySwitch()
    fun onFailure(error: String?)
}
