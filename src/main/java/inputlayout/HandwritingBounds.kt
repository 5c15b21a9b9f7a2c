package inputlayout

import androidx.compose.ui.unit.dp

/** How far above and below a text field a stylus stroke still starts handwriting in it. */
internal val HandwritingBoundsVerticalOffset = 40.dp

/** How far left and right of a text field a stylus stroke still starts handwriting in it. */
internal val HandwritingBoundsHorizontalOffset = 10.dp
