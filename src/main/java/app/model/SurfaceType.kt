package app.model

/** The callers' name for [betting.SurfaceType]. */
typealias SurfaceType = betting.SurfaceType
