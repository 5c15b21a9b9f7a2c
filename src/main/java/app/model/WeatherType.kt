package app.model

/** The callers' name for [betting.WeatherType]. */
typealias WeatherType = betting.WeatherType
