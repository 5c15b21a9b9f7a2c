/*
 * Banner placement keys, each carrying an identical string through getType. getEntries exposes the
 * constants as a Kotlin EnumEntries list in declaration order.
 */
package betting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BannerType {
    TJK_MOBILE_HOMEPAGE("TJK_MOBILE_HOMEPAGE"),
    TJK_MOBILE_BANNER("TJK_MOBILE_BANNER"),
    MOBILE_POPUP("MOBILE_POPUP"),
    REGISTER_APP("REGISTER_APP"),
    MUHTEMELLER_HEAD("MUHTEMELLER_HEAD"),
    MUHTEMELLER_POPUP("MUHTEMELLER_POPUP"),
    KAZI_KAZAN_APP("KAZI_KAZAN_APP"),
    SANAL_OYUN_APP("SANAL_OYUN_APP"),
    SAYISAL_OYUN_APP("SAYISAL_OYUN_APP");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * For every constant this string equals the constant's name, so getType matches name().
     */
    private final String type;

    private BannerType(String type) {
        this.type = type;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getType() {
        return type;
    }
}
