/*
 * Glide transformation that returns the input resource unchanged, shared through the single
 * INSTANCE.
 */
package app.platform;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation implements Transformation {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override // P4.p_2
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Writes nothing into the digest, so this transformation adds no bytes to the disk cache key.
     */
    @Override // P4.p_2
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
