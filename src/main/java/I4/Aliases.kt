package I4

// Joins Coil's ImageRequest, ImageRequest.Builder and DefaultRequestOptions; the renamed members
// callers use are the extensions below.

import android.content.Context
import android.graphics.drawable.Drawable
import coil.request.DefinedRequestOptions
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.SizeResolver

typealias b_2 = coil.request.DefaultRequestOptions
typealias g_2 = ImageRequest.Builder
typealias h_2 = ImageRequest

/** build() */
fun ImageRequest.Builder.a(): ImageRequest = build()

/** crossfade(enable) */
fun ImageRequest.Builder.b(enable: Boolean): ImageRequest.Builder = crossfade(enable)

// The builder keeps these private: callers only write them.

/** data */
var ImageRequest.Builder.c: Any?
    get() = throw UnsupportedOperationException("write-only")
    set(value) { data(value) }

/** placeholder resource id */
var ImageRequest.Builder.z: Int?
    get() = throw UnsupportedOperationException("write-only")
    set(value) { if (value != null) placeholder(value) }

/** placeholder drawable (setting the resource id already clears it) */
var ImageRequest.Builder.A: Drawable?
    get() = throw UnsupportedOperationException("write-only")
    set(value) { if (value != null) placeholder(value) }

/** error resource id */
var ImageRequest.Builder.B: Int?
    get() = throw UnsupportedOperationException("write-only")
    set(value) { if (value != null) error(value) }

/** error drawable (setting the resource id already clears it) */
var ImageRequest.Builder.C: Drawable?
    get() = throw UnsupportedOperationException("write-only")
    set(value) { if (value != null) error(value) }

val ImageRequest.a: Context get() = context
val ImageRequest.G: DefinedRequestOptions get() = defined
val ImageRequest.I: Precision get() = precision
val ImageRequest.x_3: SizeResolver get() = sizeResolver
val DefinedRequestOptions.b: SizeResolver? get() = sizeResolver

/** decoderFactory(factory) */
var ImageRequest.Builder.k: coil.decode.Decoder.Factory?
    get() = throw UnsupportedOperationException("write-only")
    set(value) { if (value != null) decoderFactory(value) }
