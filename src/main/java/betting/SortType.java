/*
 * Sort orders coded 0 to 3. getValue returns the code, which here equals each constant's ordinal;
 * for example, BY_AGF is 2.
 */
package betting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SortType {
    BY_HORSE_NUMBER(0),
    BY_GANYAN(1),
    BY_AGF(2),
    BY_LANE(3);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    private SortType(int value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
