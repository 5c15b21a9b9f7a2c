/*
 * Holds the selected horses and two flags that are read and set only through explicit methods.
 */
package com.belvavik.android.models.tjk

data class BulletinCacheHorse(
    var selectedHorses: List<CacheHorseWithSelectTime> = emptyList(),
    private var isHorseTab: Boolean = false,
    private var isSelectedSystem :Boolean = false
) {
    fun isHorseTab(): Boolean {
        return isHorseTab
    }

    fun isSelectedSystem(): Boolean {
        return isSelectedSystem
    }

    fun setHorseTab(value: Boolean) {
        this.isHorseTab = value
    }

    fun setSelectedSystem(value: Boolean) {
        this.isSelectedSystem = value
    }

}
