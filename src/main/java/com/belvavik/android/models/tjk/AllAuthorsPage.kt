/*
 * Holds a list of authors together with comment races, empty by default.
 */
package com.belvavik.android.models.tjk

data class AllAuthorsPage (
    val authorList : List<Author>,
    val raceList : List<CommentRace> = listOf()
)
