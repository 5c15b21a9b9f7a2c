/*
 * Four notification kinds with no attached data. getEntries returns them as an EnumEntries list in
 * declaration order.
 */
package betting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationType {
    ANNOUNCEMENT,
    WON_COUPON,
    NON_AUTH,
    WALLET_DEPOSIT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
