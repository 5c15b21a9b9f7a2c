/*
 * Lists four play types; getEntries returns a list built once from values() when the class loads.
 */
package com.belvavik.android.models.tjk;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum JalvedorGamePlayType {
    AGF,
    Musterek,
    FOB,
    Muhtemeller;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
