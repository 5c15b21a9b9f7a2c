package app.model

/*
 * The betting enums stand in package betting; the code that reads them as app.model.* (the bet
 * labels and colours of BetCalculator) reaches the same types under these names.
 */
typealias BetType = betting.BetType
typealias SurfaceType = betting.SurfaceType
typealias StableMateGroup = betting.StableMateGroup
typealias WeatherType = betting.WeatherType
