/*
 * Pairs a target with a value and a fragment: getLabel gives the target name, plus "#" and the
 * fragment unless s_2.l accepts the fragment, and applyValue copies a non-null value onto a
 * non-null target.
 */
package app.lazy;

import com.google.android.material.textfield.s_2;

public abstract class Locator extends Reference2 {
    public final String value;
    public final String fragment;

    public Locator(Target target, String value, String fragment) {
        super(target);
        this.value = value;
        this.fragment = fragment;
    }

    public final String getLabel() {
        return s_2.l(fragment) ? target.name : target.name + "#" + fragment;
    }

    public final Target applyValue() {
        if (target != null && value != null) {
            target.value = value;
        }
        return target;
    }
}
