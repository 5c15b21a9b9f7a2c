/*
 * Maps integer keys to marital statuses, falling back to NOT_SPECIFIED for any unrecognised key.
 */
package com.obsalio

enum class MaritalStatus (val key: Int) {
    SINGLE(0), MARRIED(1), NOT_SPECIFIED(2);

    companion object {
        @JvmStatic
        fun fromKey(value: Int): MaritalStatus {
            return values().find { it.key == value } ?: NOT_SPECIFIED
        }
    }
}
