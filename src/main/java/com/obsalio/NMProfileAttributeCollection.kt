/*
 * Adds collection operations to a profile attribute. add and remove copy a non-empty value into a
 * list and append an ADD or REMOVE request to the existing ones. For example, set(listOf("a"))
 * then add(listOf("b")) yields SET a followed by ADD b. A null or empty value only produces a
 * debug log.
 */
package com.obsalio

class NMProfileAttributeCollection<T : Collection<*>>(
    nmProfileAttributeChangeRequests: MutableList<NMProfileAttributeChangeRequest<T>> = mutableListOf()
) : NMProfileAttribute<T>(nmProfileAttributeChangeRequests) {

    @Suppress("UNCHECKED_CAST")
    fun add(value: T?) {
        (value?.let { it.toList() as? T })
            ?.takeIf { !it.isEmpty() }
            ?.let {
                nmProfileAttributeChangeRequests.add(
                    NMProfileAttributeChangeRequest(value = it, operation = NMProfileOperation.ADD)
                )
            } ?: NMSDKModule.getLogger()
            .d("ignore NMProfileAttributeCollection::add. value is ${if (value == null) "null" else "empty"}")
    }

    @Suppress("UNCHECKED_CAST")
    fun remove(value: T?) {
        (value?.let { it.toList() as? T })
            ?.takeIf { !it.isEmpty() }
            ?.let {
                nmProfileAttributeChangeRequests.add(
                    NMProfileAttributeChangeRequest(value = it, operation = NMProfileOperation.REMOVE)
                )
            } ?: NMSDKModule.getLogger()
            .d("ignore NMProfileAttributeCollection::remove. value is ${if (value == null) "null" else "empty"}")
    }
}
