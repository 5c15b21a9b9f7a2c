/*
 * Nine group constants numbered 1 to 9. getValue returns the number, which is the ordinal plus
 * one, so STABLE_MATE_GROUP_FOUR gives 4.
 */
package betting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StableMateGroup {
    STABLE_MATE_GROUP_ONE(1),
    STABLE_MATE_GROUP_TWO(2),
    STABLE_MATE_GROUP_THREE(3),
    STABLE_MATE_GROUP_FOUR(4),
    STABLE_MATE_GROUP_FIVE(5),
    STABLE_MATE_GROUP_SIX(6),
    STABLE_MATE_GROUP_SEVEN(7),
    STABLE_MATE_GROUP_EIGHT(8),
    STABLE_MATE_GROUP_NINE(9);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Starts at 1, not 0, so it cannot be used directly as a zero-based index.
     */
    private final int value;

    private StableMateGroup(int value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
