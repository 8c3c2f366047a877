/*
 * Builds a table indexed by Lifecycle.Event ordinal that switch statements can use: ON_RESUME maps
 * to 1, ON_PAUSE maps to 2, and every other event stays 0.
 */
package app.nativeweb;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // The array is sized from values(), so every ordinal is a valid index, and each catch
        // keeps class initialization going if a constant is absent.
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
        try {
            map[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant not present at runtime
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
