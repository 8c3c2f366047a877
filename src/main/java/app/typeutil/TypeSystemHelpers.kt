/*
 * Gathers unrelated static helpers in one companion object, next to an abstract class whose
 * instance members are all abstract hooks. The helpers cover precondition checks and numeric
 * clamping, stream copying, WAV chunk probing, and image type and orientation detection by trying
 * header parsers in turn. Others convert reflected Kotlin types into java.lang.reflect types, or
 * narrow type-system marker interfaces to their classic implementations with require before
 * reading one property. Text helpers measure bounds across metric-affecting spans and
 * binary-search sorted ParagraphEntry and IntervalEntry lists. The Compose part keeps saveable
 * values under a registry key and builds book section, list, cover, tag and empty-state views from
 * Book data.
 */
package app.typeutil

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.support.v4.media.session.b_2
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.util.TypedValue
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import bookui.SectionLambdas
import bookui.decor.SectionOverlay
import bookui.header.SectionHeader
import bookui.layout.OverlayMeasurePolicy
import bookui.widget.CoverImage
import cn.belvolix.base.DeviceUtils
import cn.belvolix.data.Book
import collection.ObjectVector
import com.bumptech.glide.load.`ImageHeaderParser$ImageType` as ImageType
import com.google.accompanist.flowlayout.FlowRow
import concurrent.ListenerNode
import concurrent.PendingFuture
import concurrent.WaiterNode
import font.FontSettings
import font.ResFont
import graphics.vector.VectorAsset
import imageio.BufferPool
import imageio.BufferUtil
import imageio.HeaderParser
import imageio.MarkableInputStream
import io.legado.app.utils.SystemUtils
import lazy.IntervalEntry
import lazy.RetainedStateHolder
import media.common.ParserError
import media.extractor.MediaInput
import media.io.OrderedDataInput
import media.util.ByteReader
import media.util.MediaLog
import media.wav.ChunkHeader
import reflectimpl.ReflectTypeImpl
import saveable.SavedValueHolder
import text.ParagraphEntry
import text.TextRangeBits
import text.platform.PaintBoundsApi29
import typesystem.annotations.AnnotationDesc
import typesystem.annotations.AnnotationList
import typesystem.builtins.BuiltIns
import typesystem.builtins.CompanionMapping
import typesystem.builtins.PrimitiveKind
import typesystem.builtins.StandardFqNames
import typesystem.calls.CapturedCtorMarker
import typesystem.checker.CapturedCtor
import typesystem.checker.CapturedType
import typesystem.checker.ClassicTypeContext
import typesystem.checker.SubstitutingPolicy
import typesystem.checker.TypePreparer
import typesystem.constants.IntegerLiteralCtor
import typesystem.descriptors.ClassCategory
import typesystem.descriptors.ClassDesc
import typesystem.descriptors.ClassModality
import typesystem.descriptors.ClassifierDesc
import typesystem.descriptors.DeclarationDesc
import typesystem.descriptors.InlineClassRepr
import typesystem.descriptors.ModuleDesc
import typesystem.descriptors.PackageFragmentDesc
import typesystem.descriptors.TypeParamDesc
import typesystem.impl.PackageView
import typesystem.incremental.LookupSource
import typesystem.model.ArgumentListMarker
import typesystem.model.CaptureMode
import typesystem.model.CapturedMarker
import typesystem.model.ConstructorMarker
import typesystem.model.SimpleMarker
import typesystem.model.TypeMarker
import typesystem.model.VarianceMarker
import typesystem.names.QualifiedName
import typesystem.names.UnsafeQualifiedName
import typesystem.resolve.DescriptorChecks
import typesystem.resolve.DescriptorNames
import typesystem.resolve.FlexibleTypes
import typesystem.types.BaseType
import typesystem.types.EnhancedType
import typesystem.types.FlexibleRange
import typesystem.types.IntersectionCtor
import typesystem.types.NotNullType
import typesystem.types.PlainType
import typesystem.types.Projection
import typesystem.types.ProjectionImpl
import typesystem.types.ProjectionKind
import typesystem.types.ResolvedType
import typesystem.types.Substitution
import typesystem.types.Substitutor
import typesystem.types.TypeCtor
import typesystem.types.TypeFactory
import typesystem.types.TypeNullability
import typesystem.types.TypeUtils
import typesystem.util.TypeUtil
import typesystem.util.VarianceUtil
import theme.AppFonts
import theme.appColor
import ui.unit.pxToDp
import unit.LayoutDir
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.lang.reflect.Modifier as JavaModifier
import java.lang.reflect.Type
import java.nio.ByteBuffer
import kotlin.math.max
import kotlin.math.min

/**
 * Subclasses must implement the eight abstract members declared here. The companion helpers are
 * reached without an instance, and none of them calls these members.
 */
abstract class TypeSystemHelpers {

    abstract fun casListeners(future: PendingFuture, expect: ListenerNode?, update: ListenerNode?): Boolean

    abstract fun casValue(future: PendingFuture, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: PendingFuture, expect: WaiterNode?, update: WaiterNode?): Boolean

    abstract fun swapListeners(future: PendingFuture): ListenerNode?

    abstract fun swapWaiters(future: PendingFuture): WaiterNode?

    abstract fun putNext(waiter: WaiterNode, next: WaiterNode?)

    abstract fun putThread(waiter: WaiterNode, thread: Thread?)

    /**
     * Takes a size and a layout direction and returns an Int offset; each concrete subclass
     * decides how that offset is chosen.
     */
    abstract fun alignOffset(size: Int, direction: LayoutDir): Int

    companion object {
        @JvmField
        var cachedVector: VectorAsset? = null

        /**
         * Each byte becomes exactly two lowercase hex digits, because Java's Formatter prints a
         * Byte with %x as unsigned. For example, bytes 0x0A and 0xFF give "0aff". The builder is
         * presized to twice the array length, and an empty array yields an empty string.
         */
        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val sb = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                sb.append(String.format("%02x", b))
            }
            return sb.toString()
        }

        /**
         * Builds the half-open range from start up to end, with end - 1 as the last element. The
         * guard keeps end - 1 from wrapping when end is Int.MIN_VALUE. For example, untilRange(2,
         * 5) is 2..4, and untilRange(3, 3) is 3..2, which is empty.
         */
        @JvmStatic
        fun untilRange(start: Int, end: Int): IntRange =
            if (end <= Int.MIN_VALUE) IntRange.EMPTY else start .. (end - 1)

        @JvmStatic
        fun checkArgument(message: String, expression: Boolean) {
            if (!expression) throw IllegalArgumentException(message)
        }

        /**
         * The message is built only on failure, by passing template and value to b_2.X. A passing
         * check never builds the string.
         */
        @JvmStatic
        fun checkArgumentFormatted(template: String, value: Long, expression: Boolean) {
            if (!expression) throw IllegalArgumentException(b_2.X(template, value))
        }

        @JvmStatic
        fun checkState(message: String, expression: Boolean) {
            if (!expression) throw IllegalStateException(message)
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, message: String) {
            if (reference == null) throw NullPointerException(message)
        }

        /**
         * Valid element indexes are 0 to size - 1. A negative index gets the "must not be
         * negative" message. A non-negative failing index first has its size checked: a negative
         * size throws IllegalArgumentException instead of IndexOutOfBoundsException. For example,
         * index 5 with size 5 fails with the "must be less than size" message.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) return
            val message = if (index >= 0) {
                if (size < 0) throw IllegalArgumentException("negative size: $size")
                b_2.X("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                b_2.X("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * A position index may equal size, meaning one past the last element. So index 5 passes
         * with size 5, while index 6 fails with the message from checkIndexMessage.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) throw IndexOutOfBoundsException(checkIndexMessage(index, size, "index"))
        }

        /**
         * Accepts 0 <= start <= end <= size. The message names the bound at fault. Start is
         * checked first, then end against 0..size, and only when both lie in range is the failure
         * reported as end preceding start. For example, start 4 and end 2 with size 5 reports the
         * order problem, while start 4 and end 7 reports that end index exceeds size.
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) throw IndexOutOfBoundsException(
                if (start in 0..size) {
                    if (end in 0..size)
                        b_2.X("end index (%s) must not be less than start index (%s)", end, start)
                    else checkIndexMessage(end, size, "end index")
                }
                else checkIndexMessage(start, size, "start index")
            )
        }

        /**
         * Builds the text for a bad position index but does not throw it. A negative index is
         * reported before size is examined. A negative size throws IllegalArgumentException from
         * here instead of returning.
         */
        @JvmStatic
        fun checkIndexMessage(index: Int, size: Int, desc: String): String {
            if (index < 0) return b_2.X("%s (%s) must not be negative", desc, index)
            if (size < 0) throw IllegalArgumentException("negative size: $size")
            return b_2.X("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        /**
         * Returns the five bits that start at bitOffset, a value from 0 to 31. For example, flags
         * 0b1101100000 with offset 5 gives 0b11011, which is 27.
         */
        @JvmStatic
        fun extractBits(flags: Int, bitOffset: Int): Int {
            return (flags shr bitOffset) and 0b11111
        }

        /**
         * Adds in 64 bits, then checks that narrowing back to Int loses nothing. For example,
         * Int.MAX_VALUE + 1 is 2147483648L, which narrows to Int.MIN_VALUE. The comparison then
         * fails and ArithmeticException is thrown.
         */
        @JvmStatic
        fun checkedAdd2(a: Int, b: Int): Int {
            val l = a.toLong() + b
            val i = l.toInt()
            if (l != i.toLong()) throw ArithmeticException("overflow: checkedAdd($a, $b)")
            return i
        }

        /**
         * A null closeable is ignored. Checked exceptions from close are swallowed, but
         * RuntimeExceptions are rethrown, because the first catch clause matches them before the
         * general Exception clause does.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            try { closeable?.close() } catch (rethrown: RuntimeException) { throw rethrown } catch (ignored: Exception) {}
        }

        /**
         * When either argument is NaN, the comparison is false and a is returned. This differs
         * from kotlin.math.max, which yields NaN.
         */
        @JvmStatic
        fun maxFloat(a: Float, b: Float): Float = if (a < b) b else a

        /**
         * Negative values clamp to 0; zero and positive values pass through unchanged.
         */
        @JvmStatic
        fun coerceAtLeastZero(value: Long): Long = if (value < 0L) 0L else value

        /**
         * Mirrors maxFloat: when either argument is NaN, a is returned.
         */
        @JvmStatic
        fun minFloat(a: Float, b: Float): Float = if (a > b) b else a

        /**
         * The range is validated first, so an empty range fails even when value would already fit.
         * For example, (5.0, 0.0, 10.0) returns 5.0, and (-1.0, 0.0, 10.0) returns 0.0. A NaN
         * value fails both comparisons and is returned unchanged.
         */
        @JvmStatic
        fun coerceInDouble(value: Double, minimum: Double, maximum: Double): Double {
            require(minimum <= maximum) { "Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum." }
            if (value < minimum) return minimum
            if (value > maximum) return maximum
            return value
        }

        /**
         * Same contract as coerceInDouble, for Float values; a NaN value is likewise returned
         * unchanged.
         */
        @JvmStatic
        fun coerceInFloat(value: Float, minimum: Float, maximum: Float): Float {
            require(minimum <= maximum) { "Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum." }
            if (value < minimum) return minimum
            if (value > maximum) return maximum
            return value
        }

        /**
         * Integer version of the same clamp. For example, coerceInInt(15, 0, 10) returns 10, and
         * coerceInInt(1, 2, 1) throws before the value is examined.
         */
        @JvmStatic
        fun coerceInInt(value: Int, minimum: Int, maximum: Int): Int {
            require(minimum <= maximum) { "Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum." }
            if (value < minimum) return minimum
            if (value > maximum) return maximum
            return value
        }

        /**
         * Long version, with the same order of checks as coerceInInt.
         */
        @JvmStatic
        fun coerceInLong(value: Long, minimum: Long, maximum: Long): Long {
            require(minimum <= maximum) { "Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum." }
            if (value < minimum) return minimum
            if (value > maximum) return maximum
            return value
        }

        @JvmStatic
        fun intsEqual(a: Int, b: Int): Boolean = a == b

        /**
         * Checks that the input starts with a RIFF or RF64 chunk whose form type is WAVE.
         */
        @JvmStatic
        fun isWavStream(input: MediaInput): Boolean {
            // Scratch buffer for the chunk header lookup, reused below for the four-byte form
            // type.
            val scratch = ByteReader(8)
            val chunkId = ChunkHeader.peek(input, scratch).id
            // Only the two accepted outer chunk id constants continue. Any other id rejects the
            // stream without logging.
            if (chunkId != 1380533830 && chunkId != 1380333108) {
                return false
            }
            // The form type is peeked into the start of the scratch data. The position is reset to
            // 0 before readInt, so the int comes from those four bytes rather than from wherever
            // the header lookup left the reader.
            input.peekFully(scratch.data, 0, 4, false)
            scratch.setPosition(0)
            val formType = scratch.readInt()
            // A recognised outer chunk whose form type differs is logged before it is rejected,
            // unlike an unknown chunk id.
            if (formType != 1463899717) {
                MediaLog.w("WavHeaderReader", "Unsupported form type: $formType")
                return false
            }
            return true
        }

        /**
         * Walks chunk headers until one has the wanted id and returns that header, logging and
         * skipping every other chunk whole. It never returns a header with a different id. It
         * throws ParserError once a chunk is too large to skip with one Int-sized skip.
         */
        @Throws(ParserError::class)
        @JvmStatic
        fun findWavChunk(chunkId: Int, input: MediaInput, scratch: ByteReader): ChunkHeader {
            var id: Int
            while (true) {
                val header = ChunkHeader.peek(input, scratch)
                id = header.id
                if (id == chunkId) {
                    return header
                }
                MediaLog.w("WavHeaderReader", "Ignoring unknown WAV chunk: $id")
                val size = header.size
                // chunks are padded to an even size
                var bytesToSkip = 8L + size
                // An odd payload carries one pad byte, so the skip covers 8 bytes ahead of the
                // payload, the payload itself and the pad. For example, size 15 skips 24 bytes,
                // and size 16 also skips 24.
                if (size % 2L != 0L) {
                    bytesToSkip = 9L + size
                }
                // skipFully takes an Int, so any count over Int.MAX_VALUE ends the loop and
                // reaches the malformed error instead of being truncated.
                if (bytesToSkip > 2147483647L) {
                    break
                }
                input.skipFully(bytesToSkip.toInt())
            }
            // Reached only through the size check; id is the last chunk id that was read.
            throw ParserError.malformed("Chunk is too large (~2GB+) to skip; id: $id")
        }

        /**
         * Copies in 8192-byte chunks until read returns -1. A read of 0 bytes simply loops again.
         * Neither stream is closed or flushed here.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun copyStream(stream: InputStream, out: OutputStream) {
            val buf = ByteArray(8192)
            while (true) {
                val read = stream.read(buf)
                if (read == -1) {
                    return
                }
                out.write(buf, 0, read)
            }
        }

        /**
         * Returns the total number of bytes written, stopping on any negative read. The total is a
         * Long, so counts past Int.MAX_VALUE are kept exactly. Both streams are left open.
         */
        @JvmStatic
        fun copyStreamWithBuffer(stream: InputStream, out: OutputStream, bufferSize: Int): Long {
            val buf = ByteArray(bufferSize)
            var read = stream.read(buf)
            var transferred: Long = 0

            while (read >= 0) {
                out.write(buf, 0, read)
                transferred += read.toLong()
                read = stream.read(buf)
            }

            return transferred
        }

        /**
         * available() serves only as a capacity hint, floored at 8192. The real length comes from
         * copying until the end of the stream.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun readAllBytes(stream: InputStream): ByteArray {
            val initialSize = stream.available()
            val output = ByteArrayOutputStream(max(8192, initialSize))
            copyStreamWithBuffer(stream, output, 8192)
            return output.toByteArray()
        }

        /**
         * Copies exactly desiredAmount bytes in chunks of at most 8192. Any short read throws
         * IOException rather than retrying, so the source must deliver each requested chunk in one
         * read call. For example, 20000 bytes go as 8192, 8192 and 3616. Zero or negative amounts
         * copy nothing.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun copyBytesToStream(c: OrderedDataInput, stream: OutputStream, desiredAmount: Int) {
            var remaining = desiredAmount
            val buffer = ByteArray(8192) { 0 }

            while (remaining > 0) {
                val nextSize = min(remaining, 8192)
                val bytesCopied = c.read(buffer, 0, nextSize)
                if (bytesCopied != nextSize)
                    throw IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.")

                remaining -= bytesCopied

                stream.write(buffer, 0, bytesCopied)
            }
        }

        /**
         * An IntArray is widened element by element into a new LongArray. A LongArray is returned
         * as the same instance. Null, or any other Serializable, gives null.
         */
        @JvmStatic
        fun toLongArray(serializable: Serializable?) : LongArray? {
            return when (serializable) {
                is IntArray -> {
                    val longs = LongArray(serializable.size)
                    for (i in serializable.indices)
                        longs[i] = serializable[i].toLong()
                    longs
                }

                is LongArray -> serializable
                else -> null
            }
        }

        /**
         * For an array class, follows componentType until it is null, then names the innermost
         * element type with one "[]" per level. For example, int[][] gives "int[][]" instead of
         * the JVM name. A non-Class Type uses its toString.
         */
        @JvmStatic
        fun typeToName(type: Type): String {
            return if (type is Class<*>) {
                if (type.isArray) {
                    val unwrapped = generateSequence(type) { it.componentType }
                    unwrapped.last().name + "[]".repeat(unwrapped.count() - 1)
                } else
                    type.name!!
            } else
                type.toString()
        }

        /**
         * Returns the bounds of text from start to end as measured with paint. When the text is
         * Spanned and a MetricAffectingSpan changes inside the range, each span run is measured
         * with its own paint state and the results are merged. Otherwise a single bounds call
         * covers the whole range.
         */
        @JvmStatic
        fun measureTextBounds(start: Int, end: Int, paint: TextPaint, text: CharSequence): Rect {
            val isSpanned = text is Spanned
            var s = start
            if (isSpanned) {
                val spanned = text as Spanned
                // Searching from start - 1 lets a transition exactly at start count. When the
                // first transition is end, no metric span boundary lies in the range, and the
                // single-call path below is taken.
                val nextSpanTransition = spanned.nextSpanTransition(start - 1, end, MetricAffectingSpan::class.java)
                val shouldMeasureSpans = nextSpanTransition != end
                if (shouldMeasureSpans) {
                    val boundsRect = Rect()
                    val measurementRect = Rect()
                    val undoRect = TextPaint()

                    while (s < end) {
                        val nextSpanTransition2 = spanned.nextSpanTransition(s, end, MetricAffectingSpan::class.java)
                        val spans = spanned.getSpans(s, nextSpanTransition2, MetricAffectingSpan::class.java)

                        // The scratch TextPaint undoRect is reset from the base paint for every
                        // run, so a span's changes to size or typeface apply only to its own run.
                        undoRect.set(paint)
                        for (span in spans)
                            // Zero-length spans are skipped; only spans that cover text change the
                            // measure state.
                            if (spanned.getSpanStart(span) != spanned.getSpanEnd(span))
                                span.updateMeasureState(undoRect)

                        // On API 29 and up, PaintBoundsApi29 measures the CharSequence directly.
                        // Older versions measure a String copy of the text using the same indices.
                        if (Build.VERSION.SDK_INT >= 29)
                            PaintBoundsApi29.getTextBounds(undoRect, text, s, nextSpanTransition2, measurementRect)
                        else
                            undoRect.getTextBounds(text.toString(), s, nextSpanTransition2, measurementRect)

                        // boundsRect starts at all zeros. So left stays 0, right accumulates the
                        // total width, and top and bottom take the extremes over the runs. The
                        // result therefore always includes y = 0.
                        boundsRect.right += measurementRect.width()
                        boundsRect.top = min(boundsRect.top, measurementRect.top)
                        boundsRect.bottom = max(boundsRect.bottom, measurementRect.bottom)

                        s = nextSpanTransition2
                    }

                    return boundsRect
                }
            }

            // Reached only when the span loop did not run, so s still equals start here.
            val measurementRect = Rect()
            if (Build.VERSION.SDK_INT >= 29)
                PaintBoundsApi29.getTextBounds(paint, text, s, end, measurementRect)
            else
                paint.getTextBounds(text.toString(), s, end, measurementRect)
            return measurementRect
        }

        /**
         * Falls back to defaultValue when the attribute is missing from the theme or resolves to
         * something other than a boolean. Any nonzero data counts as true.
         */
        @JvmStatic
        fun resolveBooleanAttribute(context: Context, resourceId: Int, defaultValue: Boolean): Boolean {
            var result = defaultValue
            val booleanTypedValueAttribute = resolveThemeAttribute(context, resourceId)
            if (booleanTypedValueAttribute != null && booleanTypedValueAttribute.type == TypedValue.TYPE_INT_BOOLEAN) {
                result = booleanTypedValueAttribute.data != 0
            }
            return result
        }

        /** Returns the [TypedValue] for the given `themeAttrId`.  */
        @JvmStatic
        fun resolveThemeAttribute(context: Context, themeAttrId: Int): TypedValue? {
            // With resolveRefs set to true, references are followed, so outValue holds the final
            // value rather than an attribute reference.
            val outValue = TypedValue()
            val wasSet = context.theme.resolveAttribute(themeAttrId, outValue, true)
            if (wasSet) {
                return outValue
            }
            return null
        }

        /**
         * Like resolveThemeAttribute, but a missing attribute becomes an IllegalArgumentException.
         * Its message names the component and the attribute's resource name, as given by
         * getResourceName.
         */
        @JvmStatic
        fun requireThemeAttribute(
            attr: Int, componentName: String, context: Context
        ): TypedValue {
            var value = resolveThemeAttribute(context, attr)
            if (value == null)
                throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        componentName, context.resources.getResourceName(attr)
                    )
                )
            return value
        }

        /**
         * Rebuilds the range from first to last with the given step, which must be positive or
         * IllegalArgumentException is thrown. For example, (1..10) stepProgression 3 yields 1, 4,
         * 7 and 10.
         */
        @JvmStatic
        infix fun IntRange.stepProgression(step: Int): IntProgression {
            require(step > 0) { "Step must be positive, was: $step." }
            return when {
                this.step > 0 -> IntProgression.fromClosedRange(first, last, step)
                else -> IntProgression.fromClosedRange(first, last, -step)
            }
        }

        /**
         * Binary search over ParagraphEntry items sorted by text index, each treated as the
         * half-open span from startIndex to endIndex. Returns the index of the entry containing
         * offset, or -(insertion point + 1) when none does. For example, with entries [0,5) and
         * [5,9), offset 6 gives 1 and offset 9 gives -3. Every element is cast to ParagraphEntry.
         */
        @JvmStatic
        fun findRangeIndexByStart(offset: Int, ranges: ArrayList<*>): Int {
            var startIndex = 0
            var endIndex = ranges.size - 1

            while (startIndex <= endIndex) {
                // ushr(1) halves the sum as an unsigned value, so a sum above Int.MAX_VALUE still
                // gives the correct midpoint.
                val middleIndex = (startIndex + endIndex).ushr(1)
                val range = ranges[middleIndex] as ParagraphEntry

                when {
                    range.startIndex > offset -> endIndex = middleIndex - 1
                    range.endIndex <= offset -> startIndex = middleIndex + 1
                    else -> return middleIndex
                }
            }

            return -(startIndex + 1)
        }

        /**
         * Same search and return encoding as findRangeIndexByStart, but offset is matched against
         * the line span from startLineIndex to endLineIndex.
         */
        @JvmStatic
        fun findRangeIndexByEnd(offset: Int, ranges: ArrayList<*>): Int {
            var startIndex = 0
            var endIndex = ranges.size - 1

            while (startIndex <= endIndex) {
                val middleIndex = (startIndex + endIndex).ushr(1)
                val range = ranges[middleIndex] as ParagraphEntry

                when {
                    range.startLineIndex > offset -> endIndex = middleIndex - 1
                    range.endLineIndex <= offset -> startIndex = middleIndex + 1
                    else -> return middleIndex
                }
            }

            return -(startIndex + 1)
        }

        /**
         * Same search over vertical position. An entry matches when top <= offset < bottom, so a y
         * exactly on a shared edge belongs to the lower entry. An offset above the first top, or
         * at or below the last bottom, gives the negative insertion encoding.
         */
        @JvmStatic
        fun findRangeIndexByOffset(ranges: ArrayList<*>, offset: Float): Int {
            var startIndex = 0
            var endIndex = ranges.size - 1

            while (startIndex <= endIndex) {
                val middleIndex = (startIndex + endIndex).ushr(1)
                val range = ranges[middleIndex] as ParagraphEntry

                when {
                    range.top > offset -> endIndex = middleIndex - 1
                    range.bottom <= offset -> startIndex = middleIndex + 1
                    else -> return middleIndex
                }
            }

            return -(startIndex + 1)
        }

        /**
         * Calls k for each entry from the one containing the packed start onward. It stops at the
         * first entry that begins at or after the packed end, and skips empty entries where
         * startIndex equals endIndex.
         */
        @JvmStatic
        fun forEachRangeInSpan(ranges: ArrayList<*>, packedRange: Long, k: (ParagraphEntry) -> Unit) {
            var index = findRangeIndexByStart(TextRangeBits.startOf(packedRange), ranges)
            val size = ranges.size

            while (index < size) {
                val range = ranges[index] as ParagraphEntry
                if (range.startIndex >= TextRangeBits.endOf(packedRange)) break

                if (range.startIndex != range.endIndex)
                    k(range)

                index++
            }
        }

        /**
         * Places a in the high 32 bits and b in the low 32. Masking b stops a negative b from
         * sign-extending over a's bits. For example, (1, -1) gives 0x00000001FFFFFFFF.
         */
        @JvmStatic
        fun packIntPair(a: Int, b: Int): Long =
            ((a.toLong() shl 32) or (b.toLong() and 0xFFFFFFFFL))

        /**
         * Binary search over IntervalEntry items sorted by startIndex. For an index at or after
         * the first start, it returns the last entry whose start is at or before index. An exact
         * start match returns at once. Otherwise, after stepping right, the next entry's start is
         * checked and the search stops on middle if index lies before it. For example, with starts
         * 0, 10 and 20, index 15 returns 1.
         */
        @JvmStatic
        fun findIntervalIndex(index: Int, intervals: ObjectVector): Int {
            var high = intervals.size - 1
            var low = 0
            while (low < high) {
                val middle = (high - low) / 2 + low
                val content = intervals.content
                val middleStart = (content[middle] as IntervalEntry).startIndex
                if (middleStart != index) {
                    if (middleStart >= index) {
                        high = middle - 1
                        continue
                    }
                    low = middle + 1
                    if (index >= (content[low] as IntervalEntry).startIndex) {
                        continue
                    }
                }
                low = middle
                break
            }
            return low
        }

        /**
         * Builds a ResFont for the resource with the given weight, which defaults to Normal. It
         * uses a fresh FontSettings and 0 for both remaining Int arguments.
         */
        @JvmStatic
        fun fontResource(resId: Int, weight: FontWeight = FontWeight.Normal): ResFont =
            ResFont(resId, weight, 0, FontSettings(), 0)

        /**
         * Maps an annotation instance to the ClassRef of its annotation interface through
         * getKotlinClass. The cast throws ClassCastException if the result is not a ClassRef.
         */
        @JvmStatic
        fun annotationClassOf(annotation: Annotation): ClassRef {
            val annotationType = annotation.annotationType()
            return getKotlinClass(annotationType) as ClassRef
        }

        /**
         * Asks each parser in list order and returns the first type that is not UNKNOWN. A null
         * stream, or no parser recognising the data, gives UNKNOWN. The stream is marked once and
         * reset in finally after every parser, even one that throws, so each parser starts from
         * the same position.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun getImageType(list: List<HeaderParser>, stream: InputStream?, pool: BufferPool): ImageType {
            if (stream == null) {
                return ImageType.UNKNOWN
            }
            var input: InputStream = stream
            // A stream without mark support is wrapped in a MarkableInputStream backed by pool,
            // because every reset depends on the mark.
            if (!input.markSupported()) {
                input = MarkableInputStream(input, pool)
            }
            // The mark read limit of 5,242,880 bytes bounds how far parsers may read while reset
            // can still return to the mark.
            input.mark(5242880)
            val size = list.size
            for (i in 0 until size) {
                val parser = list[i]
                val type = try {
                    parser.getType(input)
                } finally {
                    input.reset()
                }
                if (type != ImageType.UNKNOWN) {
                    return type
                }
            }
            return ImageType.UNKNOWN
        }

        /**
         * Buffer counterpart of getImageType. BufferUtil.rewind runs in finally after each parser,
         * so the next parser gets the buffer rewound even if the previous one threw.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun getImageTypeFromBuffer(list: List<HeaderParser>, buffer: ByteBuffer?): ImageType {
            if (buffer == null) {
                return ImageType.UNKNOWN
            }
            val size = list.size
            for (i in 0 until size) {
                val parser = list[i]
                val type = try {
                    parser.getType(buffer)
                } finally {
                    BufferUtil.rewind(buffer)
                }
                if (type != ImageType.UNKNOWN) {
                    return type
                }
            }
            return ImageType.UNKNOWN
        }

        /**
         * Same mark-and-reset loop as getImageType, but it stops at the first parser whose result
         * is not -1. A null stream, or every parser returning -1, gives -1.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun getImageOrientation(list: List<HeaderParser>, stream: InputStream?, pool: BufferPool): Int {
            var orientation = -1
            if (stream == null) {
                return -1
            }
            var input: InputStream = stream
            if (!input.markSupported()) {
                input = MarkableInputStream(input, pool)
            }
            input.mark(5242880)
            val size = list.size
            for (i in 0 until size) {
                val parser = list[i]
                val result = try {
                    parser.getOrientation(input, pool)
                } finally {
                    input.reset()
                }
                if (result != -1) {
                    orientation = result
                    break
                }
            }
            return orientation
        }

        /**
         * Maps a primitive Java class to its wrapper class, for example int to java.lang.Integer
         * and void to java.lang.Void. Non-primitive classes are returned unchanged. toJavaType
         * uses this when forceWrapper is true.
         */
        @JvmStatic
        fun getPrimitiveJavaClass(classRef: ClassRef): Class<*> {
            var jClass: Class<*> = (classRef as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass
            if (!jClass.isPrimitive) {
                return jClass
            }
            when (jClass.name) {
                "double" -> jClass = Double::class.javaObjectType
                "int" -> jClass = Int::class.javaObjectType
                "byte" -> jClass = Byte::class.javaObjectType
                "char" -> jClass = Char::class.javaObjectType
                "long" -> jClass = Long::class.javaObjectType
                "void" -> jClass = java.lang.Void::class.java
                "boolean" -> jClass = Boolean::class.javaObjectType
                "float" -> jClass = Float::class.javaObjectType
                "short" -> jClass = Short::class.javaObjectType
            }
            return jClass
        }

        /**
         * Wraps a Java Class as a ClassRef through the Kotlin runtime's internal Reflection
         * factory.
         */
        @JvmStatic
        fun getKotlinClass(c: Class<*>): ClassRef = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(c)

        /**
         * Returns the underlying Java class as it is, so a primitive such as int stays primitive;
         * contrast getPrimitiveJavaClass.
         */
        @JvmStatic
        fun getJavaClass(classRef: ClassRef): Class<*> = (classRef as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass

        /**
         * Maps a wrapper class to its primitive, for example java.lang.Integer to int and
         * java.lang.Void to void. A class that is already primitive is returned as it is, and any
         * other class gives null.
         */
        @JvmStatic
        fun getBoxedJavaClass(classRef: ClassRef): Class<*>? {
            val jClass: Class<*> = (classRef as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass
            if (jClass.isPrimitive) {
                return jClass
            }
            return when (jClass.name) {
                "java.lang.Integer" -> Int::class.javaPrimitiveType
                "java.lang.Float" -> Float::class.javaPrimitiveType
                "java.lang.Short" -> Short::class.javaPrimitiveType
                "java.lang.Character" -> Char::class.javaPrimitiveType
                "java.lang.Boolean" -> Boolean::class.javaPrimitiveType
                "java.lang.Byte" -> Byte::class.javaPrimitiveType
                "java.lang.Long" -> Long::class.javaPrimitiveType
                "java.lang.Void" -> java.lang.Void.TYPE
                "java.lang.Double" -> Double::class.javaPrimitiveType
                else -> null
            }
        }

        /**
         * Converts a reflected Kotlin type into a java.lang.reflect.Type. A type parameter becomes
         * a TypeVariableImpl, and a class without arguments becomes its Class. An array may become
         * a GenericArrayTypeImpl, and any other generic class becomes a ParameterizedTypeImpl
         * through createParameterizedType. forceWrapper swaps primitive classes for their
         * wrappers.
         */
        @JvmStatic
        fun toJavaType(type: ReflectType, forceWrapper: Boolean): Type {
            val impl = type as ReflectTypeImpl
            val classifier = impl.classifier
            if (classifier is TypeParameterRef) {
                return TypeVariableImpl(classifier)
            }
            // Only type parameters and classes are supported; any other classifier throws
            // UnsupportedOperationException.
            if (classifier !is ClassRef) {
                throw UnsupportedOperationException("Unsupported type classifier: $impl")
            }
            val jClass = if (forceWrapper) getPrimitiveJavaClass(classifier) else getJavaClass(classifier)
            var javaType: Type = jClass
            val arguments = impl.arguments
            if (arguments.isEmpty()) {
                return javaType
            }
            // An array keeps its Class unless its element type is generic. A primitive array has
            // no type argument to express, and an element type that converts to a plain Class is
            // already described by the array Class.
            if (jClass.isArray) {
                if (jClass.componentType.isPrimitive) {
                    return javaType
                }
                val projection = arguments.singleOrNull()
                    ?: throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $impl")
                // A star element (variance null) or an in-projected element keeps the erased array
                // Class. For example, Array<List<String>> becomes a generic array of List<String>,
                // while Array<String> stays String[].
                when (projection.variance) {
                    null, ProjectionVariance.IN -> {}
                    ProjectionVariance.INVARIANT, ProjectionVariance.OUT -> {
                        val elementType = toJavaType(projection.type!!, false)
                        if (elementType !is Class<*>) {
                            javaType = GenericArrayTypeImpl(elementType)
                        }
                    }
                }
                return javaType
            }
            return createParameterizedType(jClass, arguments)
        }

        /**
         * Splits the flat argument list between a class and its enclosing classes. The class's own
         * type parameters take the first arguments and the rest go to the owner, recursively. A
         * top-level class gets no owner, and a static nested class gets its raw declaring Class as
         * owner together with all arguments. For example, inner class Inner<B> of Outer<A> with
         * arguments [B, A] gives Inner<B> owned by Outer<A>.
         */
        @JvmStatic
        fun createParameterizedType(jClass: Class<*>, arguments: List<TypeProjectionRef>): ParameterizedTypeImpl {
            val ownerClass = jClass.declaringClass
            if (ownerClass == null) {
                return ParameterizedTypeImpl(jClass, null, arguments.map { toJavaTypeArgument(it) })
            }
            if (JavaModifier.isStatic(jClass.modifiers)) {
                return ParameterizedTypeImpl(jClass, ownerClass, arguments.map { toJavaTypeArgument(it) })
            }
            val ownParameterCount = jClass.typeParameters.size
            val ownerType = createParameterizedType(ownerClass, arguments.subList(ownParameterCount, arguments.size))
            return ParameterizedTypeImpl(jClass, ownerType, arguments.subList(0, ownParameterCount).map { toJavaTypeArgument(it) })
        }

        /**
         * A null variance marks a star projection and maps to the shared STAR wildcard. An
         * in-projection passes the converted type as the second constructor argument, and an
         * out-projection as the first. All types are converted with forceWrapper set to true, so
         * Int becomes java.lang.Integer.
         */
        @JvmStatic
        fun toJavaTypeArgument(projection: TypeProjectionRef): Type {
            val variance = projection.variance ?: return WildcardTypeImpl.STAR
            val type = projection.type!!
            return when (variance) {
                ProjectionVariance.INVARIANT -> toJavaType(type, true)
                ProjectionVariance.IN -> WildcardTypeImpl(null, toJavaType(type, true))
                ProjectionVariance.OUT -> WildcardTypeImpl(toJavaType(type, true), null)
            }
        }

        /**
         * This adapter and those below share one pattern. require narrows the abstract marker to
         * its classic implementation, failing with IllegalArgumentException that names the value
         * and its class, and then a single property is read or a single utility is called.
         */
        @JvmStatic
        fun getPrimitiveType(receiver: ConstructorMarker): PrimitiveKind? {
            require(receiver is TypeCtor) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            // The descriptor is cast to ClassDesc, so a constructor whose descriptor is not a
            // class throws ClassCastException here instead of returning null.
            return BuiltIns.primitiveTypeOf(receiver.descriptor as ClassDesc)
        }

        @JvmStatic
        fun getPrimitiveArrayType(receiver: ConstructorMarker): PrimitiveKind? {
            require(receiver is TypeCtor) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return BuiltIns.primitiveArrayTypeOf(receiver.descriptor as ClassDesc)
        }

        @JvmStatic
        fun capturedConstructorOf(receiver: CapturedMarker): CapturedCtor {
            require(receiver is CapturedType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver.constructor
        }

        /**
         * Captures the non-invariant arguments of a type for subtyping. Each star or projected
         * argument becomes a fresh CapturedType, whose lower type is the projected type for
         * in-projections. Each captured type's supertypes are the parameter's upper bounds,
         * substituted with the new arguments, plus the projected type for out-projections. Returns
         * null when no argument needs capture. Otherwise returns a new simple type with the same
         * attributes, constructor and nullability.
         */
        @JvmStatic
        fun captureFromArguments(type: SimpleMarker): PlainType? {
            val status = CaptureMode.FOR_SUBTYPING
            require(type is PlainType) { "ClassicTypeSystemContext couldn't handle: $type, ${type::class}" }
            // When argument and parameter counts differ, they cannot be paired, so nothing is
            // captured.
            if (type.arguments.size != type.constructor.parameters.size) {
                return null
            }
            val arguments = type.arguments
            // nothing to capture when every argument is invariant
            if (arguments.all { it.kind == ProjectionKind.INVARIANT }) {
                return null
            }
            val parameters = type.constructor.parameters
            val newArguments = arguments.zip(parameters).map { (projection, parameter) ->
                if (projection.kind != ProjectionKind.INVARIANT) {
                    val lowerType =
                        if (!projection.isStar && projection.kind == ProjectionKind.IN_VARIANCE) projection.type.unwrap() else null
                    val capturedCtor = CapturedCtor(projection, typeParameter = parameter)
                    TypeUtil.asProjection(CapturedType(status, capturedCtor, lowerType))
                } else {
                    projection
                }
            }
            // The substitution uses the new arguments, so a bound that mentions a parameter refers
            // to its captured type. For example, for Box<T : Comparable<T>> used as Box<out X>,
            // the captured type C gets supertypes Comparable<C> and X.
            val substitutor = Substitutor.create(Substitution.factory.create(type.constructor, newArguments))
            for (index in 0 until arguments.size) {
                val oldProjection = arguments[index]
                val newProjection = newArguments[index]
                if (oldProjection.kind != ProjectionKind.INVARIANT) {
                    val upperBounds = type.constructor.parameters[index].upperBounds
                    val capturedSupertypes = ArrayList<ResolvedType>()
                    val preparer = TypePreparer.Default
                    for (bound in upperBounds) {
                        capturedSupertypes.add(preparer.prepare(substitutor.substitute(bound, ProjectionKind.INVARIANT).unwrap()))
                    }
                    if (!oldProjection.isStar && oldProjection.kind == ProjectionKind.OUT_VARIANCE) {
                        capturedSupertypes.add(preparer.prepare(oldProjection.type.unwrap()))
                    }
                    val capturedType = newProjection.type as CapturedType
                    // Supertypes are attached only after every captured type exists, because a
                    // bound may refer to any of them.
                    capturedType.constructor.supertypesComputation = { capturedSupertypes }
                }
            }
            return TypeFactory.simpleType(type.attributes, type.constructor, newArguments, type.isNullable)
        }

        /**
         * Walks up containers and returns the outermost classifier directly below a package
         * fragment, not the immediate container. For example, for a member of C, nested in B,
         * nested in top-level A, it returns A. Returns null for a package fragment, for a
         * declaration without a container, and for top-level declarations such as A itself.
         */
        @JvmStatic
        fun containingClassifier(descriptor: DeclarationDesc): ClassifierDesc? {
            val container = descriptor.containingDeclaration
            var result: ClassifierDesc? = null
            if (container != null && descriptor !is PackageFragmentDesc) {
                if (container.containingDeclaration !is PackageFragmentDesc) {
                    result = containingClassifier(container)
                } else if (container is ClassifierDesc) {
                    result = container
                }
            }
            return result
        }

        @JvmStatic
        fun captureStatusOf(receiver: CapturedMarker): CaptureMode {
            require(receiver is CapturedType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver.status
        }

        @JvmStatic
        fun projectionTypeOf(receiver: Projection): ResolvedType {
            require(receiver is Projection) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver.type.unwrap()
        }

        @JvmStatic
        fun upperBoundOf(type: FlexibleRange): PlainType {
            require(type is FlexibleRange) { "ClassicTypeSystemContext couldn't handle: $type, ${type::class}" }
            return type.upper
        }

        @JvmStatic
        fun withNullability(receiver: SimpleMarker, nullable: Boolean): PlainType {
            require(receiver is PlainType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver.withNullability(nullable)
        }

        /**
         * A simple type has its nullability set directly. A flexible type has both bounds made
         * nullable and is rebuilt from them, so (String..String?) becomes (String?..String?). Any
         * other marker reaches error and throws IllegalStateException.
         */
        @JvmStatic
        fun makeNullable(context: ClassicTypeContext, type: TypeMarker): TypeMarker {
            val result: ResolvedType
            if (type is SimpleMarker) {
                result = context.withNullability(type, true)
            } else {
                if (type !is FlexibleRange) {
                    error("sealed")
                }
                result = context.flexibleType(
                    context.withNullability(context.lowerBound(type), true),
                    context.withNullability(context.upperBound(type), true)
                )
            }
            return result
        }

        /**
         * Returns null when the descriptor is a class or anything else other than a type
         * parameter.
         */
        @JvmStatic
        fun typeParameterOf(receiver: ConstructorMarker): TypeParamDesc? {
            require(receiver is TypeCtor) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            val descriptor = receiver.descriptor
            return if (descriptor is TypeParamDesc) descriptor else null
        }

        @JvmStatic
        fun lowerBoundIfFlexible(receiver: TypeMarker): PlainType {
            require(receiver is BaseType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return FlexibleTypes.lowerBound(receiver)
        }

        @JvmStatic
        fun varianceOf(receiver: Projection): VarianceMarker {
            require(receiver is Projection) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            val kind = receiver.kind
            return VarianceUtil.toVarianceMarker(kind)
        }

        @JvmStatic
        fun hasAnnotation(receiver: TypeMarker, fqName: QualifiedName): Boolean {
            require(receiver is BaseType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver.annotations.has(fqName)
        }

        @JvmStatic
        fun hasAnnotationInList(annotations: AnnotationList, fqName: QualifiedName): Boolean {
            return annotations.find(fqName) != null
        }

        /**
         * Linear scan that returns the first annotation whose fqName is equal, so later duplicates
         * are ignored. Returns null when nothing matches.
         */
        @JvmStatic
        fun findAnnotationInList(annotations: AnnotationList, fqName: QualifiedName): AnnotationDesc? {
            for (annotation in annotations) {
                if (annotation.fqName == fqName) {
                    return annotation
                }
            }
            return null
        }

        /**
         * selfConstructor may be null; anything else must be a TypeCtor.
         */
        @JvmStatic
        fun hasRecursiveBounds(parameter: TypeParamDesc, selfConstructor: ConstructorMarker?): Boolean {
            require(selfConstructor == null || selfConstructor is TypeCtor) {
                "ClassicTypeSystemContext couldn't handle: $parameter, ${parameter::class}"
            }
            return TypeUtil.hasRecursiveBounds(parameter, selfConstructor as TypeCtor?)
        }

        /**
         * Compares the argument lists by reference (===), not by content. Two types with equal but
         * separately built lists therefore give false.
         */
        @JvmStatic
        fun identicalArguments(a: SimpleMarker, b: SimpleMarker): Boolean {
            require(a is PlainType) { "ClassicTypeSystemContext couldn't handle: $a, ${a::class}" }
            require(b is PlainType) { "ClassicTypeSystemContext couldn't handle: $b, ${b::class}" }
            return a.arguments === b.arguments
        }

        @JvmStatic
        fun isAnyConstructor(receiver: ConstructorMarker): Boolean {
            require(receiver is TypeCtor) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return BuiltIns.isConstructedFrom(receiver, StandardFqNames.any)
        }

        @JvmStatic
        fun isNothingConstructor(receiver: ConstructorMarker): Boolean {
            require(receiver is TypeCtor) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return BuiltIns.isConstructedFrom(receiver, StandardFqNames.nothing)
        }

        @JvmStatic
        fun isClassConstructor(receiver: ConstructorMarker): Boolean {
            require(receiver is TypeCtor) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver.descriptor is ClassDesc
        }

        /**
         * True only for a final class that is not an enum class, an enum entry or an annotation
         * class. Type parameters and other non-class descriptors give false.
         */
        @JvmStatic
        fun isFinalClassConstructor(receiver: ConstructorMarker): Boolean {
            require(receiver is TypeCtor) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            val descriptor = receiver.descriptor
            val classDescriptor = if (descriptor is ClassDesc) descriptor else null
            if (classDescriptor == null) {
                return false
            }
            return classDescriptor.modality == ClassModality.FINAL &&
                classDescriptor.kind != ClassCategory.ENUM_CLASS &&
                classDescriptor.kind != ClassCategory.ENUM_ENTRY &&
                classDescriptor.kind != ClassCategory.ANNOTATION_CLASS
        }

        @JvmStatic
        fun isDenotable(receiver: ConstructorMarker): Boolean {
            require(receiver is TypeCtor) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver.isDenotable
        }

        @JvmStatic
        fun isTypeParameterType(receiver: TypeMarker): Boolean {
            require(receiver is BaseType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return TypeUtils.isTypeParameter(receiver)
        }

        /**
         * True only when the class's value-class representation is an InlineClassRepr. Non-class
         * descriptors, and classes without that representation, give false.
         */
        @JvmStatic
        fun isInlineClass(receiver: ConstructorMarker): Boolean {
            require(receiver is TypeCtor) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            val descriptor = receiver.descriptor
            val classDescriptor = if (descriptor is ClassDesc) descriptor else null
            return classDescriptor?.valueClassRepresentation is InlineClassRepr
        }

        /**
         * After the require, the result is whether the constructor is the IntegerLiteralCtor
         * subtype.
         */
        @JvmStatic
        fun isIntegerLiteralConstructor(receiver: ConstructorMarker): Boolean {
            require(receiver is TypeCtor) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver is IntegerLiteralCtor
        }

        @JvmStatic
        fun isIntersectionConstructor(receiver: ConstructorMarker): Boolean {
            require(receiver is TypeCtor) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver is IntersectionCtor
        }

        /**
         * True when the descriptor is a companion whose outer class id appears in
         * CompanionMapping.classIds. A descriptor without a class id passes null to contains.
         */
        @JvmStatic
        fun isMappedCompanionObject(descriptor: ClassDesc): Boolean {
            if (DescriptorChecks.isCompanion(descriptor)) {
                val classIds = CompanionMapping.classIds
                val classId = DescriptorNames.classIdOf(descriptor)
                if (classIds.contains(classId?.outerClassId)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isMarkedNullable(receiver: SimpleMarker): Boolean {
            require(receiver is PlainType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver.isNullable
        }

        /**
         * Unlike isMarkedNullable, which reads only the flag on a simple type, this asks
         * TypeNullability about any type.
         */
        @JvmStatic
        fun isNullableType(receiver: TypeMarker): Boolean {
            require(receiver is BaseType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return TypeNullability.isNullable(receiver)
        }

        @JvmStatic
        fun isNothing(receiver: SimpleMarker): Boolean {
            require(receiver is BaseType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return BuiltIns.isNothing(receiver)
        }

        @JvmStatic
        fun isProjectionNotNull(receiver: CapturedMarker): Boolean {
            require(receiver is CapturedType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver.isProjectionNotNull
        }

        @JvmStatic
        fun isStarProjection(receiver: Projection): Boolean {
            require(receiver is Projection) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver.isStar
        }

        /**
         * Both bounds must be simple types; context appears only in the failure messages.
         */
        @JvmStatic
        fun createFlexibleType(context: ClassicTypeContext, lowerBound: SimpleMarker, upperBound: SimpleMarker): ResolvedType {
            require(lowerBound is PlainType) { "ClassicTypeSystemContext couldn't handle: $context, ${context::class}" }
            require(upperBound is PlainType) { "ClassicTypeSystemContext couldn't handle: $context, ${context::class}" }
            return TypeFactory.flexibleType(lowerBound, upperBound)
        }

        @JvmStatic
        fun checkStubType(receiver: SimpleMarker) {
            require(receiver is PlainType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            val isNotNull = receiver is NotNullType
        }

        @JvmStatic
        fun checkStubTypeForInference(receiver: SimpleMarker) {
            require(receiver is PlainType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            val isNotNull = receiver is NotNullType
        }

        /**
         * A constructor without a descriptor gives false before BuiltIns is consulted.
         */
        @JvmStatic
        fun isUnderKotlinPackage(receiver: ConstructorMarker): Boolean {
            require(receiver is TypeCtor) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            val descriptor = receiver.descriptor
            return descriptor != null && BuiltIns.isUnderKotlinPackage(descriptor)
        }

        @JvmStatic
        fun lowerBoundOf(type: FlexibleRange): PlainType {
            require(type is FlexibleRange) { "ClassicTypeSystemContext couldn't handle: $type, ${type::class}" }
            return type.lower
        }

        @JvmStatic
        fun lowerTypeOf(receiver: CapturedMarker): ResolvedType? {
            require(receiver is CapturedType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver.lowerType
        }

        @JvmStatic
        fun makeNotNullable(type: TypeMarker): ResolvedType {
            require(type is ResolvedType) { "ClassicTypeSystemContext couldn't handle: $type, ${type::class}" }
            return TypeUtils.withNullability(type, false)
        }

        @JvmStatic
        fun originalOf(type: NotNullType): PlainType {
            require(type is NotNullType) { "ClassicTypeSystemContext couldn't handle: $type, ${type::class}" }
            return type.original
        }

        @JvmStatic
        fun parametersCount(receiver: ConstructorMarker): Int {
            require(receiver is TypeCtor) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver.parameters.size
        }

        /**
         * Resolves the constructor through context, requires it to be an integer literal
         * constructor, and returns its possible types as a Collection.
         */
        @JvmStatic
        fun possibleIntegerTypes(context: ClassicTypeContext, receiver: SimpleMarker): Collection<*> {
            val constructor = context.typeConstructor(receiver)
            require(constructor is IntegerLiteralCtor) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return constructor.possibleTypes as Collection<*>
        }

        @JvmStatic
        fun projectionOf(receiver: CapturedCtorMarker): Projection {
            require(receiver is CapturedCtor) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver.projection
        }

        /**
         * index is not range-checked here, so the list access throws for an out-of-range value.
         */
        @JvmStatic
        fun argumentAt(receiver: TypeMarker, index: Int): Projection {
            require(receiver is BaseType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver.arguments[index]
        }

        @JvmStatic
        fun argumentsOf(receiver: TypeMarker): List<Projection> {
            require(receiver is BaseType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver.arguments
        }

        /**
         * Casts the descriptor to ClassDesc, so only class constructors are accepted.
         */
        @JvmStatic
        fun fqNameOf(receiver: ConstructorMarker): UnsafeQualifiedName {
            require(receiver is TypeCtor) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return DescriptorNames.fqNameOf(receiver.descriptor as ClassDesc)
        }

        /**
         * Compares with ==, so the result follows TypeCtor.equals.
         */
        @JvmStatic
        fun areEqualTypeConstructors(c1: ConstructorMarker, c2: ConstructorMarker): Boolean {
            require(c1 is TypeCtor) { "ClassicTypeSystemContext couldn't handle: $c1, ${c1::class}" }
            require(c2 is TypeCtor) { "ClassicTypeSystemContext couldn't handle: $c2, ${c2::class}" }
            return c1 == c2
        }

        @JvmStatic
        fun argumentsCount(receiver: TypeMarker): Int {
            require(receiver is BaseType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver.arguments.size
        }

        /**
         * Returns the same object cast to ArgumentListMarker; the cast throws if the type does not
         * implement it.
         */
        @JvmStatic
        fun asArgumentList(receiver: SimpleMarker): ArgumentListMarker {
            require(receiver is PlainType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver as ArgumentListMarker
        }

        /**
         * Looks for a top-level class in the package named by the parent. If that fails, it
         * resolves the parent as a class and searches its inner scope, recursing outward. For
         * example, a.b.Outer.Inner is first looked up in package a.b.Outer; then a.b.Outer is
         * resolved and Inner is found inside it. The root name, and names matching no class, give
         * null.
         */
        @JvmStatic
        fun resolveClassByFqName(module: ModuleDesc, fqName: QualifiedName): ClassDesc? {
            val location = LookupSource.FROM_BUILTINS
            if (fqName.isRoot) {
                return null
            }
            val scope = (module.packageOf(fqName.parent()) as PackageView).scope
            val classifier = scope.findClassifier(fqName.shortName(), location)
            val found = if (classifier is ClassDesc) classifier else null
            if (found != null) {
                return found
            }
            val outerClass = resolveClassByFqName(module, fqName.parent())
            val innerClassifier = outerClass?.innerScope?.findClassifier(fqName.shortName(), location)
            return if (innerClassifier is ClassDesc) innerClassifier else null
        }

        /**
         * An EnhancedType is looked through to its origin using context, a CapturedType is
         * returned as it is, and every other simple type gives null.
         */
        @JvmStatic
        fun capturedTypeOf(context: ClassicTypeContext, receiver: SimpleMarker): CapturedMarker? {
            require(receiver is PlainType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return if (receiver is EnhancedType) context.asCapturedType(receiver.origin)
            else if (receiver is CapturedType) receiver else null
        }

        @JvmStatic
        fun asNotNullType(receiver: SimpleMarker): NotNullType? {
            require(receiver is PlainType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return if (receiver is NotNullType) receiver else null
        }

        /**
         * Unwraps before testing, so a wrapped flexible type is still recognised.
         */
        @JvmStatic
        fun asFlexibleType(receiver: TypeMarker): FlexibleRange? {
            require(receiver is BaseType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            val unwrapped = receiver.unwrap()
            return if (unwrapped is FlexibleRange) unwrapped else null
        }

        @JvmStatic
        fun asSimpleType(receiver: TypeMarker): PlainType? {
            require(receiver is BaseType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            val unwrapped = receiver.unwrap()
            return if (unwrapped is PlainType) unwrapped else null
        }

        @JvmStatic
        fun parameterAt(receiver: ConstructorMarker, index: Int): TypeParamDesc {
            require(receiver is TypeCtor) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver.parameters[index]
        }

        /**
         * Builds a substitutor that maps the constructor's parameters to this type's arguments,
         * then pairs it with context in a SubstitutingPolicy.
         */
        @JvmStatic
        fun substitutionSupertypePolicy(context: ClassicTypeContext, type: SimpleMarker): SubstitutingPolicy {
            require(type is PlainType) { "ClassicTypeSystemContext couldn't handle: $type, ${type::class}" }
            val factory = Substitution.factory
            val substitutor = Substitutor.create(factory.create(type.constructor, type.arguments))
            return SubstitutingPolicy(context, substitutor)
        }

        @JvmStatic
        fun asTypeArgument(receiver: TypeMarker): ProjectionImpl {
            require(receiver is BaseType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return TypeUtil.asProjection(receiver)
        }

        @JvmStatic
        fun parametersOf(constructor: TypeCtor): List<TypeParamDesc> {
            return constructor.parameters
        }

        @JvmStatic
        fun supertypesOf(receiver: ConstructorMarker): Collection<BaseType> {
            require(receiver is TypeCtor) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver.supertypes
        }

        @JvmStatic
        fun typeConstructorOf(receiver: SimpleMarker): TypeCtor {
            require(receiver is PlainType) { "ClassicTypeSystemContext couldn't handle: $receiver, ${receiver::class}" }
            return receiver.constructor
        }

        /**
         * Keeps a value across recomposition and hands it to the saveable-state registry under a
         * key. On first composition, a restored value is used if present, otherwise init(). Later
         * compositions reuse the held value only while inputs equal the holder's stored inputs
         * element by element. If the inputs differ, or the held value is null, init() runs again.
         * The holder is updated in a SideEffect, so it changes only after a successful
         * composition.
         */
        @JvmStatic
        @Composable
        fun rememberSaveableValue(
            inputs: Array<out Any?>,
            saver: Saver<Any?, Any> = autoSaver(),
            key: String? = null,
            init: () -> Any?
        ): Any? {
            val compositeKey = currentCompositeKeyHash
            // A null or empty key falls back to the composite key hash in base 36; for example, a
            // hash of 1295 gives "zz".
            val finalKey: String = if (key == null || key.length == 0) compositeKey.toString(36) else key
            val registry = LocalSaveableStateRegistry.current
            // The remember block runs only on first composition, so init() there supplies a
            // starting value only when nothing was restored.
            val holder = remember {
                // consumeRestored clears the entry once it is read, so each key restores at most
                // once. A null registry skips restoring.
                val restored = registry?.consumeRestored(finalKey)?.let { saver.restore(it) }
                val initialValue = restored ?: init()
                SavedValueHolder(saver, registry, finalKey, initialValue, inputs)
            }
            val current = if (inputs.contentEquals(holder.inputs)) holder.value else null
            val value = current ?: init()
            SideEffect { holder.update(saver, registry, finalKey, value, inputs) }
            return value
        }

        /**
         * Adapts a value saver to a MutableState. Saving stores the state's current value through
         * saver, and restoring wraps the restored value in a new mutableStateOf. inputs is copied,
         * so later changes to the caller's array cannot alter the remembered inputs. Without
         * restored data, the state starts out holding null.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        @Composable
        fun rememberSaveableState(inputs: Array<out Any?>, saver: Saver<Any?, Any>): MutableState<Any?> {
            val stateSaver = Saver<Any?, Any>(
                save = { state -> with(saver) { save((state as MutableState<*>).value) } },
                restore = { restored -> mutableStateOf(saver.restore(restored)) }
            )
            return rememberSaveableValue(inputs.copyOf(), stateSaver, null) { mutableStateOf<Any?>(null) } as MutableState<Any?>
        }

        /**
         * Keeps one RetainedStateHolder, saved through saveAll and rebuilt from the saved data. It
         * is installed as LocalSaveableStateRegistry for content, so saveable calls inside content
         * register with the holder instead of the outer registry.
         */
        @JvmStatic
        @Composable
        fun StateHolderProvider(content: @Composable (RetainedStateHolder) -> Unit) {
            val registry = LocalSaveableStateRegistry.current
            val holderSaver = Saver<Any?, Any>(
                save = { (it as RetainedStateHolder).saveAll() },
                restore = { RetainedStateHolder(registry, it) }
            )
            // The outer registry is the only input, so a different registry makes
            // rememberSaveableValue run init() and build a fresh holder.
            val holder = rememberSaveableValue(arrayOf<Any?>(registry), holderSaver, null) {
                RetainedStateHolder(registry, null)
            } as RetainedStateHolder
            CompositionLocalProvider(LocalSaveableStateRegistry provides holder) {
                content(holder)
            }
        }

        /**
         * content is drawn first and SectionOverlay after it, so the overlay sits on top.
         * matchParentSize sizes the overlay to the Box without affecting the Box's own size.
         */
        @JvmStatic
        @Composable
        fun SectionBox(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
            Box(modifier) {
                content()
                SectionOverlay(Modifier.matchParentSize(), SectionLambdas.overlayContent)
            }
        }

        /**
         * Renders nothing for a null book. Otherwise it shows a header, an optional divider and a
         * BookSummaryCard whose click passes this book to itemClick.
         */
        @JvmStatic
        @Composable
        fun BookSection(name: String, book: Book?, listUI: () -> Unit, itemClick: (Book) -> Unit) {
            if (book == null) {
                return
            }
            Column(Modifier.fillMaxWidth()) {
                Spacer(Modifier.height(15.dp))
                // The header hands a String to its callback; this lambda ignores it and calls
                // listUI. remember(listUI) keeps the same lambda while listUI is unchanged.
                val onMore = remember(listUI) { { _: String -> listUI() } }
                SectionHeader(name, onMore)
                // The divider appears only on e-ink devices, between the header and the card.
                if (DeviceUtils.isEinkDevice()) {
                    Divider(
                        Modifier.padding(start = 19.dp, top = 11.dp, end = 16.dp, bottom = 6.dp),
                        thickness = 1.dp,
                        color = Color(0xFFB3B3B2)
                    )
                }
                Spacer(Modifier.height(11.dp))
                BookSummaryCard(book) { itemClick(book) }
            }
        }

        /**
         * The title is shown on one line. The summary is shown on up to two lines, and the editor
         * recommendation inside a SectionBox, each only when non-empty. The whole column is
         * clickable, and indication = null turns off the press highlight.
         */
        @JvmStatic
        @Composable
        fun BookSummaryCard(book: Book, onClick: () -> Unit) {
            // Boox devices get a pure white card; all other devices get a light gray one.
            val backgroundColor = if (DeviceUtils.isBooxDevice()) 0xFFFFFFFF else 0xFFF5F5F5
            Box(Modifier.fillMaxWidth().padding(horizontal = 18.dp)) {
                val interactionSource = remember { MutableInteractionSource() }
                val clickAction = remember(onClick) { { onClick() } }
                Column(
                    Modifier.fillMaxWidth()
                        .background(Color(backgroundColor), RoundedCornerShape(4.dp))
                        .clickable(interactionSource = interactionSource, indication = null, onClick = clickAction)
                        .padding(13.dp)
                ) {
                    Text(
                        book.title ?: "",
                        Modifier.padding(bottom = 4.dp),
                        color = Color(0xFF000000),
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(fontSize = 13.sp, fontFamily = AppFonts.titleFamily, lineHeight = 13.sp)
                    )
                    val summary = book.summary
                    // An absent or empty summary adds no Text, so it takes no vertical space.
                    if (summary != null && summary.length != 0) {
                        Text(
                            book.summary ?: "",
                            Modifier.padding(bottom = 4.dp),
                            color = Color(0xFF000000),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = TextStyle(fontSize = 12.sp, fontFamily = AppFonts.titleFamily, lineHeight = 12.sp)
                        )
                    }
                    val editorRecommendation = book.editorRecommendation
                    if (editorRecommendation != null && editorRecommendation.length != 0) {
                        Box(Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
                            SectionBox(Modifier.fillMaxWidth()) {
                                Text(book.editorRecommendation ?: "")
                            }
                        }
                    }
                }
            }
        }

        /**
         * Centred image and message on a full-size white background by default. The image box is
         * 92/360 of the screen width in pixels, converted to dp, so it scales with the screen; a
         * 1080 px screen gives 276 px. Its height follows from the fixed aspect ratio.
         */
        @JvmStatic
        @Composable
        fun EmptyPlaceholder(
            modifier: Modifier = Modifier.fillMaxSize().background(Color(0xFFFFFFFF), RectangleShape),
            message: String = "\u7a7a\u7a7a\u8361\u8361"
        ) {
            Box(modifier, contentAlignment = Alignment.Center) {
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        Modifier.width(pxToDp(SystemUtils.getScreenWidthPx() * 92 / 360.0F))
                            .aspectRatio(1.1084337F)
                            .clip(RoundedCornerShape(4.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The drawable is cropped to fill the rounded box. It has no content
                        // description, so accessibility services skip it.
                        Image(
                            painter = painterResource(2131230937),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }
                    Spacer(Modifier.height(37.dp))
                    Text(
                        message,
                        color = appColor(0xFF4D4E4C),
                        fontWeight = FontWeight.Normal,
                        style = TextStyle(fontSize = 13.sp, fontFamily = AppFonts.bodyFamily, lineHeight = 13.sp)
                    )
                }
            }
        }

        /**
         * header() is placed above a white box that fills the remaining space, with the message
         * aligned top centre.
         */
        @JvmStatic
        @Composable
        fun EmptyScreen(
            modifier: Modifier = Modifier,
            message: String = "\u6682\u65e0\u5185\u5bb9",
            header: @Composable () -> Unit = {},
            onAction: () -> Unit = {}
        ) {
            Column(modifier.fillMaxSize().background(Color(0xFFFFFFFF), RectangleShape)) {
                header()
                Box(
                    Modifier.fillMaxSize().background(Color(0xFFFFFFFF), RectangleShape),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Text(
                        message,
                        color = Color(0xFF4D4E4C),
                        fontWeight = FontWeight.Normal,
                        style = TextStyle(fontSize = 13.sp, fontFamily = AppFonts.bodyFamily, lineHeight = 13.sp)
                    )
                }
            }
        }

        /**
         * Draws the cover clipped to a rounded box of the given pixel width. When contentDuration
         * is positive, a duration badge sits at the bottom end, inset 6 dp by spacers.
         */
        @JvmStatic
        @Composable
        fun BookCover(book: Book, width: Float) {
            // The same modifier serves the outer Box and CoverImage, so the image shares its
            // width, ratio and clip.
            val coverModifier = Modifier.width(pxToDp(width)).aspectRatio(1.7831326F).clip(RoundedCornerShape(4.dp))
            Box(coverModifier, contentAlignment = Alignment.Center) {
                CoverImage(book.coverImage, coverModifier)
                if (book.contentDuration > 0) {
                    Column(Modifier.align(Alignment.BottomEnd)) {
                        Spacer(Modifier.height(6.dp))
                        Row {
                            Spacer(Modifier.width(6.dp))
                            Box(Modifier.clip(RoundedCornerShape(2.dp)).background(Color(0x993C3C43), RectangleShape)) {
                                val contentDuration = book.contentDuration
                                // The arithmetic counts contentDuration in seconds. Under an hour
                                // it prints mm:ss, otherwise h:mm:ss. For example, 3725 gives
                                // 1:02:05 and 125 gives 02:05.
                                val hours = contentDuration / 3600
                                val minutes = contentDuration % 3600 / 60
                                val seconds = contentDuration % 60
                                val durationText = if (hours > 0)
                                    String.format("%d:%02d:%02d", hours, minutes, seconds)
                                else
                                    String.format("%02d:%02d", minutes, seconds)
                                Text(
                                    durationText,
                                    Modifier.padding(horizontal = 3.dp, vertical = 2.dp),
                                    color = Color(0xFFFFFFFF),
                                    style = TextStyle(fontSize = 9.sp, fontFamily = AppFonts.labelFamily, lineHeight = 9.sp)
                                )
                            }
                            Spacer(Modifier.width(6.dp))
                        }
                        Spacer(Modifier.height(6.dp))
                    }
                }
            }
        }

        /**
         * Full-width box whose height follows from the fixed aspect ratio. The text is inset 14 dp
         * from the start and 13 dp from the top, and alignment places it within the padded area.
         */
        @JvmStatic
        @Composable
        fun EmptyLabel(
            modifier: Modifier = Modifier,
            text: String = "\u7a7a\u7a7a\u8361\u8361",
            alignment: Alignment = Alignment.TopStart
        ) {
            Box(
                modifier.fillMaxWidth().aspectRatio(1.8539326F).padding(start = 14.dp, top = 13.dp),
                contentAlignment = alignment
            ) {
                Text(
                    text,
                    color = appColor(0xFF4D4E4C),
                    fontWeight = FontWeight.Normal,
                    style = TextStyle(fontSize = 13.sp, fontFamily = AppFonts.bodyFamily, lineHeight = 13.sp)
                )
            }
        }

        /**
         * Child placement is decided entirely by OverlayMeasurePolicy.
         */
        @JvmStatic
        @Composable
        fun OverlayLayout(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
            Layout(content = content, modifier = modifier, measurePolicy = OverlayMeasurePolicy)
        }

        /**
         * Renders nothing for an empty list. Otherwise it shows a header, then one BookListItem
         * per book, each preceded by an 11 dp gap.
         */
        @JvmStatic
        @Composable
        fun BookListSection(
            name: String,
            items: List<Book>,
            listUI: (String) -> Unit,
            itemClick: (Book) -> Unit,
            tagItemClick: (String) -> Unit
        ) {
            if (items.isEmpty()) {
                return
            }
            // Computed once and shared by every item: 148/360 of the screen width in pixels, so a
            // 1080 px screen gives 444 px.
            val coverWidth = SystemUtils.getScreenWidthPx() * 148 / 360.0F
            Column(Modifier.fillMaxWidth()) {
                Spacer(Modifier.height(24.dp))
                // listUI receives the header's String directly here, unlike BookSection, which
                // wraps its callback.
                SectionHeader(name, listUI)
                for (book in items) {
                    Spacer(Modifier.height(11.dp))
                    BookListItem(Modifier.padding(horizontal = 18.dp), book, coverWidth, tagItemClick, itemClick)
                }
            }
        }

        /**
         * A row holding the cover and a text column; tapping anywhere on it calls itemClick with
         * the item, without a press highlight.
         */
        @JvmStatic
        @Composable
        fun BookListItem(
            modifier: Modifier = Modifier,
            item: Book,
            coverWidth: Float,
            tagItemClick: (String) -> Unit,
            itemClick: (Book) -> Unit
        ) {
            val interactionSource = remember { MutableInteractionSource() }
            Row(
                modifier.fillMaxWidth()
                    .clickable(interactionSource = interactionSource, indication = null) { itemClick(item) }
            ) {
                Box {
                    BookCover(item, coverWidth)
                    // For free items, calls d_2.g with a modifier aligned to the cover's top end
                    // and padded 9 dp.
                    if (item.isFree) {
                        com.bumptech.glide.d_2.g(Modifier.align(Alignment.TopEnd).padding(9.dp))
                    }
                }
                Spacer(Modifier.width(9.dp))
                Column(Modifier.fillMaxWidth()) {
                    Text(
                        item.title ?: "",
                        color = Color(0xFF000000),
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(fontSize = 13.sp, fontFamily = AppFonts.titleFamily, lineHeight = 13.sp)
                    )
                    val authorInfo = item.authorInfo
                    // Authors are joined with single spaces through SectionLambdas.authorName. A
                    // null author list still renders a Text, with an empty string.
                    val authors = authorInfo?.joinToString(" ", transform = SectionLambdas.authorName) ?: ""
                    Spacer(Modifier.height(9.dp))
                    Text(
                        authors,
                        color = appColor(0xFF4D4E4C),
                        style = TextStyle(fontSize = 11.sp, fontFamily = AppFonts.labelFamily, lineHeight = 11.sp)
                    )
                    val tags = item.tags
                    // A null tag list hides both the spacer and the row. An empty list keeps the
                    // spacer and an empty FlowRow.
                    if (tags != null) {
                        // at most three tags are shown
                        val shownTags = if (tags.size > 3) tags.subList(0, 3) else tags
                        Spacer(Modifier.height(9.dp))
                        FlowRow(mainAxisSpacing = 6.dp, crossAxisSpacing = 6.dp) {
                            // Each tag serves as both label and click value, so tagItemClick
                            // receives the tag text.
                            shownTags.forEach { tag -> TagChip(tag, tag, tagItemClick) }
                        }
                    }
                }
            }
        }

        /**
         * Rounded chip, padded by spacers 6 dp horizontally and 4 dp vertically. A click passes
         * value, not label, to onClick.
         */
        @JvmStatic
        @Composable
        fun TagChip(label: String, value: String, onClick: (String) -> Unit) {
            val interactionSource = remember { MutableInteractionSource() }
            // Keyed on onClick and value, so the click lambda stays the same object while neither
            // changes.
            val clickAction = remember(onClick, value) { { onClick(value) } }
            Box(
                Modifier.background(Color(0xFFEEEEEF), RoundedCornerShape(5.dp))
                    .clickable(interactionSource = interactionSource, indication = null, onClick = clickAction)
            ) {
                Column {
                    Spacer(Modifier.height(4.dp))
                    Row {
                        Spacer(Modifier.width(6.dp))
                        Text(
                            label,
                            color = appColor(0xFF4D4E4C),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(fontSize = 11.sp, fontFamily = AppFonts.labelFamily, lineHeight = 11.sp)
                        )
                        Spacer(Modifier.width(6.dp))
                    }
                    Spacer(Modifier.height(4.dp))
                }
            }
        }
    }
}
