package app.platform;

import P4.p_2;

import R4.B_2;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Returns the resource unchanged and adds nothing to the disk cache key.
 */
public final class IdentityTransformation implements p_2 {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override // P4.p_2
    public final B_2 transform(Context context, B_2 resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override // P4.p_2
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
