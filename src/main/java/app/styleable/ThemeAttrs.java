/*
 * Holds twelve theme attribute resource ids in one constant array, kept in a fixed order and
 * shared through a static field.
 */
package app.styleable;

public abstract class ThemeAttrs {
    public static final int[] themeAttrIds = {
        0x010100c4, 0x010100eb, 0x010100f1, 0x7f040210, 0x7f040211,
        0x7f040212, 0x7f040213, 0x7f040214, 0x7f0402c1, 0x7f040422,
        0x7f040475, 0x7f040486
    };
}
