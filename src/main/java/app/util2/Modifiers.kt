package app.util2

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** [modifier] made clickable, for items that are drawn with their click already attached. */
fun clickableItem(modifier: Modifier = Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)
