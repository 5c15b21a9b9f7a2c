/*
 * Three constants with the integer types 5, 6 and 7. getType returns that number, and getEntries
 * returns the constants in declaration order.
 */
package betting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CalnoNixType {
    FIVE(5),
    SIX(6),
    SEVEN(7);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    private CalnoNixType(int type) {
        this.type = type;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
