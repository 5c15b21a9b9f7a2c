/*
 * Update kinds coded 1 for forced and 2 for optional. getType returns the code, and getEntries
 * lists both constants in order.
 */
package betting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UpdateType {
    FORCED_UPDATE(1),
    OPTIONAL_UPDATE(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    private UpdateType(int type) {
        this.type = type;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
