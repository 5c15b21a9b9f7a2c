package emptystate

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.emptystate.BelvavikEmptyStateDs

/** The white empty-list message (BelvavikEmptyStateDs) under the name the account-movements screen uses. */
@Composable
fun EmptyStateDs(modifier: Modifier = Modifier, text: String) = BelvavikEmptyStateDs(modifier = modifier, string = text)
