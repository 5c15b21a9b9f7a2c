/*
 * Suspends the caller until SheetState.hide finishes hiding the sheet.
 */
package dravelix

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun SheetState.confirmBetCoroutine() {
    this.hide()
}
