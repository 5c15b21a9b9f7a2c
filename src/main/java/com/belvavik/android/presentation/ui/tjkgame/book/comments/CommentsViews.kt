package com.belvavik.android.presentation.ui.tjkgame.book.comments

import app.databinding.ResultsFragmentBinding

/*
 * The run-comments screen's views (ResultsFragmentBinding) under the names CommentsActivity uses:
 * the toolbar's hippodrome and run number, the run's time, information and length/track badge,
 * and the comment list.
 */

internal val ResultsFragmentBinding.subtitleText get() = toolbarTitle
internal val ResultsFragmentBinding.footerText get() = toolbarSubtitle
internal val ResultsFragmentBinding.statusText get() = eventTime
internal val ResultsFragmentBinding.headerText get() = eventTitle
internal val ResultsFragmentBinding.titleText get() = raceTitle
internal val ResultsFragmentBinding.recyclerView get() = resultsRecyclerView
