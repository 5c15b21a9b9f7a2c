/*
 * Stream sources, each bundling three Android resource ids for a title, a logo and a disclaimer,
 * which are read through getTitle, getLogo and getDisclaimer. TJK and FOREIGN_TJK share the same
 * logo id but differ in title and disclaimer.
 */
package betting;

import app.di.DrawableIds;
import app.di.ResourceIdsE;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StreamType {
    TJK(ResourceIdsE.tjkTitle, DrawableIds.tjkLogo, ResourceIdsE.tjkDisclaimer),
    FOREIGN_TJK(ResourceIdsE.foreignTjkTitle, DrawableIds.tjkLogo, ResourceIdsE.foreignTjkDisclaimer),
    TAY(ResourceIdsE.tayTitle, DrawableIds.tayLogo, ResourceIdsE.tayDisclaimer);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Each int field holds a resource id from ResourceIdsE or DrawableIds, not a display value.
     */
    private final int disclaimer;
    private final int logo;

    private final int title;

    private StreamType(int title, int logo, int disclaimer) {
        this.title = title;
        this.logo = logo;
        this.disclaimer = disclaimer;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getDisclaimer() {
        return disclaimer;
    }

    public final int getLogo() {
        return logo;
    }

    public final int getTitle() {
        return title;
    }
}
