package io.legado.app.databinding;

import android.view.View;

import t3.a_2;

public final class ItemReadStyleFooterBinding implements a_2 {
    @Override
    public final View getRoot() {
        return null;
    }
}
