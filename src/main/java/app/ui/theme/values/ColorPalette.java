/*
 * Builds a fixed table of color values once, when the class is initialized, and hands them out as
 * public static fields. Static getters exist for only some of those fields and for the single
 * gradient Brush. Each long field holds whatever ColorKt.Color returns for one literal. The Brush
 * is made by ThemeInterop.gradient from a list of three further ColorKt.Color results. Nothing
 * writes the static finals after the static block, and no method takes arguments, so the JVM's
 * class initialization is the only ordering involved: it always runs before any field or getter is
 * read.
 */
package app.ui.theme.values;

import kotlin.collections.CollectionsKt;

import androidx.compose.ui.graphics.Brush;
import app.ui.theme.ThemeInterop;
import androidx.compose.ui.graphics.ColorKt;

/**
 * Holds the app's fixed color constants and one gradient brush. Everything is static and set once
 * when the class is first loaded. The class is abstract, so it cannot be instantiated directly;
 * read the fields or getters instead.
 */
public abstract class ColorPalette {
    /**
     * Each field holds whatever ColorKt.Color returns for its literal, not the literal itself.
     * Compare or combine these values through the graphics library rather than against the raw
     * numbers in the static block.
     */
    public static final long paletteColor1;
    /**
     * None of these fields is a compile-time constant, because each is assigned from a method call
     * in the static block. So javac does not copy the values into the code that reads them. Every
     * read goes through this class and triggers its initialization first, and a changed literal
     * here takes effect without recompiling the readers.
     */
    public static final long paletteColor2;
    public static final long paletteColor3;
    public static final long paletteColor4;
    public static final long paletteColor5;
    /**
     * The brush takes the sixth slot in the numbering, so there is no paletteColor6. Keep that gap
     * in mind when renumbering or searching by index.
     */
    public static final Brush gradientBrush;
    /**
     * paletteColor7 comes after the brush both here and in the static block. Declaration order has
     * no effect on the values, since every assignment uses only literals and never another field.
     */
    public static final long paletteColor7;
    public static final long paletteColor8;
    public static final long paletteColor9;
    public static final long paletteColor10;
    public static final long paletteColor11;
    public static final long paletteColor12;
    public static final long paletteColor13;
    public static final long paletteColor14;
    public static final long paletteColor15;
    public static final long paletteColor16;
    public static final long paletteColor17;
    public static final long paletteColor18;
    public static final long paletteColor19;
    public static final long paletteColor20;
    public static final long paletteColor21;
    public static final long paletteColor22;
    public static final long paletteColor23;
    public static final long paletteColor24;
    public static final long paletteColor25;
    public static final long paletteColor26;
    public static final long paletteColor27;
    public static final long paletteColor28;
    public static final long paletteColor29;
    public static final long paletteColor30;
    public static final long paletteColor31;
    public static final long paletteColor32;
    public static final long paletteColor33;
    public static final long paletteColor34;
    public static final long paletteColor35;
    public static final long paletteColor36;
    public static final long paletteColor37;
    public static final long paletteColor38;
    public static final long paletteColor39;
    public static final long paletteColor40;
    public static final long paletteColor41;
    public static final long paletteColor42;
    public static final long paletteColor43;
    public static final long paletteColor44;
    public static final long paletteColor45;
    public static final long paletteColor46;
    public static final long paletteColor47;
    public static final long paletteColor48;
    public static final long paletteColor49;
    public static final long paletteColor50;
    public static final long paletteColor51;
    public static final long paletteColor52;
    public static final long paletteColor53;
    public static final long paletteColor54;
    public static final long paletteColor55;
    public static final long paletteColor56;
    public static final long paletteColor57;
    public static final long paletteColor58;
    public static final long paletteColor59;
    public static final long paletteColor60;
    public static final long paletteColor61;
    public static final long paletteColor62;
    public static final long paletteColor63;
    public static final long paletteColor64;
    public static final long paletteColor65;
    public static final long paletteColor66;
    public static final long paletteColor67;
    public static final long paletteColor68;
    public static final long paletteColor69;
    public static final long paletteColor70;
    public static final long paletteColor71;
    public static final long paletteColor72;
    public static final long paletteColor73;
    public static final long paletteColor74;
    public static final long paletteColor75;
    public static final long paletteColor76;
    public static final long paletteColor77;
    public static final long paletteColor78;
    public static final long paletteColor79;
    public static final long paletteColor80;
    public static final long paletteColor81;
    public static final long paletteColor82;
    public static final long paletteColor83;
    public static final long paletteColor84;
    public static final long paletteColor85;
    public static final long paletteColor86;
    public static final long paletteColor87;
    public static final long paletteColor88;
    public static final long paletteColor89;
    public static final long paletteColor90;
    public static final long paletteColor91;
    public static final long paletteColor92;
    public static final long paletteColor93;
    public static final long paletteColor94;
    public static final long paletteColor95;
    public static final long paletteColor96;
    public static final long paletteColor97;
    public static final long paletteColor98;
    public static final long paletteColor99;
    public static final long paletteColor100;
    public static final long paletteColor101;
    public static final long paletteColor102;
    public static final long paletteColor103;
    public static final long paletteColor104;
    public static final long paletteColor105;
    public static final long paletteColor106;
    public static final long paletteColor107;
    public static final long paletteColor108;
    public static final long paletteColor109;
    public static final long paletteColor110;
    public static final long paletteColor111;
    public static final long paletteColor112;
    public static final long paletteColor113;
    public static final long paletteColor114;
    public static final long paletteColor115;
    public static final long paletteColor116;
    public static final long paletteColor117;
    public static final long paletteColor118;
    public static final long paletteColor119;
    public static final long paletteColor120;
    public static final long paletteColor121;
    public static final long paletteColor122;
    public static final long paletteColor123;
    public static final long paletteColor124;
    public static final long paletteColor125;
    public static final long paletteColor126;
    public static final long paletteColor127;
    public static final long paletteColor128;
    public static final long paletteColor129;
    public static final long paletteColor130;
    public static final long paletteColor131;
    public static final long paletteColor132;
    public static final long paletteColor133;
    public static final long paletteColor134;
    public static final long paletteColor135;
    public static final long paletteColor136;
    public static final long paletteColor137;
    public static final long paletteColor138;
    public static final long paletteColor139;
    public static final long paletteColor140;
    public static final long paletteColor141;
    public static final long paletteColor142;
    public static final long paletteColor143;
    public static final long paletteColor144;
    public static final long paletteColor145;
    public static final long paletteColor146;
    public static final long paletteColor147;
    public static final long paletteColor148;
    public static final long paletteColor149;
    public static final long paletteColor150;
    public static final long paletteColor151;
    public static final long paletteColor152;
    public static final long paletteColor153;
    public static final long paletteColor154;
    public static final long paletteColor155;
    public static final long paletteColor156;
    public static final long paletteColor157;
    public static final long paletteColor158;
    public static final long paletteColor159;
    public static final long paletteColor160;
    public static final long paletteColor161;
    public static final long paletteColor162;
    public static final long paletteColor163;
    public static final long paletteColor164;
    public static final long paletteColor165;
    /**
     * paletteColor166 is the last field. A new color needs a declaration here and exactly one
     * assignment in the static block. It needs a getter only if callers are meant to use one.
     */
    public static final long paletteColor166;

    static {
        // Runs once, at class initialization. Every final field must be assigned exactly once
        // here, or the class will not compile. No assignment reads another field, so the order of
        // these lines carries no meaning.
        paletteColor1 = ColorKt.Color(4294694570L);
        paletteColor2 = ColorKt.Color(4294190360L);
        paletteColor3 = ColorKt.Color(4287773620L);
        paletteColor4 = ColorKt.Color(4281827192L);
        // If ThemeInterop.gradient or any ColorKt.Color call in this block throws, the JVM raises
        // ExceptionInInitializerError and the class stays uninitialized. Later reads of any field
        // or getter then throw NoClassDefFoundError, so one failing entry makes the whole palette
        // unreachable. The gradient list below keeps its stops in the order written: 4288616468,
        // then 4291831323, then 4287697940.
        paletteColor5 = ColorKt.Color(4280387763L);
        // Only the colors are passed; the remaining gradient arguments use their defaults (mask 14).
        gradientBrush = ThemeInterop.gradient(CollectionsKt.listOf(new Long[]{ColorKt.Color(4288616468L), ColorKt.Color(4291831323L), ColorKt.Color(4287697940L)}));
        // This is the same literal as the middle gradient stop and as paletteColor136 and
        // paletteColor142. They are separate fields, so changing one leaves the others untouched.
        paletteColor7 = ColorKt.Color(4291831323L);
        // This is an int literal, and paletteColor130 uses the same value. Any literal of
        // 2147483648 or more must keep its L suffix, because it does not fit in an int.
        paletteColor8 = ColorKt.Color(0);
        // This is the same literal as paletteColor128. Editing either one does not change the
        // other.
        paletteColor9 = ColorKt.Color(4294967295L);
        // paletteColor10 (4293718002) and paletteColor30 (4293718001) differ by exactly 1, and
        // paletteColor29 (4293718257) is 256 above paletteColor30. These are three distinct
        // literals, so they must not be merged as duplicates.
        paletteColor10 = ColorKt.Color(4293718002L);
        paletteColor11 = ColorKt.Color(4278190080L);
        paletteColor12 = ColorKt.Color(4281545523L);
        paletteColor13 = ColorKt.Color(4284900966L);
        paletteColor14 = ColorKt.Color(4293059298L);
        paletteColor15 = ColorKt.Color(4292927712L);
        paletteColor16 = ColorKt.Color(4292861919L);
        paletteColor17 = ColorKt.Color(4292203989L);
        // This is the same literal as paletteColor76.
        paletteColor18 = ColorKt.Color(4291611852L);
        paletteColor19 = ColorKt.Color(4291942106L);
        // This is the same literal as paletteColor63.
        paletteColor20 = ColorKt.Color(4291218122L);
        paletteColor21 = ColorKt.Color(4291414473L);
        paletteColor22 = ColorKt.Color(4289703855L);
        // This is the same literal as paletteColor68.
        paletteColor23 = ColorKt.Color(4288256409L);
        paletteColor24 = ColorKt.Color(4285493103L);
        paletteColor25 = ColorKt.Color(4287137928L);
        paletteColor26 = ColorKt.Color(4283782485L);
        paletteColor27 = ColorKt.Color(4294835709L);
        paletteColor28 = ColorKt.Color(4294507257L);
        paletteColor29 = ColorKt.Color(4293718257L);
        paletteColor30 = ColorKt.Color(4293718001L);
        paletteColor31 = ColorKt.Color(4294375416L);
        paletteColor32 = ColorKt.Color(4294440951L);
        paletteColor33 = ColorKt.Color(4294177779L);
        paletteColor34 = ColorKt.Color(4294046193L);
        paletteColor35 = ColorKt.Color(4293848814L);
        paletteColor36 = ColorKt.Color(4293589982L);
        paletteColor37 = ColorKt.Color(4292016329L);
        paletteColor38 = ColorKt.Color(4291033795L);
        paletteColor39 = ColorKt.Color(4289191591L);
        paletteColor40 = ColorKt.Color(4289134337L);
        // This is the same literal as paletteColor123.
        paletteColor41 = ColorKt.Color(4283808256L);
        paletteColor42 = ColorKt.Color(4278232064L);
        paletteColor43 = ColorKt.Color(4278217258L);
        paletteColor44 = ColorKt.Color(4294964725L);
        paletteColor45 = ColorKt.Color(4294366417L);
        // This literal, 4294901794, is also the one assigned to paletteColor137. The two are
        // separate fields, so editing one leaves the other as it is.
        paletteColor46 = ColorKt.Color(4294901794L);
        // This is the same literal as paletteColor137.
        paletteColor47 = ColorKt.Color(4292497480L);
        // This is the same literal as paletteColor141.
        paletteColor48 = ColorKt.Color(4291896603L);
        paletteColor49 = ColorKt.Color(4287703844L);
        paletteColor50 = ColorKt.Color(4282911752L);
        paletteColor51 = ColorKt.Color(4292280317L);
        paletteColor52 = ColorKt.Color(4286381301L);
        paletteColor53 = ColorKt.Color(4283595007L);
        paletteColor54 = ColorKt.Color(4283064952L);
        paletteColor55 = ColorKt.Color(4291125804L);
        paletteColor56 = ColorKt.Color(4293500416L);
        paletteColor57 = ColorKt.Color(4293999537L);
        paletteColor58 = ColorKt.Color(4293322470L);
        paletteColor59 = ColorKt.Color(4292401368L);
        // This is the same literal as paletteColor85.
        paletteColor60 = ColorKt.Color(4291875284L);
        paletteColor61 = ColorKt.Color(4293388521L);
        paletteColor62 = ColorKt.Color(4292072403L);
        paletteColor63 = ColorKt.Color(4291218122L);
        paletteColor64 = ColorKt.Color(4292468194L);
        paletteColor65 = ColorKt.Color(4288124823L);
        // This is the same literal as paletteColor86.
        paletteColor66 = ColorKt.Color(4279705642L);
        paletteColor67 = ColorKt.Color(4281021762L);
        paletteColor68 = ColorKt.Color(4288256409L);
        paletteColor69 = ColorKt.Color(4282073417L);
        // This literal is at most 2147483647, so it is written without L. Raising it past that
        // bound needs the suffix added, or the line stops compiling.
        paletteColor70 = ColorKt.Color(1291845631);
        // This value exceeds 2147483647, so the L suffix is required. Without it the line does not
        // compile.
        paletteColor71 = ColorKt.Color(3439329279L);
        paletteColor72 = ColorKt.Color(3019898879L);
        paletteColor73 = ColorKt.Color(2583691263L);
        paletteColor74 = ColorKt.Color(2164260863L);
        paletteColor75 = ColorKt.Color(4293918772L);
        // Same literal as paletteColor18, which has a getter. This field has none, so callers
        // reach this copy only through the public field.
        paletteColor76 = ColorKt.Color(4291611852L);
        // This is the same literal as paletteColor129.
        paletteColor77 = ColorKt.Color(4286677377L);
        paletteColor78 = ColorKt.Color(4287142309L);
        paletteColor79 = ColorKt.Color(4285691518L);
        paletteColor80 = ColorKt.Color(4284703590L);
        paletteColor81 = ColorKt.Color(4282532421L);
        paletteColor82 = ColorKt.Color(4293980658L);
        paletteColor83 = ColorKt.Color(4293454056L);
        paletteColor84 = ColorKt.Color(4283522154L);
        // Same literal as paletteColor60. Only paletteColor60 has a getter, so the two copies are
        // reached in different ways.
        paletteColor85 = ColorKt.Color(4291875284L);
        // Same literal as paletteColor66, which has a getter; this one is read only as a field.
        paletteColor86 = ColorKt.Color(4279705642L);
        paletteColor87 = ColorKt.Color(4294134038L);
        paletteColor88 = ColorKt.Color(4290559164L);
        paletteColor89 = ColorKt.Color(4294572537L);
        paletteColor90 = ColorKt.Color(4294965736L);
        // 1056875264 fits in an int, so Java picks the int overload of ColorKt.Color here. The
        // same happens for 218103808, 436207616, 290249060, 870441441, 724775731 and 441082488
        // further down. Adding an L suffix would make the call resolve to the long overload
        // instead.
        paletteColor91 = ColorKt.Color(1056875264);
        paletteColor92 = ColorKt.Color(3422552064L);
        paletteColor93 = ColorKt.Color(218103808);
        paletteColor94 = ColorKt.Color(436207616);
        paletteColor95 = ColorKt.Color(4291137792L);
        paletteColor96 = ColorKt.Color(4279900962L);
        paletteColor97 = ColorKt.Color(4283058762L);
        paletteColor98 = ColorKt.Color(4278242148L);
        paletteColor99 = ColorKt.Color(4290164406L);
        paletteColor100 = ColorKt.Color(4289177514L);
        paletteColor101 = ColorKt.Color(4291822107L);
        paletteColor102 = ColorKt.Color(4292269782L);
        paletteColor103 = ColorKt.Color(4283650899L);
        paletteColor104 = ColorKt.Color(290249060);
        paletteColor105 = ColorKt.Color(4283226468L);
        paletteColor106 = ColorKt.Color(4278235766L);
        paletteColor107 = ColorKt.Color(4280229663L);
        paletteColor108 = ColorKt.Color(4293257196L);
        paletteColor109 = ColorKt.Color(4281876306L);
        paletteColor110 = ColorKt.Color(4281349432L);
        paletteColor111 = ColorKt.Color(4287338660L);
        paletteColor112 = ColorKt.Color(4293914607L);
        paletteColor113 = ColorKt.Color(4294744850L);
        paletteColor114 = ColorKt.Color(4282467143L);
        paletteColor115 = ColorKt.Color(4291087570L);
        paletteColor116 = ColorKt.Color(4280491808L);
        paletteColor117 = ColorKt.Color(870441441);
        paletteColor118 = ColorKt.Color(4281257073L);
        paletteColor119 = ColorKt.Color(4288389284L);
        paletteColor120 = ColorKt.Color(2567903006L);
        paletteColor121 = ColorKt.Color(2296833766L);
        paletteColor122 = ColorKt.Color(4293651435L);
        // Same literal as paletteColor41. Only paletteColor41 has a getter.
        paletteColor123 = ColorKt.Color(4283808256L);
        paletteColor124 = ColorKt.Color(4290230455L);
        paletteColor125 = ColorKt.Color(4294963947L);
        paletteColor126 = ColorKt.Color(4294957000L);
        paletteColor127 = ColorKt.Color(4294811648L);
        // Same literal as paletteColor9, which has a getter; this copy is read only as a field.
        paletteColor128 = ColorKt.Color(4294967295L);
        // Same literal as paletteColor77. Neither field has a getter.
        paletteColor129 = ColorKt.Color(4286677377L);
        // Same int literal as paletteColor8, so both go through the same overload of
        // ColorKt.Color.
        paletteColor130 = ColorKt.Color(0);
        paletteColor131 = ColorKt.Color(4294896869L);
        paletteColor132 = ColorKt.Color(4281578981L);
        paletteColor133 = ColorKt.Color(4290493371L);
        paletteColor134 = ColorKt.Color(4279900696L);
        // 2149194264 exceeds the int maximum 2147483647 by 1710617. That is the narrowest margin
        // of any L literal in this block, so dropping its suffix would stop the line compiling,
        // the same as for paletteColor71.
        paletteColor135 = ColorKt.Color(2149194264L);
        // This is one of three fields, with paletteColor7 and paletteColor142, that repeat the
        // brush's middle stop literal. Each call to ColorKt.Color is separate, so none of them is
        // tied to the brush.
        paletteColor136 = ColorKt.Color(4291831323L);
        // Same literal as paletteColor46, 4294901794. Neither field has a getter.
        paletteColor137 = ColorKt.Color(4294901794L);
        paletteColor138 = ColorKt.Color(4278584838L);
        paletteColor139 = ColorKt.Color(4287008406L);
        paletteColor140 = ColorKt.Color(4285558895L);
        // Same literal as paletteColor48, which has a getter; this one does not.
        paletteColor141 = ColorKt.Color(4291896603L);
        paletteColor142 = ColorKt.Color(4291831323L);
        paletteColor143 = ColorKt.Color(4290822336L);
        paletteColor144 = ColorKt.Color(4289667096L);
        paletteColor145 = ColorKt.Color(4293915381L);
        paletteColor146 = ColorKt.Color(4292402399L);
        paletteColor147 = ColorKt.Color(4294178037L);
        paletteColor148 = ColorKt.Color(4280354307L);
        paletteColor149 = ColorKt.Color(4286809477L);
        paletteColor150 = ColorKt.Color(4280427818L);
        paletteColor151 = ColorKt.Color(4294965236L);
        paletteColor152 = ColorKt.Color(4294953141L);
        paletteColor153 = ColorKt.Color(4279509036L);
        paletteColor154 = ColorKt.Color(4292664540L);
        paletteColor155 = ColorKt.Color(4294964705L);
        paletteColor156 = ColorKt.Color(4294572796L);
        paletteColor157 = ColorKt.Color(4293914866L);
        paletteColor158 = ColorKt.Color(4290559680L);
        paletteColor159 = ColorKt.Color(4294939136L);
        paletteColor160 = ColorKt.Color(4294309365L);
        paletteColor161 = ColorKt.Color(4294431953L);
        paletteColor162 = ColorKt.Color(724775731);
        paletteColor163 = ColorKt.Color(4285492332L);
        paletteColor164 = ColorKt.Color(4293256677L);
        paletteColor165 = ColorKt.Color(4291228606L);
        // Once this line runs, class initialization is complete, and the 165 long fields and the
        // brush stay as assigned for as long as the class remains loaded.
        paletteColor166 = ColorKt.Color(441082488);
    }

    /**
     * Like every getter below, this returns the value fixed in the static block. Since the fields
     * are public as well, reading the field directly gives the same result.
     */
    public static final long getPaletteColor1() {
        return paletteColor1;
    }

    /**
     * Getters follow the text order of their names rather than numeric order, so
     * getPaletteColor110 sits between getPaletteColor11 and getPaletteColor12. getPaletteColor5
     * placed before getPaletteColor4 is the one break in that order. Search by name when adding or
     * removing a getter.
     */
    public static final long getPaletteColor10() {
        return paletteColor10;
    }

    /**
     * Declaring these static methods final stops any subclass of this abstract class from
     * declaring a static method with the same signature. A call through that subclass therefore
     * still returns this class's field.
     */
    public static final long getPaletteColor11() {
        return paletteColor11;
    }

    /**
     * This is one of only five getters above 100, the others being for 134, 138, 155 and 160.
     * Fields such as paletteColor101 through paletteColor109 are reachable only as public fields.
     */
    public static final long getPaletteColor110() {
        return paletteColor110;
    }

    public static final long getPaletteColor12() {
        return paletteColor12;
    }

    public static final long getPaletteColor13() {
        return paletteColor13;
    }

    /**
     * Its literal 4279900696 differs from paletteColor96's 4279900962 by 266. The two getters
     * return different values despite the similar digits.
     */
    public static final long getPaletteColor134() {
        return paletteColor134;
    }

    public static final long getPaletteColor138() {
        return paletteColor138;
    }

    public static final long getPaletteColor14() {
        return paletteColor14;
    }

    /**
     * paletteColor155's literal 4294964705 is 20 below paletteColor44's 4294964725. Only
     * paletteColor155 has a getter.
     */
    public static final long getPaletteColor155() {
        return paletteColor155;
    }

    public static final long getPaletteColor16() {
        return paletteColor16;
    }

    public static final long getPaletteColor160() {
        return paletteColor160;
    }

    public static final long getPaletteColor17() {
        return paletteColor17;
    }

    /**
     * Returns a value built from the same literal as paletteColor76, which has no getter of its
     * own.
     */
    public static final long getPaletteColor18() {
        return paletteColor18;
    }

    public static final long getPaletteColor19() {
        return paletteColor19;
    }

    public static final long getPaletteColor2() {
        return paletteColor2;
    }

    /**
     * Same literal as paletteColor63, which is reachable only as a field.
     */
    public static final long getPaletteColor20() {
        return paletteColor20;
    }

    public static final long getPaletteColor21() {
        return paletteColor21;
    }

    public static final long getPaletteColor22() {
        return paletteColor22;
    }

    /**
     * Same literal as paletteColor68, which is reachable only as a field.
     */
    public static final long getPaletteColor23() {
        return paletteColor23;
    }

    public static final long getPaletteColor24() {
        return paletteColor24;
    }

    /**
     * There is no getPaletteColor25 between this getter and getPaletteColor24, so paletteColor25
     * is read only through its field.
     */
    public static final long getPaletteColor26() {
        return paletteColor26;
    }

    public static final long getPaletteColor27() {
        return paletteColor27;
    }

    public static final long getPaletteColor28() {
        return paletteColor28;
    }

    /**
     * paletteColor29 is 256 above paletteColor30 and 255 above paletteColor10. All three have
     * getters that return distinct values.
     */
    public static final long getPaletteColor29() {
        return paletteColor29;
    }

    public static final long getPaletteColor3() {
        return paletteColor3;
    }

    public static final long getPaletteColor30() {
        return paletteColor30;
    }

    public static final long getPaletteColor31() {
        return paletteColor31;
    }

    public static final long getPaletteColor32() {
        return paletteColor32;
    }

    public static final long getPaletteColor33() {
        return paletteColor33;
    }

    public static final long getPaletteColor34() {
        return paletteColor34;
    }

    public static final long getPaletteColor35() {
        return paletteColor35;
    }

    public static final long getPaletteColor36() {
        return paletteColor36;
    }

    public static final long getPaletteColor37() {
        return paletteColor37;
    }

    public static final long getPaletteColor38() {
        return paletteColor38;
    }

    public static final long getPaletteColor5() {
        return paletteColor5;
    }

    public static final long getPaletteColor4() {
        return paletteColor4;
    }

    public static final long getPaletteColor40() {
        return paletteColor40;
    }

    /**
     * Same literal as paletteColor123, which has no getter.
     */
    public static final long getPaletteColor41() {
        return paletteColor41;
    }

    public static final long getPaletteColor42() {
        return paletteColor42;
    }

    public static final long getPaletteColor43() {
        return paletteColor43;
    }

    /**
     * No getter exists for paletteColor44, paletteColor46 or paletteColor47. Those values are read
     * through the fields.
     */
    public static final long getPaletteColor45() {
        return paletteColor45;
    }

    /**
     * Same literal as paletteColor141, which is read only as a field.
     */
    public static final long getPaletteColor48() {
        return paletteColor48;
    }

    public static final long getPaletteColor50() {
        return paletteColor50;
    }

    public static final long getPaletteColor54() {
        return paletteColor54;
    }

    public static final long getPaletteColor55() {
        return paletteColor55;
    }

    public static final long getPaletteColor56() {
        return paletteColor56;
    }

    public static final long getPaletteColor57() {
        return paletteColor57;
    }

    public static final long getPaletteColor58() {
        return paletteColor58;
    }

    public static final long getPaletteColor59() {
        return paletteColor59;
    }

    /**
     * Same literal as paletteColor85, which has no getter.
     */
    public static final long getPaletteColor60() {
        return paletteColor60;
    }

    public static final long getPaletteColor62() {
        return paletteColor62;
    }

    /**
     * Same literal as paletteColor86, which has no getter.
     */
    public static final long getPaletteColor66() {
        return paletteColor66;
    }

    /**
     * This value comes from its own ColorKt.Color call, separate from the brush's middle stop.
     * Changing paletteColor7 does not change what getGradientBrush returns.
     */
    public static final long getPaletteColor7() {
        return paletteColor7;
    }

    /**
     * Returns the result of the int-overload call ColorKt.Color(0). paletteColor130 is built from
     * the same literal but has no getter.
     */
    public static final long getPaletteColor8() {
        return paletteColor8;
    }

    public static final long getPaletteColor80() {
        return paletteColor80;
    }

    public static final long getPaletteColor81() {
        return paletteColor81;
    }

    /**
     * Same literal as paletteColor128, which is read only as a field.
     */
    public static final long getPaletteColor9() {
        return paletteColor9;
    }

    /**
     * Compare with getPaletteColor134: the literals 4279900962 and 4279900696 differ by 266, so
     * the returned values are not interchangeable.
     */
    public static final long getPaletteColor96() {
        return paletteColor96;
    }

    /**
     * Returns the single Brush built in the static block. Every caller shares that same instance,
     * so callers must not rely on getting a fresh object.
     */
    public static final Brush getGradientBrush() {
        // Nothing but the static block assigns this final field. Any null or unexpected value can
        // therefore come only from ThemeInterop.gradient itself, never from code in this class.
        return gradientBrush;
    }
}
