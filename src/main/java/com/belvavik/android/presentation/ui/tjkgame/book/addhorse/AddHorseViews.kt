package com.belvavik.android.presentation.ui.tjkgame.book.addhorse

import app.databinding.FragmentListBinding

/* The add-horse screen's sort chip (its label is fifthText) under the name AddHorseActivity uses. */
internal val FragmentListBinding.relativeLayoutSort get() = secondLayout
