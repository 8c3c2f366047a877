/*
 * Groups several services around one Context. It starts a background initializer on a pool with at
 * most one thread, and loads a Typeface from a FontSpec either synchronously or by suspending
 * until a callback resumes. It also returns the ConnectivityManager and picks an asynchronous or a
 * synchronous MediaCodec adapter by SDK level. Both font paths pass the result through d_2.S with
 * the spec's weight and the context.
 */
package font

import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.support.v4.media.session.b_2
import android.util.TypedValue
import app.sort.AdapterConfig
import app.sort.AdapterFactory
import app.sort.MediaCodecAdapter
import app.ui.components.UiHelpers
import media.util.MediaCodecHelper
import media.util.SwitchableHolder
import com.bumptech.glide.d_2
import java.io.IOException
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine
import mediatypes.TrackTypeResolver
import mediautil.BuildVersion
import mediautil.MediaLog
import provider.Supplier
import resources.FontLoaderHelper
import tasks.InitRunnable
import textfont.FontResultCallback
import textfont.FontSpec

class FontLoader(private val context: Context?, marker: Byte) : Initializer, Supplier<ConnectivityManager?>, AdapterFactory {

    /**
     * Both branches store applicationContext, so kind does not change the stored context.
     */
    constructor(context: Context, kind: Int) : this(
        when (kind) {
            1 -> context.applicationContext
            else -> context.applicationContext
        },
        0
    )

    override fun initialize(callback: UiHelpers) {

        val threadFactory = NamedThreadFactory("EmojiCompatInitializer", 0)
        // With a core size of 0 and a maximum of 1, tasks run one at a time and wait in an
        // unbounded deque.
        val threadPoolExecutor = ThreadPoolExecutor(
            /* corePoolSize = */ 0,
            /* maximumPoolSize = */ 1,
            /* keepAliveTime = */ 15L,
            /* unit = */ TimeUnit.SECONDS,
            /* workQueue = */ LinkedBlockingDeque(),
            /* threadFactory = */ threadFactory,
        )
        // Lets the single thread end after 15 idle seconds instead of staying alive.
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        // The runnable also receives the executor it runs on.
        threadPoolExecutor.execute(InitRunnable(this, callback, threadPoolExecutor, 3))
    }

    suspend fun loadFontSuspend(spec: FontSpec?): Typeface? {
        // Anything that is not a FontSpec, including null, throws here, whereas loadTypeface
        // returns null for it.
        if (spec !is FontSpec) {
            throw IllegalArgumentException("Unknown font type: $spec")
        }
        // Suspends until FontResultCallback resumes the continuation, and the wait can be
        // cancelled.
        val typeface = suspendCancellableCoroutine<Typeface> { cont ->
            val resId = spec.resId
            val callback = FontResultCallback(
                continuation = cont,
                spec = spec,
            )
            // A restricted context cannot load the font resource.
            if (context!!.isRestricted) {
                // Failure code -4 is reported without trying to load the font.
                callback.notifyFailure(-4)
            } else {
                FontLoaderHelper.loadFontAsync(context, resId, TypedValue(), 0, callback, false, false)
            }
        }
        return d_2.S(typeface, spec.weight, context)
    }

    fun loadTypeface(loadSpec: FontSpec?): Typeface? {
        if (loadSpec is FontSpec) {
            val result = when {
                // loadingType 0 requires a font, and a null result throws. Type 1 turns any
                // failure into null, type 2 is rejected, and any other value throws.
                b_2.x(loadSpec.loadingType, 0) -> {
                    FontLoaderHelper.loadFontSync(context, loadSpec.resId)!!
                }

                b_2.x(loadSpec.loadingType, 1) -> {
                    runCatching { FontLoaderHelper.loadFontSync(context, loadSpec.resId)!! }
                        .getOrNull()
                }

                b_2.x(loadSpec.loadingType, 2) -> {
                    throw UnsupportedOperationException("Unsupported Async font load path")
                }

                else -> {
                    throw IllegalArgumentException("Unknown loading type ${b_2.i0(loadSpec.loadingType)}")
                }
            }
            val returnData = d_2.S(
                result,
                loadSpec.weight,
                context,
            )
            return returnData
        }
        return null
    }

    override fun get(): ConnectivityManager? {
        // Throws if the instance was built with a null context.
        return context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    @Throws(IOException::class)
    override fun createAdapter(config: AdapterConfig): MediaCodecAdapter {
        // Below SDK 23 decoding is synchronous. From 23 to 30 it is asynchronous only with a
        // non-null context, SDK 28 or higher, and the named system feature. From 31 on it is
        // always asynchronous. For example, SDK 29 with the feature gives asynchronous and SDK 26
        // gives synchronous.
        var asynchronousDecoding = false
        if (BuildVersion.sdkInt >= 23) {
            asynchronousDecoding = if (BuildVersion.sdkInt < 31) {
                context != null
                        && BuildVersion.sdkInt >= 28
                        && context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen")
            } else {
                true
            }
        }
        if (asynchronousDecoding) {
            val trackType: Int =
                TrackTypeResolver.trackTypeOf(config.format.mimeType)
            MediaLog.info(
                "DMCodecAdapterFactory",
                "Creating an asynchronous MediaCodec adapter for track type "
                        + BuildVersion.trackTypeName(trackType)
            )
            val asynchronousMediaCodecAdapterFactory: SwitchableHolder = SwitchableHolder(trackType)
            asynchronousMediaCodecAdapterFactory.active = true
            return asynchronousMediaCodecAdapterFactory.createAsyncCodec(config)
        }
        // Used whenever the asynchronous conditions above are not met.
        return MediaCodecHelper(16).createAdapter(config)
    }
}
