/*
 * Holds 28 public int arrays of fixed constants. Each is built once, in the static initializer,
 * when the class is first loaded, and is exposed as a static field of an abstract class that has
 * no other members and cannot be instantiated directly. The values inside every array are in
 * ascending order, and many arrays share values with one another. The final modifier fixes only
 * each field's reference, so any code that reads a field can still overwrite its elements, and
 * every other reader would see that change.
 */
package app.attrs;

public abstract class StyleableAttrs {

    /**
     * Java requires each of these final fields to be assigned exactly once in the static block
     * below, before class initialization ends.
     */
    public static final int[] attrGroupA;

    public static final int[] attrGroupB;

    public static final int[] attrGroupC;

    public static final int[] attrGroupD;

    public static final int[] attrGroupE;

    public static final int[] attrGroupF;

    public static final int[] attrGroupG;

    public static final int[] attrGroupH;

    public static final int[] attrGroupI;

    public static final int[] attrGroupJ;

    public static final int[] attrGroupK;

    public static final int[] attrGroupL;

    public static final int[] attrGroupM;

    public static final int[] attrGroupN;

    public static final int[] attrGroupO;

    public static final int[] attrGroupP;

    public static final int[] attrGroupQ;

    public static final int[] attrGroupR;

    public static final int[] attrGroupS;

    public static final int[] attrGroupT;

    public static final int[] attrGroupU;

    public static final int[] attrGroupV;

    public static final int[] attrGroupW;

    public static final int[] attrGroupX;

    public static final int[] attrGroupY;

    public static final int[] attrGroupZ;

    public static final int[] attrGroupCapA;

    public static final int[] attrGroupCapB;

    static {
        // An element's index depends only on where it is written, so inserting a value here shifts
        // the index of every later element in attrGroupA.
        attrGroupA = new int[] {
                16843039, 16843040, 16843840, 2130968671, 2130968699, 2130968700, 2130968701,
                2130968702, 2130968703, 2130968705, 2130968706, 2130968707, 2130968708, 2130969167, 2130969396, 2130969397,
                2130969398, 2130969551, 2130969553, 2130969554, 2130969558, 2130969673, 2130969681, 2130969686
        };
        // Holds the eleven consecutive values from 2130968760 through 2130968770, so the element
        // at index i equals 2130968760 + i; for example, index 3 holds 2130968763.
        attrGroupB = new int[] {
                2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766,
                2130968767, 2130968768, 2130968769, 2130968770
        };
        // This is the largest array apart from attrGroupCapA. It shares 2130969673 and 2130969681
        // with attrGroupA, attrGroupJ, attrGroupW, attrGroupX, attrGroupP and attrGroupCapA, and
        // those two values sit at different indices in each array.
        attrGroupC = new int[] {
                16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968780,
                2130968781, 2130968785, 2130968786, 2130968789, 2130968790, 2130968791, 2130968793, 2130968794, 2130968795,
                2130968796, 2130968797, 2130968798, 2130968799, 2130968804, 2130968805, 2130968806, 2130968808, 2130968827,
                2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130969058, 2130969181, 2130969195,
                2130969200, 2130969637, 2130969673, 2130969681, 2130969695, 2130969866, 2130969881
        };
        attrGroupD = new int[] {
                2130968823, 2130968826
        };
        attrGroupE = new int[] {
                2130968824, 2130969427, 2130969664
        };
        attrGroupF = new int[] {
                2130968697, 2130968698
        };
        // Holds only the first value of attrGroupF, so index 0 gives the same value in both
        // arrays.
        attrGroupG = new int[] {
                2130968697
        };
        attrGroupH = new int[] {
                16843017, 16843264, 2130969163
        };
        attrGroupI = new int[] {
                16843296, 16843916, 2130969026, 2130969704, 2130969705, 2130969706, 2130969707
        };
        attrGroupJ = new int[] {
                16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968671, 2130968672,
                2130968945, 2130969037, 2130969194, 2130969196, 2130969197, 2130969198, 2130969201, 2130969202, 2130969637,
                2130969673, 2130969681, 2130969756, 2130969757, 2130969929
        };
        attrGroupK = new int[] {
                16842766, 2130968778, 2130969663, 2130969711
        };
        attrGroupL = new int[] {
                16843277, 2130968671, 2130968974, 2130968975, 2130968976, 2130968977, 2130969534,
                2130969619, 2130970020, 2130970021, 2130970022
        };
        attrGroupM = new int[] {
                16843191, 16843192, 16843193, 16843194, 2130969230, 2130969242, 2130969243,
                2130969250, 2130969251, 2130969256
        };
        attrGroupN = new int[] {
                16843015, 2130968741, 2130968743, 2130968745, 2130968746, 2130968750, 2130968771,
                2130968787, 2130969062, 2130969070, 2130969986
        };
        // Both values also appear in attrGroupN, where they sit at indices 5 and 10 rather than 0
        // and 1.
        attrGroupO = new int[] {
                2130968750, 2130969986
        };
        // Contains just the two values shared by many arrays here; in attrGroupA they are at
        // indices 21 and 22.
        attrGroupP = new int[] {
                2130969673, 2130969681
        };
        attrGroupQ = new int[] {
                16843958, 16844159, 2130969370
        };
        // attrGroupQ and attrGroupR differ only in their first element; indices 1 and 2 hold the
        // same two values in both.
        attrGroupR = new int[] {
                16842804, 16844159, 2130969370
        };
        attrGroupS = new int[] {
                2130969392, 2130969394, 2130969527, 2130969766, 2130969915
        };
        // Its single value is also the element at index 1 of attrGroupE.
        attrGroupT = new int[] {
                2130969427
        };
        attrGroupU = new int[] {
                2130968704
        };
        // Covers 2130968940 to 2130968950 but leaves out 2130968945, which appears in attrGroupJ
        // instead. Indices 0 to 4 therefore hold 2130968940 + i, and from index 5 on each element
        // is 2130968940 + i + 1; for example, index 5 holds 2130968946.
        attrGroupV = new int[] {
                2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968946, 2130968947,
                2130968948, 2130968949, 2130968950
        };
        // Its first five elements equal those of attrGroupA, so indices 0 to 4 give the same value
        // in both arrays.
        attrGroupW = new int[] {
                16843039, 16843040, 16843840, 2130968671, 2130968699, 2130968939, 2130969673,
                2130969681
        };
        attrGroupX = new int[] {
                16843039, 2130968615, 2130968641, 2130968668, 2130968671, 2130968672, 2130969037,
                2130969448, 2130969673, 2130969681
        };
        attrGroupY = new int[] {
                16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130969149, 2130969158, 2130969820, 2130969876
        };
        attrGroupZ = new int[] {
                2130969871
        };
        // This is the largest array, and it repeats the two widely shared values at indices 62 and
        // 63.
        attrGroupCapA = new int[] {
                16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968722,
                2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731,
                2130968732, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968959, 2130968960,
                2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969063,
                2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969072, 2130969073, 2130969077, 2130969176,
                2130969177, 2130969178, 2130969179, 2130969185, 2130969186, 2130969187, 2130969188, 2130969562, 2130969563,
                2130969564, 2130969565, 2130969566, 2130969577, 2130969578, 2130969579, 2130969603, 2130969604, 2130969605,
                2130969673, 2130969681, 2130969737, 2130969738, 2130969739, 2130969740, 2130969741, 2130969742, 2130969743,
                2130969770, 2130969771, 2130969772
        };
        // Begins with 16842804, which is also the first element of attrGroupC and attrGroupR.
        attrGroupCapB = new int[] {
                16842804, 2130969056, 2130969057
        };
    }

}
