/*
 * Maps the run's surface string to a colour resource by comparing it with each SurfaceType's
 * value.
 */
package helper

import app.di.ColorRes
import betting.SurfaceType

/** The background of a run's distance and surface label, by the surface name the run carries. */
object TrackResources {
    /** Synthetic and tapeta share one colour; an unknown or missing surface gets the default. */
    fun getSurfaceIconRes(track: String?): Int = when (track) {
        // Matching is exact, so a difference in case or spacing falls to the default.
        SurfaceType.GRASS.value -> ColorRes.grass
        SurfaceType.SAND.value -> ColorRes.sand
        SurfaceType.SYNTHETIC.value, SurfaceType.TAPETA.value -> ColorRes.synthetic
        else -> ColorRes.defaultTrack
    }
}
