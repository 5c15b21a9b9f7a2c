/*
 * Maps integer keys to genders, and any unknown key resolves to NOT_SPECIFIED.
 */
package com.obsalio

enum class Gender(val key: Int) {
    MALE(0), FEMALE(1), NOT_SPECIFIED(2);

    companion object {
        @JvmStatic
        fun fromKey(value: Int): Gender {
            return values().find { it.key == value } ?: NOT_SPECIFIED
        }
    }
}
