/*
 * Gathers several media-related services in one class: creating, configuring and starting a
 * MediaCodec behind a synchronous adapter, a DRM implementation that supports no sessions, logging
 * of profile install results, a projection rule for type parameters whose bounds were erased, and
 * small factories for shapes, lists and open helpers. The only per-instance state is kind, fixed
 * at construction, and only some methods branch on it. Codec setup runs createCodec, then
 * configure, then start, and releases a created codec if a later step throws. Most DRM methods
 * return empty or failed results or throw IllegalStateException, so protected content is reported
 * as unsupported.
 */
package media.util

import android.app.Activity
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaDrmException
import android.os.Looper
import android.os.Trace
import android.text.TextUtils
import android.util.Log

import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference

import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import codec.CodecListSource

import decoder.CryptoSettings
import decoder.InputBuffer

import descriptor.TypeParameterNode

import descriptorutil.DescriptorUtil

import drm.DrmEventDispatcher
import drm.DrmEventListener
import drm.DrmSessionHandle
import drm.FailedSession
import drm.KeyRequest
import drm.MediaDrmBridge
import drm.ProvisionRequest
import drm.SessionError
import drm.SessionManager
import drm.SessionReference
import drm.UnsupportedSchemeError

import erasure.UpperBoundEraser

import errors.BranchException

import fonts.FontEntry

import format.SampleFormatHolder

import geometry.OffsetValues

import graphics.GradientBrush
import graphics.OutlineShape
import graphics.RectangleOutline
import graphics.ShapeOutline

import helpers.CommonUtils
import helpers.SharedUtils

import mediacommon.MediaFormatInfo

import playback.PlayerTag

import pool.PoolFactory

import profile.InstallCallback

import source.SampleSource

import sqlite.HelperConfiguration
import sqlite.OpenHelper

import app.sqlite.FrameworkOpenHelper

import storage.HelperFactory

import syncadapter.SyncCodecAdapter

import typeattr.FlexibilityKind
import typeattr.TypeAttributes

import typesystem.Projection
import typesystem.ProjectionImpl
import typesystem.Projections
import typesystem.TypeNode
import typesystem.VarianceKind

import unit.LayoutDir
import unit.ScreenDensity

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

/**
 * kind is read only by onReset, onInstallResult, logCompressedProfile, getSummary, clearList and
 * toString; every other member behaves the same whatever kind holds.
 */
class MediaCodecHelper(val kind: Int) : LifecycleSource, ActivityHook, SessionManager, MediaDrmBridge, HelperFactory, CodecListSource, CodecAdapterFactory, OutlineShape, InstallCallback, SampleSource, PoolFactory {
    /**
     * Both arguments are ignored and kind is fixed at 4, so install results are logged, getSummary
     * expects a ListPreference and clearList clears its list.
     */
    constructor(holder: SampleFormatHolder, host: androidx.fragment.app.c0_2): this(4)
    companion object {
        // Shared slots that start as null, so readers must handle the null case.
        @JvmField
        var defaultInstance: MediaCodecHelper? = null
        @JvmField
        var secondaryInstance: MediaCodecHelper? = null

        // Projection for a type parameter whose upper bound has been erased.
        @JvmStatic
        fun boundedProjection(type: TypeParameterNode, typeAttr: TypeAttributes, typeParameterUpperBoundEraser: UpperBoundEraser, erasedUpperBound: TypeNode): Projection  {
            // Raw attributes pass through unchanged; any others are copied with flexibility forced
            // to INFLEXIBLE, so the when below sees that ordinal unless the attributes are raw.
            val other = if (!typeAttr.isRaw)
                TypeAttributes.copy(typeAttr, FlexibilityKind.INFLEXIBLE, false, null, null, 61)
            else
                typeAttr
            // Ordinals 0 and 1 share a branch, ordinal 2 gives an invariant projection of the
            // erased bound, and any other ordinal throws BranchException.
            return when (other.flexibility.ordinal) {
                0, 1 ->
                    if (!type.getVariance().allowsOut) {
                        // When the parameter's variance does not allow the out position, the
                        // result is an invariant projection of Nothing taken from the parameter's
                        // built-ins.
                        ProjectionImpl(DescriptorUtil.builtInsOf(type).getNothingType(), VarianceKind.INVARIANT)
                    } else {
                        // With out allowed, a bound whose constructor declares no type parameters
                        // becomes a star projection; otherwise the erased bound is used as an
                        // out-projection.
                        erasedUpperBound.getConstructor().parameters
                            .let { declarations ->
                                if (declarations.isEmpty()) {
                                    Projections.starProjection(type, other)
                                } else {
                                    ProjectionImpl(erasedUpperBound, VarianceKind.OUT_VARIANCE)
                                }
                            }
                    }
                2 ->
                    ProjectionImpl(erasedUpperBound, VarianceKind.INVARIANT)
                else ->
                    throw BranchException(0, 0)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(config: CodecConfiguration): MediaCodec {
            val name = config.codecInfo.name
            // The trace section is labelled with the codec name, so each creation shows up
            // separately in a system trace.
            Trace.beginSection("createCodec:$name")
            val result = MediaCodec.createByCodecName(name)
            Trace.endSection()
            return result
        }

        @JvmStatic
        fun createRectangleShape(list: List<*>): GradientBrush {
            // The brush runs from the packed offset (0, 0) to (0, +infinity), and the final 0 is
            // passed through to GradientBrush unchanged.
            val topLeft = SharedUtils.packOffset(0.0f, 0.0f)
            val topRight = SharedUtils.packOffset(0.0f, Float.POSITIVE_INFINITY)
            return GradientBrush(list, topLeft, topRight, 0)
        }
    }

    private fun reset() {}

    /**
     * The when has only an else branch, so resetting does nothing for any kind.
     */
    override fun onReset(): Unit = when (kind) {
        else -> {

        }
    }

    private fun notifyEvent(i: Int, value: Any?) {}

    override fun setListener(listener: DrmEventListener?) {}

    private fun cleanup() {}

    override fun close() {}

    private fun stop() {}

    override fun onStop() {}

    private fun accept(value: Any?) {}

    override fun setCallback(listener: LifecycleListener) {}

    /**
     * The listener is started at once and is not stored, so it gets no later events; setCallback
     * keeps nothing either.
     */
    override fun registerListener(listener: LifecycleListener) {
        listener.onStart()
    }

    /**
     * Key and response handling throws IllegalStateException because no session can exist on this
     * object.
     */
    override fun setKeys(sessionId: ByteArray): Unit {
        throw IllegalStateException()
    }

    override fun provideResponse(sessionId: ByteArray, response: ByteArray): Unit {
        throw IllegalStateException()
    }

    override fun onInstallResult(i: Int, data: Any?) {
        // kind 10 suppresses all install-result logging.
        when (kind) {
            10 -> {
            }
            else -> {
                // Result codes map to their names; a code not listed, such as 9, is logged as an
                // empty message.
                val code: String = when (i) {
                    1 -> "RESULT_INSTALL_SUCCESS"
                    2 -> "RESULT_ALREADY_INSTALLED"
                    3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                    4 -> "RESULT_NOT_WRITABLE"
                    5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                    6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                    7 -> "RESULT_IO_EXCEPTION"
                    8 -> "RESULT_PARSE_EXCEPTION"
                    10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                    11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                    else -> ""
                }

                // Only the error results carry a throwable.
                if (i != 6 && i != 7 && i != 8) {
                    Log.d("ProfileInstaller", code)
                } else {
                    // For codes 6, 7 and 8, data is cast to Throwable?, so callers must pass a
                    // Throwable or null; any other object fails with ClassCastException.
                    Log.e("ProfileInstaller", code, data as Throwable?)
                }
            }
        }
    }

    /**
     * A format that carries DRM data reports crypto type 1; clear content reports 0.
     */
    override fun getCryptoType(format: MediaFormatInfo): Int = if (format.drmData != null) 1 else 0

    override fun createCrypto(): ProvisionRequest = throw IllegalStateException()

    override fun createSession(sessionId: ByteArray): CryptoSettings = throw IllegalStateException()

    override fun openSession(mimeType: String, sessionId: ByteArray): Boolean = throw IllegalStateException()

    override fun requiresSecureDecoder(): Boolean = false

    override fun decryptData(scope: ByteArray, response: ByteArray): ByteArray = throw IllegalStateException()

    override fun createKeyRequest(scope: ByteArray, schemeData: List<*>?, keyType: Int, parameters: HashMap<*, *>?): KeyRequest = throw IllegalStateException()

    /**
     * Format support is answered with SessionReference.EMPTY whatever the format.
     */
    override fun getFormatSupport(eventDispatcher: DrmEventDispatcher?, format: MediaFormatInfo): SessionReference = SessionReference.EMPTY

    override fun attachListener(sessionId: ByteArray, playerTag: PlayerTag?) {}

    @Throws(MediaDrmException::class)
    override fun openDummySession(): ByteArray = throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")

    /**
     * Clear content gets no session (null); DRM content gets a FailedSession with code 6001
     * wrapping UnsupportedSchemeError, so the failure surfaces through the session rather than as
     * an exception here.
     */
    override fun createDrmSession(eventDispatcher: DrmEventDispatcher?, format: MediaFormatInfo): DrmSessionHandle? = if (format.drmData == null) null else FailedSession(SessionError(6001, UnsupportedSchemeError()))

    override fun queryMetrics(sessionId: ByteArray): Map<*, *>? = throw IllegalStateException()

    /**
     * The open helper is built from the configuration's context, name and callback.
     */
    fun createRenderer(configuration: HelperConfiguration): OpenHelper = with(configuration) { FrameworkOpenHelper(context, name, callback) }

    override fun isReady(): Boolean = true

    /**
     * Layout direction and density are ignored; the outline is a rectangle from the zero offset
     * with the given packed size.
     */
    override fun createTrack(size: Long, layoutDirection: LayoutDir, density: ScreenDensity): ShapeOutline =
        RectangleOutline(CommonUtils.rectFrom(OffsetValues.ZERO, size))

    override fun logCompressedProfile(): Unit {
        when (kind) {
            10 -> {
            }
            else -> Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
        }
    }

    override fun onActivityAttach(activity: Activity): Unit {}

    /**
     * The item must be a FontEntry or the cast throws; the same holds for isKeyFrame, which reads
     * italic.
     */
    fun getBufferOffset(item: Any?): Int = (item as FontEntry).weight

    fun isKeyFrame(item: Any?): Boolean = (item as FontEntry).italic

    override fun getLatency(positionUs: Long): Int = 0

    override fun attachLooper(looper: Looper, playerTag: PlayerTag?): Unit {}

    override fun getCapacity(): Int = 1

    override fun removeKeys(sessionId: ByteArray): Unit {}

    /**
     * True only for the feature "secure-playback" together with the mime type "video/avc";
     * capabilities are not consulted.
     */
    override fun supportsSecureAvc(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean = "secure-playback" == feature && "video/avc" == mimeType

    override fun isCodecSupported(feature: String, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean = false

    /**
     * The index must lie between 0 and getCodecCount() - 1, as MediaCodecList requires.
     */
    override fun getCodecInfo(index: Int): MediaCodecInfo? = MediaCodecList.getCodecInfoAt(index)

    override fun getCodecCount(): Int = MediaCodecList.getCodecCount()

    /**
     * Each call returns a new, empty ArrayList.
     */
    override fun create(): Any = ArrayList<Any>()

    // The summary text is never set, so the "not set" label is always returned.
    fun getSummary(preference: Preference): CharSequence? = when (kind) {
        // kind 6 expects an EditTextPreference and every other kind a ListPreference; the wrong
        // type throws ClassCastException.
        6 -> (preference as EditTextPreference).let { pref ->
            if (TextUtils.isEmpty(null))
                pref.context.getString(2131952603)
            else
                null
        }

        else -> (preference as ListPreference).let { pref ->
            if (TextUtils.isEmpty(null))
                pref.context.getString(2131952603)
            else
                null
        }
    }

    fun clearList(item: Any?) {
        // kind 27 leaves the item untouched; any other kind casts it to a MutableList and empties
        // it.
        when (kind) {
            27 -> {
            }

            else -> (item as MutableList<*>).clear()
        }
    }

    override fun toString(): String = when (kind) {
        // Only kind 20 has a custom name; other kinds fall back to the default Object string.
        20 -> "RectangleShape"
        else -> super.toString()
    }

    @Throws(IOException::class)
    override fun createAdapter(config: CodecConfiguration): CodecAdapter  {
        // The codec is declared outside the try so the catch can release it when configure or
        // start fails after creation; the exception is then rethrown unchanged.
        var codec: MediaCodec? = null
        return try {
            codec = createCodec(config)
            Trace.beginSection("configureCodec")
            // Flags 0 configures a decoder; the codec must be configured before start, and
            // SyncCodecAdapter receives it already running.
            codec.configure(config.mediaFormat, config.surface, config.crypto, 0)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()

            SyncCodecAdapter(codec)
        }
        catch (e: Exception) {
            codec?.release()
            throw e
        }
    }

    // Always reports the end of the stream.
    override fun readBuffer(formatHolder: SampleFormatHolder, buffer: InputBuffer, flags: Int): Int {
        // Nothing is written into the buffer's data and the format holder is left untouched; only
        // the buffer's flags change.
        buffer.flags = 4
        return -4
    }

}
