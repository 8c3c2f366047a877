/*
 * Returning false from onPartialImage makes ImageDecoder throw the DecodeException instead of
 * returning a partially decoded image.
 */
package app.platform;

import android.graphics.ImageDecoder;

public final class NoPartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override // android.graphics.ImageDecoder.OnPartialImageListener
    public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
        return false;
    }
}
