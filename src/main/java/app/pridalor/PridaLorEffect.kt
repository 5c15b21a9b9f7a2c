package app.pridalor

import V.t0_2

/**
 * Runs the j call on the given scroll state once per launch.
 */
internal suspend fun pridaLorEffect(scrollState: t0_2) {
    scrollState.j()
}
