/*
 * Holds the app's color palette as static long fields, each set at class load either by
 * ColorKt.Color from a fixed long or by copying an earlier field through an INSTANCE getter, plus
 * instance getters that return those fields. The copied fields make declaration order matter
 * during class initialization. Several names are built from the same argument and so hold equal
 * values, such as white, pureWhite and snow. The fields are plain longs, so callers compare them
 * with == and pass them where Compose expects a color value.
 */
package app.ui.theme.values;

import androidx.compose.ui.graphics.ColorKt;

public final class AppColors {
    /**
     * Declared before every color field, so INSTANCE is already set when the later initializers
     * call getters on it; declared further down, those calls would hit a null INSTANCE.
     */
    public static final AppColors INSTANCE = new AppColors();
    public static final long white = ColorKt.Color(4294967295L);
    public static final long black = ColorKt.Color(4278190080L);
    public static final long lightBlue = ColorKt.Color(4291831323L);
    public static final long palePink = ColorKt.Color(4294309885L);
    public static final long lightGray = ColorKt.Color(4293980921L);
    public static final long deepGreen = ColorKt.Color(4281084974L);
    /**
     * Copies lightBlue during class initialization. ColorKt.Color is a method call, not a
     * constant, so this works only because lightBlue is declared above; moved above lightBlue, the
     * getter would return the field's default 0L and primary would stay 0. onPrimary below relies
     * on white in the same way.
     */
    public static final long primary = AppColors.INSTANCE.getLightBlue();
    public static final long onPrimary = AppColors.INSTANCE.getWhite();
    /**
     * Built from the same argument as white and snow, so the three hold equal longs, but each is
     * its own field and editing one leaves the others unchanged.
     */
    public static final long pureWhite = ColorKt.Color(4294967295L);
    public static final long rosePale = ColorKt.Color(4294309885L);
    public static final long slate = ColorKt.Color(4282795593L);
    public static final long navy = ColorKt.Color(4278848010L);
    public static final long steel = ColorKt.Color(4282137662L);
    public static final long ash = ColorKt.Color(4287466897L);
    /**
     * accent and sand below copy lightBlue just as primary does, so editing lightBlue changes all
     * four, while editing primary alone leaves accent and sand as they are.
     */
    public static final long accent = AppColors.INSTANCE.getLightBlue();
    public static final long snow = ColorKt.Color(4294967295L);
    public static final long rosewater = ColorKt.Color(4294965752L);
    public static final long petal = ColorKt.Color(4294765289L);
    public static final long sand = AppColors.INSTANCE.getLightBlue();
    public static final long silver = ColorKt.Color(4292599006L);
    public static final long lavender = ColorKt.Color(4294507002L);
    public static final long periwinkle = ColorKt.Color(4290953925L);
    public static final long fog = ColorKt.Color(4292928495L);
    /**
     * navyDeep repeats navy's argument, as fogLight does fog's, smokeDark smoke's and cobalt
     * midnight's; these are separate copies, not references to the first field.
     */
    public static final long navyDeep = ColorKt.Color(4278848010L);
    public static final long smoke = ColorKt.Color(4285032555L);
    public static final long fogLight = ColorKt.Color(4292928495L);
    public static final long smokeDark = ColorKt.Color(4285032555L);
    public static final long coral = ColorKt.Color(4293621871L);
    public static final long forest = ColorKt.Color(4280461915L);
    public static final long blush = ColorKt.Color(4291622364L);
    public static final long ice = ColorKt.Color(4293345087L);
    public static final long milk = ColorKt.Color(4294695642L);
    public static final long amber = ColorKt.Color(4294948608L);
    public static final long apricot = ColorKt.Color(4294899168L);
    public static final long sunny = ColorKt.Color(4294932761L);
    public static final long butter = ColorKt.Color(4294963687L);
    public static final long midnight = ColorKt.Color(4281298645L);
    public static final long sky = ColorKt.Color(4293719037L);
    public static final long powderBlue = ColorKt.Color(4291746541L);
    public static final long cobalt = ColorKt.Color(4281298645L);
    public static final long graphite = ColorKt.Color(4291618010L);
    public static final long green = ColorKt.Color(4278232064L);

    /**
     * Each getter returns its static field; the fields are final and set once at class load, so a
     * getter and its field always agree.
     */
    public long getSnow() {
        return snow;
    }

    public long getSteel() {
        return steel;
    }

    public long getAsh() {
        return ash;
    }

    public long getWhite() {
        return white;
    }

    public long getAmber() {
        return amber;
    }

    public long getApricot() {
        return apricot;
    }

    public long getOnPrimary() {
        return onPrimary;
    }

    public long getDeepGreen() {
        return deepGreen;
    }

    public long getPalePink() {
        return palePink;
    }

    public long getPrimary() {
        return primary;
    }

    public long getLightGray() {
        return lightGray;
    }

    public long getBlack() {
        return black;
    }

    public long getMidnight() {
        return midnight;
    }

    public long getSky() {
        return sky;
    }

    public long getSand() {
        return sand;
    }

    public long getLavender() {
        return lavender;
    }

    public long getPeriwinkle() {
        return periwinkle;
    }

    public long getFogLight() {
        return fogLight;
    }

    public long getSmokeDark() {
        return smokeDark;
    }

    public long getGreen() {
        return green;
    }

    public long getForest() {
        return forest;
    }

    public long getBlush() {
        return blush;
    }

    public long getSunny() {
        return sunny;
    }

    public long getButter() {
        return butter;
    }

    public long getLightBlue() {
        return lightBlue;
    }

    public long getIce() {
        return ice;
    }

    public long getMilk() {
        return milk;
    }

    public long getFog() {
        return fog;
    }

    public long getNavyDeep() {
        return navyDeep;
    }

    public long getSmoke() {
        return smoke;
    }

    public long getNavy() {
        return navy;
    }

    public long getAccent() {
        return accent;
    }
}
