/*
 * Video formats whose getValue gives the lowercase extension string: "m3u8" for M3U8 and "mp4" for
 * MP4.
 */
package betting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VideoFormat {
    M3U8("m3u8"),
    MP4("mp4");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    private VideoFormat(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
