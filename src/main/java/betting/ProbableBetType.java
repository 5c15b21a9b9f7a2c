/*
 * Probable-bet kinds numbered 1 to 4 in declaration order. getType returns that number, so GANYAN
 * is 1 and DOUBLE is 4.
 */
package betting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProbableBetType {
    GANYAN(1),
    DUAL(2),
    SEQUENTIAL_DUO(3),
    DOUBLE(4);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    private ProbableBetType(int type) {
        this.type = type;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
