package com.belvavik.android.presentation.ui.tjkgame.book

import app.databinding.GuidelineLayoutBinding
import app.databinding.MainScreenBinding3
import app.databinding.RowItemBinding

/*
 * The bulletin's views under the names BookActivity and TjkHorseAdapter use.
 *
 * MainScreenBinding3 (activity_tjk_book), top to bottom: the header (back, hippodrome, member and
 * balance), the collapsing bar with the hippodrome, leg-group and leg tab strips (the leg strip in
 * its card above a divider), the selected leg's header (time, number, info, track, info/sort/
 * expand/statistics/game-info icons, all-horses and system toggles), the horse list with its empty
 * states, and the bottom bar (bet type, amount, play button, run strip) over a loading placeholder.
 * The binding's slot numbers (ScreenMainBinding) follow the layout's order, so each name is mapped
 * to the field whose slot lies in its part of the screen (the back icon and balance in the header,
 * the sort icon and run time in the leg's header), not to the field whose name sounds alike.
 */

internal val MainScreenBinding3.imageViewBack get() = closeImage
internal val MainScreenBinding3.textViewHippodrome get() = descriptionText
internal val MainScreenBinding3.linearLayoutBalance get() = section3
internal val MainScreenBinding3.textViewMemberName get() = counterText
internal val MainScreenBinding3.textViewBalance get() = hintText
internal val MainScreenBinding3.linearLayoutRunBetRunning get() = section1
internal val MainScreenBinding3.layoutRaceActions get() = includedLayout

internal val MainScreenBinding3.layoutCollapsing get() = collapsingToolbar
internal val MainScreenBinding3.tabLayoutHippodrome get() = firstTabs
internal val MainScreenBinding3.linearLayoutInfo2 get() = section7
internal val MainScreenBinding3.textViewBetType get() = captionText
internal val MainScreenBinding3.tabLayoutRunNo get() = middleTabs
internal val MainScreenBinding3.layoutBetType get() = section2
internal val MainScreenBinding3.cardViewTabLayout get() = secondCard
internal val MainScreenBinding3.tabLayoutTjkBook get() = lastTabs
internal val MainScreenBinding3.dividerTabLayout get() = shadowView

internal val MainScreenBinding3.layoutContent get() = panelThree
internal val MainScreenBinding3.textViewRunNo get() = linkText
internal val MainScreenBinding3.textViewRunTime get() = balanceText
internal val MainScreenBinding3.textViewRunInfo get() = infoText
internal val MainScreenBinding3.textViewTrack get() = priceText
internal val MainScreenBinding3.imageViewInfo get() = searchIcon
internal val MainScreenBinding3.linearLayoutSort get() = section6
internal val MainScreenBinding3.textViewSortType get() = emptyText
internal val MainScreenBinding3.textViewAllHorses get() = footerText
internal val MainScreenBinding3.textViewSystem get() = noteText
internal val MainScreenBinding3.imageViewSort get() = backImage
internal val MainScreenBinding3.imageViewExpand get() = homeIcon
internal val MainScreenBinding3.imageViewStatistics get() = notificationIcon
internal val MainScreenBinding3.textViewStatistics get() = valueText
internal val MainScreenBinding3.imageViewGameInfo get() = favoriteIcon

internal val MainScreenBinding3.layoutEmptyState get() = panelOne
internal val MainScreenBinding3.linearLayoutEmptyStateCommaType get() = section5
internal val MainScreenBinding3.buttonAddHorse get() = primaryButton
internal val MainScreenBinding3.recyclerView get() = firstList

internal val MainScreenBinding3.layoutBottom get() = section4
internal val MainScreenBinding3.textViewBet get() = detailText
internal val MainScreenBinding3.buttonComments get() = tertiaryButton
internal val MainScreenBinding3.buttonAddHorseBottom get() = secondaryButton
internal val MainScreenBinding3.buttonTjk get() = contentContainer
internal val MainScreenBinding3.imageViewTjk get() = menuIcon
internal val MainScreenBinding3.textViewAmount get() = amountText
internal val MainScreenBinding3.recyclerViewRuns get() = secondList
internal val MainScreenBinding3.frameLayoutTjkPlaceholder get() = panelFour

/* The race actions row (layout_guideline): AGF and probabilities group, FOB buttons, PridaLor. */
internal val GuidelineLayoutBinding.buttonAgf get() = headerLayout
internal val GuidelineLayoutBinding.buttonProbabilities get() = contentLayout
internal val GuidelineLayoutBinding.buttonFob get() = footerLayout
internal val GuidelineLayoutBinding.buttonFobProgram get() = sidebarLayout
internal val GuidelineLayoutBinding.linearLayoutAgfProbabilities get() = buttonBar
internal val GuidelineLayoutBinding.constraintLayoutPridaLor get() = bodyLayout

/* A comma-bet horse row: the jockey's silks, "no name" and the weight/age line. */
internal val RowItemBinding.imageViewJokeyImg get() = secondIcon
internal val RowItemBinding.textViewName get() = titleText
internal val RowItemBinding.textViewHorseKgAndAge get() = subtitleText
