/*
 * Coupon list filters, each with a display title and a service key. ALL has a null key, so
 * getServiceKey can return null.
 */
package betting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CouponFilter {
    ALL("Tümü", null),
    IN_PROGRESS("Bekliyor", "IN_PROGRESS"),
    WON("Kazandı", "WON"),
    LOST("Kaybetti", "LOST");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Null only for ALL; the other keys equal their constant names.
     */
    private final String serviceKey;

    private final String title;

    CouponFilter(String title, String serviceKey) {
        this.title = title;
        this.serviceKey = serviceKey;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getServiceKey() {
        return serviceKey;
    }

    public final String getTitle() {
        return title;
    }
}
