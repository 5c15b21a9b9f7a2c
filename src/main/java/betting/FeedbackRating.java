/*
 * Three feedback levels numbered 1 to 3 from SAD to SMILE. getType returns the number, which rises
 * with each constant's position.
 */
package betting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FeedbackRating {
    SAD(1),
    NEUTRAL(2),
    SMILE(3);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    private FeedbackRating(int type) {
        this.type = type;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
