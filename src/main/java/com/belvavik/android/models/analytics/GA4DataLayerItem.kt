/*
 * Turns one horse-race selection into a flat analytics item Bundle. It does this by implementing
 * EventItem.toBundle, which maps each constructor string to one or more fixed parameter keys.
 */
package com.belvavik.android.models.analytics

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Every field is a non-null String and is copied into the bundle unchanged, with no formatting or
 * validation.
 */
data class GA4DataLayerItem(
    val couponId: String,
    val horseName: String,
    val runNoWithSuffix: String,
    val legNoWithSuffix: String,
    val raceCity: String,
    val gameTypeText: String,
    val runTrack: String,
    val jockeyName: String,
    val runDate: String,
    val horseAge: String,
    val horseOrigin: String,
    val horseWeight: String,
    val antrenor: String,
    val startPosition: String,
    val horseHandicap: String,
    val horseLast6: String,
    val horseDaysDontRun: String,
    val horseS20: String,
    val horseBestRace: String,
    val horseAgf: String,
    val previusPageNames: String
) : EventItem {
    /**
     * Several values go out under two keys: gameTypeText as item_category and item_ganyan,
     * raceCity as item_category2 and belvavik_location, jockeyName as item_variant and item_jokey,
     * and previusPageNames as item_category4 and item_list_name. Price and quantity are always the
     * Int 1.
     */
    override fun toBundle(): Bundle = bundleOf(
        "item_id" to couponId,
        "item_name" to horseName,
        "item_category" to gameTypeText,
        "item_category2" to raceCity,
        "item_category3" to runTrack,
        "item_category4" to previusPageNames,
        "item_list_name" to previusPageNames,
        "item_brand" to "TJK",
        "item_variant" to jockeyName,
        "price" to 1,
        "currency" to "TRY",
        "quantity" to 1,
        "item_kosu_tarihi" to runDate,
        "item_ganyan" to gameTypeText,
        "item_yas" to horseAge,
        "item_orijin" to horseOrigin,
        "item_kilo" to horseWeight,
        "item_jokey" to jockeyName,
        "item_antrenor" to antrenor,
        "item_start" to startPosition,
        "item_handikap" to horseHandicap,
        "item_son6" to horseLast6,
        "item_kgs" to horseDaysDontRun,
        "item_s20" to horseS20,
        "item_eid" to horseBestRace,
        "item_agf" to horseAgf,
        "item_ayak" to legNoWithSuffix,
        "item_kosu_bilgisi" to runNoWithSuffix,
        "belvavik_location" to raceCity
    )
}
