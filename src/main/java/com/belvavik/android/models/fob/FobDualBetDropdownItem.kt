/*
 * Immutable id and title pair whose generated equality compares both fields.
 */
package com.belvavik.android.models.fob

data class FobDualBetDropdownItem(
    val id: Long,
    val title: String
)
