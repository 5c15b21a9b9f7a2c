/*
 * Weather conditions, each with an integer code from 1 to 9 that follows declaration order, plus a
 * Turkish display label. getType returns the code and getValue returns the label.
 */
package betting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WeatherType {
    LOW_CLOUD(1, "Az Bulutlu"),
    OPEN(2, "Açık"),
    LIGHT_SHOWERS(3, "Hafif Sağanak Yağışlı"),
    LIGHT_RAIN(4, "Hafif Yağmurlu"),
    PARTLY_CLOUDY(5, "Parçalı Bulutlu"),
    MISTY(6, "Puslu"),
    TORRENTIAL_RAIN(7, "Sağanak Yağışlı"),
    RAINY(8, "Yağmurlu"),
    VERY_CLOUDY(9, "Çok Bulutlu");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * The code equals the ordinal plus one; for example, MISTY is 6.
     */
    private final int type;
    private final String value;

    private WeatherType(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return type;
    }

    public final String getValue() {
        return value;
    }
}
