/*
 * Coupon states whose getType string equals each constant's name, for example
 * WILL_LOST_IN_PROGRESS maps to "WILL_LOST_IN_PROGRESS". getEntries lists them in declaration
 * order.
 */
package betting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CouponStatus {
    MIXED("MIXED"),
    CREATED("CREATED"),
    WON("WON"),
    PAID("PAID"),
    LOST("LOST"),
    WILL_LOST_IN_PROGRESS("WILL_LOST_IN_PROGRESS"),
    WILL_LOST("WILL_LOST"),
    ACTIVE("ACTIVE");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String type;

    private CouponStatus(String type) {
        this.type = type;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getType() {
        return type;
    }
}
