package app.util.intarray;

import java.util.Arrays;

/**
 * Maps ASCII characters to their digit value up to base 36; -1 marks non-digits.
 */
public abstract class HexDigits {

    public static final byte[] DIGIT_VALUES;
    static {
        // Indexed by ASCII code, so callers must keep chars below 128; both cases share values,
        // e.g. 'f' and 'F' give 15.
        byte[] array = new byte[128];
        Arrays.fill(array, (byte)-1);
        for (int i = 0; i < 10; ++i){
            array[i+'0'] = (byte)i;
        }

        for (int j = 0; j<26; ++j) {
            byte value = (byte)(j+10);
            array[j+'A'] = value;
            array[j+'a'] = value;
        }
        DIGIT_VALUES = array;
    }
}
