/*
 * Implements ViewBinding with a getRoot that always returns null.
 */
package io.legado.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewShareMarkBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
