/*
 * Base class for Glide configuration hooks: applyOptions and registerComponents do nothing by
 * default, and isManifestParsingEnabled returns true, so a subclass overrides only what it needs.
 */
package app.glide.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

public abstract class GlideConfigModule {
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    public boolean isManifestParsingEnabled() {
        return true;
    }

    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
