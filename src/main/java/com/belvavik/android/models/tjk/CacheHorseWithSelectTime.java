/*
 * Immutable value pairing a horse number with the time it was selected. Equality and hashing use
 * both fields, so two selections of the same horse at different times are distinct keys.
 */
package com.belvavik.android.models.tjk;

public final class CacheHorseWithSelectTime {

    public static final int $stable = 0;
    private final int horseNo;
    private final long timeOfSelect;

    public CacheHorseWithSelectTime(int horseNo, long timeOfSelect) {
        this.horseNo = horseNo;
        this.timeOfSelect = timeOfSelect;
    }

    public final int getHorseNo() {
        return this.horseNo;
    }

    public final long getTimeOfSelect() {
        return this.timeOfSelect;
    }

    public int hashCode() {
        // The hash is 31 times horseNo plus the hash of the time. For horseNo 3 and timeOfSelect
        // 5, Long.hashCode(5) is 5, giving 93 + 5 = 98.
        return Long.hashCode(this.timeOfSelect) + (this.horseNo * 31);
    }

    public String toString() {
        return "CacheHorseWithSelectTime(horseNo=" + this.horseNo + ", timeOfSelect=" + this.timeOfSelect + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CacheHorseWithSelectTime)) {
            return false;
        }
        CacheHorseWithSelectTime cacheHorseWithSelectTime = (CacheHorseWithSelectTime) other;
        if (this.horseNo != cacheHorseWithSelectTime.horseNo) {
            return false;
        }
        return this.timeOfSelect == cacheHorseWithSelectTime.timeOfSelect;
    }
}
