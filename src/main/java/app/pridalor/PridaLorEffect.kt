package app.pridalor

import androidx.compose.material3.SheetState

/**
 * Runs the hide call on the given sheet state once per launch.
 */
internal suspend fun pridaLorEffect(scrollState: SheetState) {
    scrollState.hide()
}
