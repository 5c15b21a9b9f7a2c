package com.belvavik.android.models.tjk

/** A race that has expert comments: the tab of the comment pages, by its hippodrome's city. */
data class CommentRace(
    val raceId: Int,
    val city: String
)
