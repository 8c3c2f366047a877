/*
 * Static holders built once in the static initializer: three ValueLocal wrappers around
 * TintDefaults entries, plus a TintPair that pairs Absent.INSTANCE with TintDefaults.RIPPLE.
 */
package app.playback;

import state.Absent;
import state.TintPair;
import state.ValueLocal;

public abstract class ThemeDefaults {
    public static final ValueLocal primaryTint;
    public static final ValueLocal secondaryTint;
    public static final TintPair rippleTint;
    public static final ValueLocal disabledTint;

    static {
        primaryTint = new ValueLocal(TintDefaults.PRIMARY);
        secondaryTint = new ValueLocal(TintDefaults.SECONDARY);
        rippleTint = new TintPair(Absent.INSTANCE, TintDefaults.RIPPLE);
        disabledTint = new ValueLocal(TintDefaults.DISABLED);
    }
}
