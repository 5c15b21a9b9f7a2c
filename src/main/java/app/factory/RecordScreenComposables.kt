/*
 * Holds a composable lambda, run inside an animated-visibility scope, that shows only a loading
 * indicator.
 */
package app.factory

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.ui.dialog.LoadingIndicator

object RecordScreenComposables {

    val recordScreenLambda: @Composable (AnimatedVisibilityScope.() -> Unit) = {
        LoadingIndicator()
    }
}
