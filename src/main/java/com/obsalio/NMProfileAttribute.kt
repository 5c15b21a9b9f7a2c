/*
 * Holds pending change requests for one profile attribute. set replaces the list with a single SET
 * of a non-null value, and null is only logged. unset replaces it with a single UNSET, so both
 * discard earlier requests.
 */
package com.obsalio

open class NMProfileAttribute<T>(
    var nmProfileAttributeChangeRequests: MutableList<NMProfileAttributeChangeRequest<T>> = mutableListOf()
) : BaseModel() {
    fun set(value: T?) {
        if (value == null) NMSDKModule.getLogger().d("ignore NMProfileAttribute::set. value is null")
        else nmProfileAttributeChangeRequests = mutableListOf(
            NMProfileAttributeChangeRequest(
                value = value,
                operation = NMProfileOperation.SET
            )
        )
    }

    fun unset() {
        nmProfileAttributeChangeRequests = mutableListOf(
            NMProfileAttributeChangeRequest(value = null, operation = NMProfileOperation.UNSET)
        )
    }
}
