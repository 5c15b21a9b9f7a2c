/*
 * Keeps two composable lambdas in one object, one drawing a tinted horse icon and one drawing a
 * demo bet panel. The panel's renderContent creates two remembered Boolean states, with details
 * starting false and odds starting true. It passes those same state objects to the toggle buttons,
 * the status text and the lazy list. A click flips a state through the accessors, and Compose then
 * recomposes every reader, so all four rows receive the new flags together.
 */
package app.fob.dualbetting

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.di.DrawableRes
import app.ui.theme.ColorPalette
import components.button.drawButton

/**
 * Both properties are var, so code in this module can reassign them, and a caller gets whatever
 * lambda was assigned last.
 */
internal object ComposableSingletons {

    // Holds composable lambdas as singletons so they are created only once.

    // Lambda wrapper for the horse icon composable
    var horseItemLambda1: @Composable (() -> Unit) = {
        HorseIconContent.renderHorseIcon()
    }

    // Lambda wrapper for the dual bet content block composable
    var horseItemLambda2: @Composable (() -> Unit) = {
        DualBetContent.renderContent()
    }

    // HorseIconContent Object, contains function to render a horse icon
    object HorseIconContent {
        // Renders the horse icon with padding and a tint
        @Composable
        fun renderHorseIcon() {
            // The padding shrinks the drawn area inside the Image bounds. The tint recolours the
            // drawable with paletteColor5. The null description leaves the icon without an
            // accessibility label.
            val modifier = Modifier
                .padding(6.dp)

            // Use a colorFilter to change the color of the horse icon
            val colorFilter = ColorFilter.tint(ColorPalette.paletteColor5)

            // Draw the horse icon from its drawable resource
            Image(
                painterResource(DrawableRes.horseIcon),
                null,
                modifier,
                colorFilter = colorFilter  // Apply color filter to the icon
            )
        }
    }

    // Object to manage the state and content of the DualBetContent
    object DualBetContent {

        // Build the list of horse items (using LazyColumn for lazy loading)
        fun buildHorseList(
            detailsOpen: MutableState<Boolean>,
            oddsOpen: MutableState<Boolean>,
            scope: LazyListScope
        ) {
            // The list always has exactly four rows. Every row gets the same sample data and
            // shares the two state objects, so one toggle changes all rows at once.
            scope.items(4) { index ->
                // Pass the current lazy item index and the visibility states
                HorseItemsContent.renderHorseItems(this, index, detailsOpen, oddsOpen)
            }
        }

        // The main content composable for displaying the bet area
        @Composable
        fun renderContent() {
            // Use `remember` to keep the states of detailsOpen and oddsOpen
            val detailsOpen = remember { mutableStateOf(false) }
            // remember keeps both states across recompositions. They reset to false and true only
            // when renderContent leaves the composition and is added again.
            val oddsOpen = remember { mutableStateOf(true) }

            // Layout composable with padding and background
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
                    .background(ColorPalette.paletteColor60),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Button to toggle details visibility
                drawButton(
                    headText = "Gelişmiş'i ${if (isDetailsOpen(detailsOpen)) "Kapat" else "Aç"}",
                    onClickCallback = { toggleDetails(detailsOpen) }
                )
                // Button to toggle odds visibility
                drawButton(
                    headText = "Oranları ${if (isOddsOpen(oddsOpen)) "Kapat" else "Aç"}",
                    onClickCallback = { toggleOdds(oddsOpen) }
                )

                // Text to show whether advanced details are visible
                Text(
                    text = "isVisibleAdvanced: ${isDetailsOpen(detailsOpen)}",
                    modifier = Modifier.padding(20.dp)
                )

                // Lazy column to show the list of horse items
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    content = { buildHorseList(detailsOpen, oddsOpen, this) }
                )
            }
        }

        // Functions to toggle the states of details and odds visibility using mutableState
        fun toggleDetails(detailsOpen: MutableState<Boolean>) {
            // Reads and then writes the same state. For example, false becomes true, so the first
            // button switches to its "Kapat" label, the text shows "isVisibleAdvanced: true" and
            // every row's horse copy gets isVisibleAdvanced = true.
            setDetailsOpen(detailsOpen, !isDetailsOpen(detailsOpen))
        }

        /**
         * Does the same flip for odds. Starting from true, the first click gives false: the second
         * button switches to its "Aç" label and every row receives isDetailVisible = false.
         */
        fun toggleOdds(oddsOpen: MutableState<Boolean>) {
            setOddsOpen(oddsOpen, !isOddsOpen(oddsOpen))
        }

        // Accessors for the details and odds visibility states
        private fun isDetailsOpen(detailsOpen: MutableState<Boolean>): Boolean {
            // Reading value during composition subscribes the reading composable to this state.
            // That is why the labels, the status text and each row recompose after a toggle.
            return detailsOpen.value
        }

        private fun setDetailsOpen(detailsOpen: MutableState<Boolean>, value: Boolean) {
            detailsOpen.value = value
        }

        /**
         * Unlike the details accessors, the odds getter and setter are public. Outside code
         * holding the same MutableState can read or set it.
         */
        fun isOddsOpen(oddsOpen: MutableState<Boolean>): Boolean {
            return oddsOpen.value
        }

        /**
         * Assigning a value equal to the current one leaves the state unchanged and triggers no
         * recomposition.
         */
        fun setOddsOpen(oddsOpen: MutableState<Boolean>, value: Boolean) {
            oddsOpen.value = value
        }

        // Object to handle the rendering of horse items in the lazy list
        object HorseItemsContent {
            // Renders each horse item with its associated odds and callbacks
            @Composable
            fun renderHorseItems(
                scope: LazyItemScope,
                index: Int,
                detailsOpen: MutableState<Boolean>,
                oddsOpen: MutableState<Boolean>
            ) {
                // Sample horse whose advanced section follows the details toggle
                val rememberedSampleHorse = sampleHorse.copy(
                    isSelected = true,
                    isVisibleAdvanced = isDetailsOpen(detailsOpen)
                )
                // Generate sample odds for the horse
                val rememberedOdds = sampleOddBoxModels.map { model ->
                    model.copy(superOdd = 2.2, oldGanyan = 1.4)
                }
                // Render the horse item UI with no-op callbacks
                FobDualBetHorseItem(
                    horse = rememberedSampleHorse,
                    oddBoxModels = rememberedOdds,
                    isExpanded = true,
                    isDetailVisible = isOddsOpen(oddsOpen),
                    onExpandClick = { },
                    onClickSelect = { },
                    onClickDetail = { },
                    onWatchVideoClick = { }
                )
            }
        }
    }
}
