/*
 * Holds one author's identity, profile photo, comments and a comment count.
 */
package com.belvavik.android.models.tjk

data class Author(
    val id: Int,
    val fullName: String,
    val profilePhoto: String,
    val comments: List<Comment>,
    val commentCountFilter: Int
)
