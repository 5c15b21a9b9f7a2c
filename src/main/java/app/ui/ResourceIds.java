/*
 * Holds a set of public static int values and int arrays that other code reads by field name;
 * there are no methods, and nothing runs except the field initializers when the class is first
 * loaded. The scalars hold small non-negative numbers from 0 to 61. Each array lists its values in
 * ascending order. The fields are static and not final, so all readers share one copy of each, and
 * values are read at run time rather than folded into callers as constants. A position taken from
 * a scalar only means something for the array it is used with, because one id can sit at different
 * positions in different arrays.
 */
package app.ui;

// Attribute index constants and attribute id arrays for styled views.
public abstract class ResourceIds {

    /**
     * Starts a climbing sequence: 24 here, then 25 in scalarIndex007, 26 in scalarIndex012, and so
     * on. Other sequences are interleaved between these fields, so neighbouring fields rarely hold
     * related numbers. The field is not final, so a reader gets whatever value it holds at that
     * moment, and a reassignment anywhere is seen by every later read.
     */
    public static int scalarIndex001 = 24;
    public static int scalarIndex002 = 0;
    public static int scalarIndex003 = 7;
    public static int scalarIndex004 = 1;
    public static int scalarIndex005 = 24;
    /**
     * Starts the sequence that ends at the largest scalar value: 34 here, then 35, 36, 37 and
     * onward in later fields up to 61, with 52 and 53 skipped. Used as an array position, a value
     * needs an array of at least value plus one entries. For 34 that means 35 or more entries,
     * which rules out most of the arrays below.
     */
    public static int scalarIndex006 = 34;
    public static int scalarIndex007 = 25;
    public static int scalarIndex008 = 1;
    public static int scalarIndex009 = 8;
    public static int scalarIndex010 = 2;
    public static int scalarIndex011 = 35;
    public static int scalarIndex012 = 26;
    public static int scalarIndex013 = 3;
    /**
     * 0 is the first position of any non-empty array. Read against attrGroup004, which is empty,
     * even 0 throws ArrayIndexOutOfBoundsException.
     */
    public static int scalarIndex014 = 0;
    public static int scalarIndex015 = 36;
    public static int scalarIndex016 = 0;
    public static int scalarIndex017 = 27;
    /**
     * Holds 0, like several other scalars. Each static int field keeps its own value, so
     * reassigning one leaves the others with the same number unchanged.
     */
    public static int scalarIndex018 = 0;
    public static int scalarIndex019 = 4;
    public static int scalarIndex020 = 1;
    public static int scalarIndex021 = 37;
    public static int scalarIndex022 = 1;
    public static int scalarIndex023 = 28;
    public static int scalarIndex024 = 0;
    public static int scalarIndex025 = 1;
    public static int scalarIndex026 = 5;
    public static int scalarIndex027 = 2;
    public static int scalarIndex028 = 38;
    public static int scalarIndex029 = 2;
    public static int scalarIndex030 = 29;
    public static int scalarIndex031 = 2;
    public static int scalarIndex032 = 6;
    public static int scalarIndex033 = 3;
    public static int scalarIndex034 = 39;
    public static int scalarIndex035 = 3;
    public static int scalarIndex036 = 30;
    public static int scalarIndex037 = 0;
    public static int scalarIndex038 = 3;
    public static int scalarIndex039 = 7;
    public static int scalarIndex040 = 4;
    public static int scalarIndex041 = 40;
    public static int scalarIndex042 = 4;
    public static int scalarIndex043 = 31;
    public static int scalarIndex044 = 1;
    public static int scalarIndex045 = 4;
    public static int scalarIndex046 = 8;
    public static int scalarIndex047 = 5;
    public static int scalarIndex048 = 41;
    public static int scalarIndex049 = 5;
    public static int scalarIndex050 = 32;
    public static int scalarIndex051 = 5;
    public static int scalarIndex052 = 9;
    public static int scalarIndex053 = 6;
    public static int scalarIndex054 = 42;
    public static int scalarIndex055 = 6;
    public static int scalarIndex056 = 33;
    public static int scalarIndex057 = 6;
    public static int scalarIndex058 = 7;
    public static int scalarIndex059 = 43;
    public static int scalarIndex060 = 34;
    public static int scalarIndex061 = 7;
    public static int scalarIndex062 = 8;
    public static int scalarIndex063 = 44;
    public static int scalarIndex064 = 35;
    public static int scalarIndex065 = 0;
    public static int scalarIndex066 = 8;
    public static int scalarIndex067 = 9;
    public static int scalarIndex068 = 45;
    public static int scalarIndex069 = 36;
    public static int scalarIndex070 = 1;
    public static int scalarIndex071 = 9;
    public static int scalarIndex072 = 10;
    public static int scalarIndex073 = 46;
    public static int scalarIndex074 = 0;
    /**
     * The sequence from 24 reached 36 in scalarIndex069 and resumes at 38 here. No field in that
     * sequence holds 37; that value appears only in scalarIndex021.
     */
    public static int scalarIndex075 = 38;
    public static int scalarIndex076 = 2;
    public static int scalarIndex077 = 0;
    public static int scalarIndex078 = 12;
    public static int scalarIndex079 = 47;
    public static int scalarIndex080 = 1;
    public static int scalarIndex081 = 39;
    public static int scalarIndex082 = 0;
    public static int scalarIndex083 = 1;
    public static int scalarIndex084 = 14;
    public static int scalarIndex085 = 48;
    public static int scalarIndex086 = 2;
    public static int scalarIndex087 = 40;
    public static int scalarIndex088 = 1;
    public static int scalarIndex089 = 2;
    public static int scalarIndex090 = 49;
    public static int scalarIndex091 = 3;
    public static int scalarIndex092 = 2;
    public static int scalarIndex093 = 3;
    public static int scalarIndex094 = 0;
    public static int scalarIndex095 = 50;
    public static int scalarIndex096 = 4;
    public static int scalarIndex097 = 0;
    public static int scalarIndex098 = 3;
    public static int scalarIndex099 = 4;
    public static int scalarIndex100 = 51;
    public static int scalarIndex101 = 5;
    public static int scalarIndex102 = 1;
    public static int scalarIndex103 = 4;
    public static int scalarIndex104 = 5;
    public static int scalarIndex105 = 0;
    /**
     * The sequence that began at 34 jumps here from 51 to 54, which is why no scalar holds 52 or
     * 53.
     */
    public static int scalarIndex106 = 54;
    public static int scalarIndex107 = 6;
    public static int scalarIndex108 = 2;
    public static int scalarIndex109 = 8;
    public static int scalarIndex110 = 6;
    public static int scalarIndex111 = 1;
    public static int scalarIndex112 = 55;
    public static int scalarIndex113 = 7;
    public static int scalarIndex114 = 3;
    public static int scalarIndex115 = 9;
    public static int scalarIndex116 = 7;
    public static int scalarIndex117 = 2;
    public static int scalarIndex118 = 56;
    public static int scalarIndex119 = 8;
    public static int scalarIndex120 = 4;
    public static int scalarIndex121 = 3;
    public static int scalarIndex122 = 57;
    public static int scalarIndex123 = 9;
    public static int scalarIndex124 = 5;
    public static int scalarIndex125 = 0;
    public static int scalarIndex126 = 4;
    public static int scalarIndex127 = 58;
    public static int scalarIndex128 = 10;
    public static int scalarIndex129 = 6;
    public static int scalarIndex130 = 0;
    public static int scalarIndex131 = 1;
    public static int scalarIndex132 = 5;
    public static int scalarIndex133 = 59;
    public static int scalarIndex134 = 11;
    public static int scalarIndex135 = 6;
    public static int scalarIndex136 = 60;
    /**
     * Three fields in a row hold 0, and the next three hold 1. Several small counters restart here
     * and advance side by side; fields with equal values are not linked in any way.
     */
    public static int scalarIndex137 = 0;
    public static int scalarIndex138 = 0;
    public static int scalarIndex139 = 0;
    public static int scalarIndex140 = 7;
    /**
     * 61 is the largest value among the scalars. As an array position it needs at least 62
     * entries, so against the 29-entry attrGroup001 it would throw ArrayIndexOutOfBoundsException.
     */
    public static int scalarIndex141 = 61;
    public static int scalarIndex142 = 1;
    public static int scalarIndex143 = 1;
    public static int scalarIndex144 = 1;
    public static int scalarIndex145 = 8;
    public static int scalarIndex146 = 3;
    public static int scalarIndex147 = 2;
    public static int scalarIndex148 = 2;
    public static int scalarIndex149 = 9;
    public static int scalarIndex150 = 0;
    public static int scalarIndex151 = 3;
    public static int scalarIndex152 = 3;
    public static int scalarIndex153 = 0;
    public static int scalarIndex154 = 0;
    public static int scalarIndex155 = 10;
    public static int scalarIndex156 = 1;
    public static int scalarIndex157 = 0;
    public static int scalarIndex158 = 4;
    public static int scalarIndex159 = 4;
    public static int scalarIndex160 = 1;
    public static int scalarIndex161 = 1;
    public static int scalarIndex162 = 11;
    public static int scalarIndex163 = 2;
    public static int scalarIndex164 = 2;
    public static int scalarIndex165 = 5;
    public static int scalarIndex166 = 5;
    public static int scalarIndex167 = 2;
    public static int scalarIndex168 = 12;
    public static int scalarIndex169 = 3;
    public static int scalarIndex170 = 6;
    public static int scalarIndex171 = 6;
    public static int scalarIndex172 = 0;
    public static int scalarIndex173 = 3;
    public static int scalarIndex174 = 13;
    public static int scalarIndex175 = 4;
    public static int scalarIndex176 = 7;
    public static int scalarIndex177 = 7;
    public static int scalarIndex178 = 1;
    public static int scalarIndex179 = 4;
    public static int scalarIndex180 = 14;
    public static int scalarIndex181 = 5;
    public static int scalarIndex182 = 8;
    public static int scalarIndex183 = 8;
    public static int scalarIndex184 = 5;
    public static int scalarIndex185 = 15;
    public static int scalarIndex186 = 6;
    public static int scalarIndex187 = 9;
    public static int scalarIndex188 = 9;
    public static int scalarIndex189 = 0;
    public static int scalarIndex190 = 6;
    public static int scalarIndex191 = 16;
    public static int scalarIndex192 = 7;
    public static int scalarIndex193 = 10;
    public static int scalarIndex194 = 10;
    public static int scalarIndex195 = 1;
    public static int scalarIndex196 = 7;
    public static int scalarIndex197 = 17;
    public static int scalarIndex198 = 8;
    public static int scalarIndex199 = 11;
    public static int scalarIndex200 = 11;
    public static int scalarIndex201 = 2;
    public static int scalarIndex202 = 8;
    public static int scalarIndex203 = 18;
    /**
     * A counter starts at 0 here and rises by one in later fields: 1 in scalarIndex210, 2 in
     * scalarIndex216, and so on up to 7 in scalarIndex245.
     */
    public static int scalarIndex204 = 0;
    public static int scalarIndex205 = 9;
    public static int scalarIndex206 = 12;
    public static int scalarIndex207 = 12;
    public static int scalarIndex208 = 9;
    public static int scalarIndex209 = 19;
    public static int scalarIndex210 = 1;
    public static int scalarIndex211 = 10;
    public static int scalarIndex212 = 13;
    public static int scalarIndex213 = 13;
    public static int scalarIndex214 = 10;
    public static int scalarIndex215 = 20;
    public static int scalarIndex216 = 2;
    public static int scalarIndex217 = 11;
    public static int scalarIndex218 = 14;
    public static int scalarIndex219 = 14;
    public static int scalarIndex220 = 11;
    public static int scalarIndex221 = 21;
    public static int scalarIndex222 = 3;
    public static int scalarIndex223 = 12;
    public static int scalarIndex224 = 15;
    public static int scalarIndex225 = 15;
    public static int scalarIndex226 = 12;
    public static int scalarIndex227 = 22;
    public static int scalarIndex228 = 4;
    public static int scalarIndex229 = 13;
    public static int scalarIndex230 = 16;
    public static int scalarIndex231 = 16;
    public static int scalarIndex232 = 13;
    /**
     * A third climbing sequence starts at 23 and rises to 24 in scalarIndex238, 25 in
     * scalarIndex244, and on up to 33 in the last scalar, interleaved with the smaller counters.
     */
    public static int scalarIndex233 = 23;
    public static int scalarIndex234 = 5;
    public static int scalarIndex235 = 14;
    public static int scalarIndex236 = 19;
    public static int scalarIndex237 = 14;
    public static int scalarIndex238 = 24;
    public static int scalarIndex239 = 6;
    public static int scalarIndex240 = 15;
    public static int scalarIndex241 = 0;
    public static int scalarIndex242 = 20;
    public static int scalarIndex243 = 15;
    public static int scalarIndex244 = 25;
    public static int scalarIndex245 = 7;
    public static int scalarIndex246 = 16;
    public static int scalarIndex247 = 1;
    public static int scalarIndex248 = 16;
    public static int scalarIndex249 = 26;
    public static int scalarIndex250 = 17;
    public static int scalarIndex251 = 17;
    public static int scalarIndex252 = 27;
    public static int scalarIndex253 = 18;
    public static int scalarIndex254 = 1;
    public static int scalarIndex255 = 18;
    public static int scalarIndex256 = 28;
    public static int scalarIndex257 = 0;
    public static int scalarIndex258 = 19;
    public static int scalarIndex259 = 2;
    public static int scalarIndex260 = 19;
    public static int scalarIndex261 = 29;
    public static int scalarIndex262 = 1;
    public static int scalarIndex263 = 20;
    public static int scalarIndex264 = 3;
    public static int scalarIndex265 = 0;
    public static int scalarIndex266 = 20;
    public static int scalarIndex267 = 30;
    public static int scalarIndex268 = 21;
    public static int scalarIndex269 = 4;
    public static int scalarIndex270 = 21;
    public static int scalarIndex271 = 31;
    public static int scalarIndex272 = 22;
    public static int scalarIndex273 = 5;
    public static int scalarIndex274 = 22;
    public static int scalarIndex275 = 32;
    public static int scalarIndex276 = 23;
    public static int scalarIndex277 = 6;
    public static int scalarIndex278 = 0;
    public static int scalarIndex279 = 23;
    /**
     * Ends the sequence that rose from 23. Adding a scalar after this one shifts no existing
     * value, because each scalar is a separate named field rather than an entry in a list.
     */
    public static int scalarIndex280 = 33;

    /**
     * 29 ids, so valid positions run from 0 to 28. The array is created once at class load, and
     * the field points every reader at that same instance, so writing into an element changes what
     * all users of this field see.
     */
    public static int[] attrGroup001 = {2130968644, 2130968651, 2130968652, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968838, 2130968858, 2130968859, 2130968883, 2130968974, 2130968980, 2130968988, 2130968989, 2130968992, 2130969016, 2130969031, 2130969143, 2130969223, 2130969290, 2130969298, 2130969299, 2130969408, 2130969411, 2130969503, 2130969513};
    /**
     * A single-element array, so position 0 is the only valid index. A value of 1, which several
     * scalars hold, would throw ArrayIndexOutOfBoundsException here.
     */
    public static int[] attrGroup002 = {16842931};
    public static int[] attrGroup003 = {16843071};
    /**
     * Empty array with length 0. A loop over it runs zero times, and any indexed read throws
     * ArrayIndexOutOfBoundsException, so callers must check the length before reading a position.
     */
    public static int[] attrGroup004 = {};
    /**
     * Shares its first two ids with attrGroup001 at positions 0 and 1. Position 2 differs:
     * 2130968760 here against 2130968652 there. Positions match between groups only where their
     * contents happen to line up.
     */
    public static int[] attrGroup005 = {2130968644, 2130968651, 2130968760, 2130968974, 2130969411, 2130969513};
    public static int[] attrGroup006 = {2130968905, 2130969018};
    public static int[] attrGroup007 = {16842994, 2130968702, 2130968703, 2130969132, 2130969133, 2130969219, 2130969357, 2130969371};
    /**
     * Holds the same six values in the same order as attrGroup079, but each array initializer
     * creates its own object. The two fields therefore refer to different arrays: a change to one
     * does not show in the other, == between them is false, and Arrays.equals is true.
     */
    public static int[] attrGroup008 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] attrGroup009 = {16842960, 16843161};
    /**
     * 16843161 sits at position 0 here, at position 1 in attrGroup009, and is the only entry of
     * attrGroup080. The same id is reached through a different index depending on the array.
     */
    public static int[] attrGroup010 = {16843161, 16843849, 16843850, 16843851};
    public static int[] attrGroup011 = {16842964, 16843919, 16844096, 2130968883, 2130968906, 2130969123, 2130969124, 2130969401};
    public static int[] attrGroup012 = {2130969395, 2130969396, 2130969398, 2130969399};
    public static int[] attrGroup013 = {2130969121, 2130969122};
    public static int[] attrGroup014 = {16843033, 2130969385, 2130969501, 2130969502};
    public static int[] attrGroup015 = {16843074, 2130969497, 2130969498, 2130969499};
    public static int[] attrGroup016 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static int[] attrGroup017 = {16842804, 2130968637, 2130968638, 2130968639, 2130968640, 2130968641, 2130968867, 2130968868, 2130968869, 2130968870, 2130968872, 2130968873, 2130968874, 2130968875, 2130968886, 2130968929, 2130968951, 2130968961, 2130969056, 2130969126, 2130969455, 2130969483};
    /**
     * The longest array here. Because the ids are in ascending order, inserting an id in the
     * middle moves every later id up by one position. Any index meant to reach one of those later
     * ids would then have to grow by one to keep pointing at the same id.
     */
    public static int[] attrGroup018 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968617, 2130968618, 2130968619, 2130968620, 2130968636, 2130968677, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968705, 2130968706, 2130968721, 2130968729, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968779, 2130968780, 2130968787, 2130968809, 2130968855, 2130968856, 2130968857, 2130968860, 2130968862, 2130968877, 2130968878, 2130968880, 2130968881, 2130968882, 2130968988, 2130969004, 2130969128, 2130969129, 2130969130, 2130969131, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969248, 2130969249, 2130969250, 2130969289, 2130969291, 2130969303, 2130969306, 2130969307, 2130969308, 2130969338, 2130969339, 2130969340, 2130969341, 2130969382, 2130969383, 2130969422, 2130969466, 2130969468, 2130969469, 2130969470, 2130969472, 2130969473, 2130969474, 2130969475, 2130969478, 2130969479, 2130969515, 2130969516, 2130969517, 2130969518, 2130969550, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569};
    public static int[] attrGroup019 = {2130968645, 2130968656, 2130968658, 2130968990, 2130969192, 2130969229, 2130969549};
    public static int[] attrGroup020 = {2130968653, 2130968883, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968981, 2130969240, 2130969242, 2130969243};
    public static int[] attrGroup021 = {2130968653, 2130968883, 2130969023, 2130969026, 2130969028, 2130969029, 2130969032, 2130969044, 2130969045, 2130969046, 2130969054, 2130969199};
    /**
     * Counting from 16843840 at position 0 up to 2130968968 at position 10, 2130969346 falls at
     * position 11 and 2130969349 at position 12. The last valid position is 12, out of 13 entries.
     */
    public static int[] attrGroup022 = {16843840, 2130968653, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968673, 2130968674, 2130968675, 2130968968, 2130969346, 2130969349};
    public static int[] attrGroup023 = {2130968621};
    public static int[] attrGroup024 = {16843071, 16843072, 2130968709, 2130968710, 2130968711, 2130968713, 2130968714, 2130968715, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806};
    public static int[] attrGroup025 = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968725, 2130968726, 2130968727, 2130968728, 2130968730, 2130968731, 2130968732, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968745, 2130968746, 2130968747, 2130968749, 2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968895, 2130968979, 2130968993, 2130968997, 2130969322, 2130969346, 2130969349, 2130969354, 2130969480, 2130969484};
    public static int[] attrGroup026 = {2130968724, 2130968741, 2130968742, 2130968743, 2130969344, 2130969372, 2130969373};
    public static int[] attrGroup027 = {2130968763, 2130968764, 2130968807, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130969195, 2130969328, 2130969330, 2130969402, 2130969503, 2130969504, 2130969514};
    public static int[] attrGroup028 = {2130969065, 2130969066};
    public static int[] attrGroup029 = {16843173, 16843551, 16844359, 2130968622, 2130969050};
    public static int[] attrGroup030 = {16843015, 2130968700, 2130968707, 2130968708};
    public static int[] attrGroup031 = {2130969049, 2130969400};
    public static int[] attrGroup032 = {16842931, 2130969062, 2130969063, 2130969064, 2130969109, 2130969118, 2130969119};
    public static int[] attrGroup033 = {2130968632, 2130968633, 2130968659, 2130968765, 2130968871, 2130968967, 2130969381, 2130969487};
    public static int[] attrGroup034 = {2130968883, 2130968914, 2130968979, 2130969354, 2130969367};
    public static int[] attrGroup035 = {2130968665, 2130968666};
    public static int[] attrGroup036 = {16842766, 2130968653, 2130968654, 2130968676, 2130968883, 2130968895, 2130968921, 2130968922, 2130968979, 2130968991, 2130969194, 2130969296, 2130969322, 2130969346, 2130969349, 2130969354, 2130969544};
    public static int[] attrGroup037 = {2130968665};
    public static int[] attrGroup038 = {2130969040, 2130969127};
    /**
     * Seven consecutive ids, so the entry at position i equals the first id plus i. For example,
     * position 3 holds 2130968953 + 3 = 2130968956.
     */
    public static int[] attrGroup039 = {2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959};
    public static int[] attrGroup040 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968950, 2130968960, 2130968961, 2130968962, 2130969540};
    public static int[] attrGroup041 = {16843017, 16843264, 2130968963};
    public static int[] attrGroup042 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] attrGroup043 = {16843173, 16844052};
    public static int[] attrGroup044 = {2130969240, 2130969242, 2130969243};
    public static int[] attrGroup045 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968859, 2130968861, 2130969198, 2130969353};
    public static int[] attrGroup046 = {16842931, 16842996, 16842997, 16843137};
    public static int[] attrGroup047 = {16843436, 16843437};
    public static int[] attrGroup048 = {2130968646, 2130968647, 2130968648, 2130968649};
    public static int[] attrGroup049 = {2130969169, 2130969170, 2130969171, 2130969172, 2130969173};
    public static int[] attrGroup050 = {16843296};
    public static int[] attrGroup051 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968653, 2130968654, 2130968817, 2130968883, 2130968992, 2130968994, 2130968995, 2130968996, 2130968998, 2130968999, 2130969322, 2130969346, 2130969349, 2130969403, 2130969404};
    public static int[] attrGroup052 = {2130968723, 2130969344, 2130969373};
    public static int[] attrGroup053 = {16843277, 2130968843, 2130968844, 2130968845, 2130968846, 2130969305, 2130969570, 2130969571, 2130969572};
    public static int[] attrGroup054 = {16843191, 16843192, 16843193, 16843194, 2130969024, 2130969033, 2130969034, 2130969041, 2130969042, 2130969046};
    public static int[] attrGroup055 = {16843237, 2130968712, 2130968725, 2130968727, 2130969322, 2130969346, 2130969349, 2130969397, 2130969403, 2130969404};
    public static int[] attrGroup056 = {2130968707, 2130969545};
    public static int[] attrGroup057 = {2130968707, 2130969545};
    /**
     * These two ids also appear side by side, in the same order, inside attrGroup022,
     * attrGroup025, attrGroup036, attrGroup051, attrGroup055, attrGroup074 and attrGroup087. Here
     * they sit at positions 0 and 1, but in attrGroup022 they sit at 11 and 12.
     */
    public static int[] attrGroup058 = {2130969346, 2130969349};
    public static int[] attrGroup059 = {16844159, 2130969126};
    /**
     * Holds the same two ids as attrGroup059 with 16842804 placed in front. Each of them therefore
     * sits one position later here: 16844159 moves from 0 to 1, and 2130969126 from 1 to 2.
     */
    public static int[] attrGroup060 = {16842804, 16844159, 2130969126};
    public static int[] attrGroup061 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] attrGroup062 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968623, 2130968795, 2130968998, 2130968999, 2130969230, 2130969352, 2130969520};
    public static int[] attrGroup063 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969295, 2130969406};
    public static int[] attrGroup064 = {16842964, 16842973, 16843039, 2130968883, 2130968973, 2130969023, 2130969025, 2130969027, 2130969028, 2130969029, 2130969030, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969043, 2130969046, 2130969199};
    public static int[] attrGroup065 = {16843126, 16843465, 2130969237};
    public static int[] attrGroup066 = {2130969394};
    public static int[] attrGroup067 = {2130969548};
    public static int[] attrGroup068 = {2130969239, 2130969245};
    public static int[] attrGroup069 = {16842948, 16842987, 16842993, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130969061, 2130969320, 2130969380, 2130969386};
    public static int[] attrGroup070 = {2130969019};
    public static int[] attrGroup071 = {2130968672};
    public static int[] attrGroup072 = {16842970, 16843039, 16843296, 16843364, 2130968753, 2130968788, 2130968848, 2130968969, 2130969001, 2130969058, 2130969300, 2130969301, 2130969336, 2130969337, 2130969407, 2130969417, 2130969552};
    public static int[] attrGroup073 = {2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822};
    public static int[] attrGroup074 = {2130969346, 2130969349, 2130969403, 2130969404};
    public static int[] attrGroup075 = {16842788, 16843078, 16843486, 16843487, 2130968971, 2130968972, 2130969052, 2130969053, 2130969488, 2130969489, 2130969490, 2130969494, 2130969495, 2130969496, 2130969526, 2130969527, 2130969528, 2130969529};
    public static int[] attrGroup076 = {2130969376, 2130969377, 2130969378};
    public static int[] attrGroup077 = {16843039, 2130968612, 2130968626, 2130968650, 2130968653, 2130968654, 2130968883, 2130969190};
    public static int[] attrGroup078 = {16842930, 16843126, 16843131, 16843362, 2130969290};
    public static int[] attrGroup079 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] attrGroup080 = {16843161};
    public static int[] attrGroup081 = {16843044, 16843045, 16843074, 2130969356, 2130969384, 2130969420, 2130969421, 2130969423, 2130969491, 2130969492, 2130969493, 2130969525, 2130969530, 2130969531};
    public static int[] attrGroup082 = {2130969545};
    public static int[] attrGroup083 = {16842754, 16842994, 16843087};
    /**
     * 25 ids counting up by one, except for a single skip between 2130969445 and 2130969447. Up to
     * position 21 an entry equals the first id plus its position. From position 22 on it equals
     * the first id plus its position plus one, so position 22 holds 2130969424 + 22 + 1 =
     * 2130969447.
     */
    public static int[] attrGroup084 = {2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969447, 2130969448, 2130969449};
    public static int[] attrGroup085 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968951, 2130968961, 2130969455, 2130969483};
    public static int[] attrGroup086 = {2130969481};
    /**
     * 62 entries, positions 0 to 61, making it the largest array after attrGroup018. Position 61,
     * the highest scalar value, holds its final id 2130969416.
     */
    public static int[] attrGroup087 = {16842766, 16842906, 16843088, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130968975, 2130968976, 2130968977, 2130968978, 2130968984, 2130968985, 2130968986, 2130968987, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969275, 2130969276, 2130969277, 2130969292, 2130969293, 2130969294, 2130969346, 2130969349, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969414, 2130969415, 2130969416};
    public static int[] attrGroup088 = {16842804, 2130968893, 2130968894};
    /**
     * 30 entries, positions 0 to 29. Like attrGroup001 it contains the run 2130968796 to
     * 2130968801, but the run starts at position 5 here and at position 3 in attrGroup001.
     */
    public static int[] attrGroup089 = {16842927, 16843072, 2130968701, 2130968761, 2130968762, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130969143, 2130969144, 2130969191, 2130969199, 2130969221, 2130969222, 2130969290, 2130969408, 2130969409, 2130969410, 2130969503, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512};
    public static int[] attrGroup090 = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968653};
    public static int[] attrGroup091 = {16842752, 16842970, 2130969241, 2130969244, 2130969485};
    public static int[] attrGroup092 = {16842964, 2130968653, 2130968654};
    public static int[] attrGroup093 = {16842948};
    /**
     * Three ids, positions 0 to 2. Adding another array after this one changes no existing field,
     * because each array is reached by its own field name and not by its place in the class.
     */
    public static int[] attrGroup094 = {16842960, 16842994, 16842995};

}
