/*
 * Lookup from a lifecycle event's ordinal to a small switch index, filled once when the class
 * loads.
 */
package app.home.ui;

import androidx.lifecycle.Lifecycle;

// Switch indexes for lifecycle events: ON_RESUME -> 1, ON_PAUSE -> 2
public abstract class LifecycleEventMap3 {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Sized to every event so any ordinal is a valid index. Events not set below keep 0.
        int[] map = new int[Lifecycle.Event.values().length];
        // If the constant is missing from the Lifecycle.Event on hand, the error is swallowed, so
        // that slot stays 0.
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
