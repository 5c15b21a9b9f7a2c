/*
 * Track surface kinds, each with a lowercase type key and a display value. The display value is
 * Turkish text for GRASS, SAND and SYNTHETIC, while NONE and TAPETA use a key-like string.
 */
package betting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SurfaceType {
    NONE("none", "none"),
    GRASS("grass", "Çim"),
    SAND("sand", "Kum"),
    SYNTHETIC("synthetic", "Sentetik"),
    TAPETA("tapeta", "TAPETA");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String type;
    private final String value;

    private SurfaceType(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getType() {
        return type;
    }

    public final String getValue() {
        return value;
    }
}
