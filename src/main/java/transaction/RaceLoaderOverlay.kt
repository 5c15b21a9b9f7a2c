package transaction

import androidx.compose.runtime.Composable
import app.ui.dialog.BelvavikLoading

/** The loading overlay drawn over the account movements while a request runs. */
@Composable
fun RaceLoaderOverlay() = BelvavikLoading()
