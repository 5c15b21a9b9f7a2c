package com.belvavik.android.data.dto.gambling

import com.google.gson.annotations.SerializedName
import androidx.compose.ui.graphics.Color

/**
 * Transient fields never come from JSON; Gson leaves them unset, so display values like colours
 * and text are filled in locally.
 */
data class GamesDto(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("img")
    val imageUrl: String? = null,
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("pr")
    val priority: Int? = null,
    // Local-only fields below are skipped by Gson
    @Transient
    val drawableResThumbnail: Int? = null,
    @Transient
    val drawableRes: Int? = null,
    @Transient
    val dateRangeText: String = "",
    @Transient
    val time: String = "",
    @Transient
    val subTime: String = "",
    @Transient
    val primaryColor: Color = Color.Unspecified,
    @Transient
    val secondaryColor: Color = Color.Unspecified,
) {
    /**
     * A built-in game card (GamesRepository.getDefaultGames) as the lottery screens show it: draw
     * days and time, an optional line under the time, the card's two colours, its icon and its
     * larger image.
     */
    constructor(
        name: String?,
        key: String?,
        days: String,
        time: String = "",
        content: String = "",
        startColor: Color,
        endColor: Color,
        drawIcon: Int,
        drawBg: Int,
    ) : this(
        name = name,
        key = key,
        drawableResThumbnail = drawBg,
        drawableRes = drawIcon,
        dateRangeText = days,
        time = time,
        subTime = content,
        primaryColor = startColor,
        secondaryColor = endColor,
    )
}
