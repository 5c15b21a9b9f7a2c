/*
 * Immutable type, id and name triple whose equality and hashing use all three fields.
 */
package com.belvavik.android.models.fob

data class FobRunBet(
    val type: String,
    val id: Int,
    val name: String
)
