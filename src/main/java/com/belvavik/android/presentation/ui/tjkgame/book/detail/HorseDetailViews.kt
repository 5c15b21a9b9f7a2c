package com.belvavik.android.presentation.ui.tjkgame.book.detail

import app.databinding.TabbedFragmentBinding

/*
 * The horse-detail screen's views (TabbedFragmentBinding) under the names HorseDetailActivity
 * uses: the next-horse button (holding nameText) and the previous-horse button (holding
 * countText) of the header, and the jockey's silks.
 */

internal val TabbedFragmentBinding.nextHorseButton get() = headerLayout
internal val TabbedFragmentBinding.previousHorseButton get() = footerLayout
internal val TabbedFragmentBinding.imageViewJokeyImg get() = avatarImage
