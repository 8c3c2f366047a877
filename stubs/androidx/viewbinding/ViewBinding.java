package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.databinding:viewbinding's ViewBinding (not served by Maven Central):
 * a generated view binding hands out the root view of its layout.
 */
public interface ViewBinding {
    View getRoot();
}
