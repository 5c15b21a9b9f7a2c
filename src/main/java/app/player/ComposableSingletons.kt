package app.player

import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable

/**
 * Holds the composable lambdas as singletons so they are created once and reused.
 */
object ComposableSingletons {

    /**
     * Built once here, so recomposition reuses the same lambda instance instead of allocating a
     * new one.
     */
    val tvPlayerLambda : @Composable () -> Unit =
        { TvPlayerComposable.render() }

    val controllerOverlayLambda : @Composable (SliderState) -> Unit =
        { state ->  ControllerOverlayComposable.render(state = state) }

}
