/*
 * Lists the selectable transaction time ranges, each pairing a title resource id with a span in
 * days. Months count as 30 days, so LAST_3_MONTHS is 90 and LAST_6_MONTHS is 180.
 */
package transaction;

import app.di.ResourceIdsE;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TransactionPeriod {
    LAST_10_DAYS(ResourceIdsE.last_10_days, 10),
    LAST_1_MONTH(ResourceIdsE.last_1_month, 30),
    LAST_3_MONTHS(ResourceIdsE.last_3_months, 90),
    LAST_6_MONTHS(ResourceIdsE.last_6_months, 180);
    
    /**
     * Cached once, in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int dayCount;
    private final int title;

    /**
     * The argument order is title first, then dayCount, matching each constant's declaration.
     */
    TransactionPeriod(int title, int dayCount) {
        this.title = title;
        this.dayCount = dayCount;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getDayCount() {
        return this.dayCount;
    }

    public final int getTitle() {
        return this.title;
    }
}
