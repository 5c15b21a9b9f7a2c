/*
 * Pairs a single author with that author's list of comment races.
 */
package com.belvavik.android.models.tjk

data class AllCommentPage(
    val author: Author,
    val raceList : List<CommentRace>
)
