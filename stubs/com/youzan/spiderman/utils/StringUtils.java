// Stand-in for YouZan spiderman's StringUtils (com.youzan.spiderman, not served by any registry).
package com.youzan.spiderman.utils;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
