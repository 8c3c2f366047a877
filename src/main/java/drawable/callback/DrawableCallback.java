/*
 * Single-method callback through which a caller is handed a Drawable.
 */
package drawable.callback;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {

    void onDrawable(Drawable drawable);

}
