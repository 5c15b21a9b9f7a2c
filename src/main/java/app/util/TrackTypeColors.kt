/*
 * Maps a surface's display text to a colour resource and resolves it against the current
 * composition's resources.
 */
package app.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.di.ColorRes
import betting.SurfaceType

/**
 * The badge colour of a track surface, given as the surface's display value ("Çim", "Kum", ...):
 * the same colours the comments screen gives the track text. Synthetic and tapeta share one colour;
 * any other value gets the default track colour.
 */
object TrackTypeColors {
    @Composable
    fun colorFor(track: String): Color = colorResource(
        when (track) {
            SurfaceType.GRASS.value -> ColorRes.grass
            SurfaceType.SAND.value -> ColorRes.sand
            SurfaceType.SYNTHETIC.value, SurfaceType.TAPETA.value -> ColorRes.synthetic
            else -> ColorRes.defaultTrack
        }
    )
}
