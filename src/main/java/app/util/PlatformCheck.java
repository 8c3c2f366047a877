/*
 * Decides once, at class load, whether the java.specification.version property names Java 8 and
 * stores the answer in isJava8.
 */
package app.util;

import com.google.android.material.textfield.m;

/**
 * 各种属性/平台/环境/版本 检测
 */
public abstract class PlatformCheck {

    public static final boolean isJava8;
    static {
        boolean java8 = true;
        try {
            String javaVersion = System.getProperty("java.specification.version");
            if (m.o(javaVersion)) {
                java8 = false;
            }
            else {
                if (javaVersion.startsWith("1.")) {
                    javaVersion = javaVersion.substring(2);
                }
                // Because && short-circuits, a value such as "9.0" is rejected before parseInt.
                // "1.8" becomes "8" and matches, while "11" parses to 11 and does not.
                java8 = javaVersion.indexOf('.') == -1 && 8 == Integer.parseInt(javaVersion);
            }
        } catch (Throwable ignored) {}
        isJava8 = java8;

        String sVmName = System.getProperty("java.vm.name");
        boolean isDalvik = sVmName.equals("Dalvik");
    }

}
