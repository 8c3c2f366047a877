/*
 * A grab bag of UI and platform helpers lives in the companion object and is called without an
 * instance: float packing, text-offset and selection slicing, accessibility and snapping setup for
 * lazy lists, Compose rows for books and songs, code and search input fields, a reorderable
 * play-history screen, theme easing parsing, drawable loading and drawable-to-bitmap conversion,
 * built-ins protobuf reading and pull-to-refresh state. Few helpers depend on each other.
 * RecommendationSection sends each book to BookDetailRow or BookSummaryItem. resolveMotionEasing
 * relies on isFunctionCall and parseEasingControlPoint. drawableToBitmap rounds through
 * roundDoubleToInt and falls back to DEFAULT_DRAWABLE_SIZE. loadDrawableWithFallback goes through
 * getThemedDrawable and keeps the shared useAppCompatResources flag. The file-level suppression
 * lets the code reach library declarations that are not public, such as the box measure policy,
 * BoxWithConstraintsScopeImpl and the PullRefreshState constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.common

import action.rememberBookClickHandler
import android.animation.TimeInterpolator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Looper
import android.text.Layout
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import androidx.annotation.AnyRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.snapping.SnapFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.pullrefresh.PullRefreshDefaults
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.Divider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.horizontalScrollAxisRange
import androidx.compose.ui.semantics.indexForKey
import androidx.compose.ui.semantics.scrollBy
import androidx.compose.ui.semantics.scrollToIndex
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.verticalScrollAxisRange
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.AndroidFontLoader
import androidx.compose.ui.text.font.AndroidFontResolveInterceptor
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.PathParser
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.datasource.DataSource
import cn.belvolix.base.DeviceUtils
import cn.belvolix.data.Book
import coil.compose.AsyncImage
import coil.decode.DecodeUtils
import coil.size.Scale
import coil.size.Size
import coil.util.isHardware
import coil.util.toPx
import com.bumptech.glide.d_2
import com.google.android.material.resources.MaterialAttributes
import com.torsanix.music.db.entities.SongEntity
import com.torsanix.music.viewmodels.HistoryViewModel
import event.IntEventBus
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.reflect.KProperty0
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsPackageFragmentImpl
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.checker.ClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.checker.ClassicTypeCheckerStateKt
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypePreparator
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import kotlinx.coroutines.launch
import locals.LocalDatabase
import locals.LocalPlayerConnection
import theme.SongHeaderFont
import theme.SongSubtitleFont
import theme.SongTitleFont
import okio.Buffer
import org.burnoutcrew.reorderable.ItemPosition
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable
import theme.BodyFontFamily
import theme.TitleFontFamily
import theme.adaptColor
import theme.adaptWeight
import widget.BookCover
import app.history.ReorderableSongItem
import app.playback.BasePlayerActivity

 /**
  * The class holds no instance state. Every working helper sits in the companion object, so
  * callers use UiUtils.name directly and never need a subclass.
  */
 abstract class UiUtils {

    /**
     * These abstract members have no body here, and nothing in the companion calls them. A
     * concrete subclass must supply all of them before it can be instantiated.
     */
    abstract fun getChildMarginTop(params: ViewGroup.MarginLayoutParams): Int
    abstract fun getChildMarginStart(params: ViewGroup.MarginLayoutParams): Int

    abstract fun getPeekHeight(): Int
    abstract fun getMaxHeight(): Int
    abstract fun getMinHeight(): Int
    abstract fun getScrollRange(): Int
    abstract fun getExpandedOffset(): Int
    abstract fun isVelocityDismissable(x: Float, y: Float): Boolean
    abstract fun isFlingEnabled(value: Float): Boolean
    abstract fun getChildHeight(view: View): Int
    abstract fun getTargetHeight(coordinatorLayout: CoordinatorLayout): Int
    abstract fun setChildMargin(params: ViewGroup.MarginLayoutParams, value: Int)
    abstract fun setChildMargins(params: ViewGroup.MarginLayoutParams, start: Int, end: Int)
    abstract fun getChildWeight(value: Int): Float
    abstract fun isChildDraggable(view: View): Boolean
    abstract fun canSwipeChild(view: View, value: Float): Boolean

    companion object {
        var cachedIcon: ImageVector? = null

        @Volatile
        var useAppCompatResources: Boolean = true

        // Packs both floats into one Long, the first one in the high 32 bits.
        fun packFloatPair(a: Float, b: Float): Long {
            // The raw IEEE bits are kept rather than a numeric conversion, so the exact float can
            // be recovered later. For example, 1.0f has the bits 0x3F800000, and the shift turns
            // that into 0x3F80000000000000.
            val high = a.toRawBits().toLong() shl 32
            // The mask is needed because Int.toLong sign-extends. For example, -1.0f has the bits
            // 0xBF800000, which is a negative Int, so toLong gives 0xFFFFFFFFBF800000. Without the
            // mask those upper ones would overwrite the high float.
            val low = b.toRawBits().toLong() and 0xFFFFFFFFL
            // To unpack, take (packed shr 32).toInt() for the first float and packed.toInt() for
            // the second, then pass each through Float.fromBits.
            return high or low
        }

        fun checkMainThread() {
            // Looper.myLooper() returns null on a thread that has no looper, so such a thread
            // fails this check too. A failure throws IllegalStateException with the message shown.
            check(Looper.getMainLooper() === Looper.myLooper()) { "Must be called from the main thread." }
        }

        /**
         * This builds the same value as packFloatPair, bit for bit. It applies the same shift and
         * the same low-half mask, only written in fewer statements.
         */
        fun packFloatPairUnchecked(a: Float, b: Float): Long {
            val high = a.toRawBits().toLong() shl 32
            return high or (b.toRawBits().toLong() and 0xFFFFFFFFL)
        }

        // Converts the bounds in the window back into local coordinates.
        fun LayoutCoordinates.toRectInWindow(): Rect {
            // boundsInWindow is the layout's box after clipping by its ancestors. Mapping both
            // corners back through windowToLocal turns the result into the visible part, expressed
            // in this layout's own coordinates.
            val rect = boundsInWindow()
            val topLeft = windowToLocal(Offset(rect.left, rect.top))
            val bottomRight = windowToLocal(Offset(rect.right, rect.bottom))
            return Rect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
        }

        fun adjustLineForBoundary(layout: Layout, offset: Int, upstream: Boolean): Int {
            if (offset <= 0) return 0
            if (offset >= layout.text.length) return layout.lineCount - 1

            var currentLine = layout.getLineForOffset(offset)
            val lineStart = layout.getLineStart(currentLine)
            val lineEnd = layout.getLineEnd(currentLine)

            if (lineStart != offset && lineEnd != offset) return currentLine

            // An offset on a line boundary belongs to the previous line when upstream, else to the next one.
            if (lineStart == offset) {
                if (upstream) currentLine--
            } else if (!upstream) {
                currentLine++
            }
            return currentLine
        }

        /**
         * selection.min and selection.max put the bounds in order even when the selection was
         * dragged backwards. A selection of 7..2 therefore slices 2..7, and a collapsed cursor
         * gives an empty string.
         */
        fun selectedText(state: TextFieldValue): AnnotatedString {
            val min = state.selection.min
            val max = state.selection.max
            return state.annotatedString.subSequence(min, max)
        }

        /**
         * The slice starts at the selection's far end and is clipped to the text. For example,
         * with 10 characters, the cursor at 8 and a length of 5, it returns the characters 8 until
         * 10.
         */
        fun textAfterCursor(state: TextFieldValue, length: Int): AnnotatedString {
            val min = state.selection.max
            val max = minOf(state.selection.max + length, state.annotatedString.text.length)
            return state.annotatedString.subSequence(min, max)
        }

        /**
         * The start is clamped at 0. With the cursor at 3 and a length of 5, the slice is 0 until
         * 3, not a negative index.
         */
        fun textBeforeCursor(state: TextFieldValue, length: Int): AnnotatedString {
            val min = maxOf(0, state.selection.min - length)
            val max = state.selection.min
            return state.annotatedString.subSequence(min, max)
        }

        /**
         * Adds the accessibility semantics a lazy list or grid needs: a lookup from item key to
         * index, the scroll position and range on the correct axis, scroll-by and scroll-to-index
         * actions, and collection info. The actions run through a coroutine scope tied to this
         * composition.
         */
        @Composable
        internal fun createSemanticsModifier(
            modifier: Modifier,
            itemProviderLambda: KProperty0<LazyLayoutItemProvider>,
            state: LazyLayoutSemanticState,
            orientation: Orientation,
            userScrollEnabled: Boolean,
            reverseScrolling: Boolean,
        ): Modifier {
            val coroutineScope = rememberCoroutineScope()
            // The semantics modifier is rebuilt only when one of these four keys changes. Between
            // rebuilds the lambdas read live values from the state and the item provider.
            val semanticsModifier = remember(itemProviderLambda, state, orientation, userScrollEnabled) {
                val isVertical = orientation == Orientation.Vertical
                // Each key lookup is a linear scan over the current items, and it calls the
                // provider lambda again so it sees the latest items. A missing key returns -1.
                val indexForKeyMapping: (Any) -> Int = { needle ->
                    val itemProvider = itemProviderLambda()
                    var result = -1
                    for (index in 0 until itemProvider.itemCount) {
                        if (itemProvider.getKey(index) == needle) {
                            result = index
                            break
                        }
                    }
                    result
                }
                // Both values are passed as lambdas, so an accessibility service reads the scroll
                // offset at the moment it asks, not the value from when this block was remembered.
                val scrollAxisRange = ScrollAxisRange(
                    value = { state.scrollOffset },
                    maxValue = { state.maxScrollOffset },
                    reverseScrolling = reverseScrolling,
                )
                // Only the component on the list's own axis is used: y for vertical lists, x for
                // horizontal ones. The action starts an animated scroll and reports true at once,
                // before the animation ends. When user scrolling is disabled, the action is null
                // and is not registered.
                val scrollByAction: ((Float, Float) -> Boolean)? = if (userScrollEnabled) {
                    { x, y ->
                        val delta = if (isVertical) y else x
                        coroutineScope.launch { state.animateScrollBy(delta) }
                        true
                    }
                } else {
                    null
                }
                // An index outside 0 until itemCount returns false without scrolling. A valid
                // index jumps there without animation and returns true.
                val scrollToIndexAction: ((Int) -> Boolean)? = if (userScrollEnabled) {
                    { index ->
                        if (index in 0 until itemProviderLambda().itemCount) {
                            coroutineScope.launch { state.scrollToItem(index) }
                            true
                        } else {
                            false
                        }
                    }
                } else {
                    null
                }
                val collectionInfo = state.collectionInfo()
                Modifier.semantics {
                    indexForKey(indexForKeyMapping)
                    if (isVertical) {
                        verticalScrollAxisRange = scrollAxisRange
                    } else {
                        horizontalScrollAxisRange = scrollAxisRange
                    }
                    if (scrollByAction != null) scrollBy(action = scrollByAction)
                    if (scrollToIndexAction != null) scrollToIndex(action = scrollToIndexAction)
                    this.collectionInfo = collectionInfo
                }
            }
            // The semantics come after the caller's modifier in the chain.
            return modifier.then(semanticsModifier)
        }

        /**
         * Adapts a save function that produces a list into a Saver. The restore lambda is typed to
         * take a List but is cast to take Any, which works because what comes back is the list
         * that save produced. Any other value passed in would fail with ClassCastException when it
         * is used.
         */
        @Suppress("UNCHECKED_CAST")
        fun <Original, Saveable> createListSaver(
            save: SaverScope.(value: Original) -> List<Saveable>,
            restore: (list: List<Saveable>) -> Original?,
        ): Saver<Original, Any> = Saver(
            save = { value -> save(value) },
            restore = restore as (Any) -> Original?,
        )

        /**
         * Builds a fling that decays with the platform spline curve and then springs (stiffness
         * 400) so that an item settles at the list's center. The provider is rebuilt when the list
         * state changes, and the behavior is rebuilt when the provider, decay spec or density
         * changes.
         */
        @Composable
        fun rememberFlingBehavior(lazyListState: LazyListState): SnapFlingBehavior {
            val snapLayoutInfoProvider = remember(lazyListState) {
                SnapLayoutInfoProvider(lazyListState, SnapPosition.Center)
            }
            val density = LocalDensity.current
            val decayAnimationSpec = rememberSplineBasedDecay<Float>()
            return remember(snapLayoutInfoProvider, decayAnimationSpec, density) {
                SnapFlingBehavior(
                    snapLayoutInfoProvider = snapLayoutInfoProvider,
                    decayAnimationSpec = decayAnimationSpec,
                    snapAnimationSpec = spring(stiffness = 400f),
                )
            }
        }

        @Composable
        fun BookDetailRow(
            modifier: Modifier = Modifier,
            bookDetail: Book,
            itemAudioClick: (Book) -> Unit,
            addAudioListClick: (Book) -> Unit,
            audioClick: (Book) -> Unit,
            clearFocus: ((Book) -> Unit)? = null,
        ) {
            // When a clearFocus handler is given, it replaces the remembered book click handler.
            // Whichever handler is used runs before itemAudioClick on every row tap.
            val clickHandler = clearFocus ?: rememberBookClickHandler()
            // These are ARGB longs. Boox devices get a fully transparent background (alpha 00),
            // and other devices get a translucent gray (alpha AB).
            val backgroundColor = if (DeviceUtils.isBooxDevice()) 0x00FFFFFFL else 0xABEEEEEFL
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .background(Color(backgroundColor), RoundedCornerShape(6.dp))
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(Modifier.height(9.dp))
                    // A tap anywhere on the row that no inner clickable claims runs the handler
                    // first and then itemAudioClick. A null indication means no ripple is drawn.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(remember { MutableInteractionSource() }, indication = null) {
                                clickHandler(bookDetail)
                                itemAudioClick(bookDetail)
                            },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Spacer(Modifier.width(9.dp))
                        BookCover(
                            Modifier.width(37.dp).aspectRatio(1f),
                            bookDetail.coverImage,
                            Color(0xFFEEEEEF),
                            Color(0xFFEEEEEF),
                        )
                        Spacer(Modifier.width(6.dp))
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Center,
                        ) {
                            Text(
                                text = bookDetail.title ?: "",
                                color = Color(0xFF000000),
                                fontWeight = FontWeight.Medium,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyle(fontSize = 13.sp, fontFamily = TitleFontFamily, lineHeight = 13.sp),
                            )
                            Spacer(Modifier.height(4.dp))
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // Author names are joined with single spaces, and a null userName
                                // becomes an empty string. When authorInfo is null or every name
                                // is empty, the author text and its 5dp spacer are both skipped.
                                val authors = bookDetail.authorInfo?.joinToString(" ") { it.userName.orEmpty() } ?: ""
                                if (authors.isNotEmpty()) {
                                    Text(
                                        text = authors,
                                        color = adaptColor(0xFF8A8A8D),
                                        fontWeight = adaptWeight(FontWeight.W700),
                                        style = TextStyle(fontSize = 11.sp, fontFamily = BodyFontFamily, lineHeight = 11.sp),
                                    )
                                    Spacer(Modifier.width(5.dp))
                                }
                                // The number is contentDuration divided by 60 and truncated toward
                                // zero, followed by the fixed escaped suffix. For example, 150
                                // gives 2 and 59 gives 0.
                                Text(
                                    text = "${(bookDetail.contentDuration / 60.0).toInt()}\u5206\u949f",
                                    color = adaptColor(0xFF8A8A8D),
                                    fontWeight = adaptWeight(FontWeight.W700),
                                    style = TextStyle(fontSize = 11.sp, fontFamily = BodyFontFamily, lineHeight = 11.sp),
                                )
                            }
                        }
                        if (bookDetail.isFree) {
                            d_2.g(Modifier.align(Alignment.Top))
                        }
                        // This 30dp box has its own clickable, which takes the tap. Tapping the
                        // add icon calls only addAudioListClick, not the row's handlers.
                        Box(
                            modifier = Modifier
                                .size(30.dp)
                                .clickable(remember { MutableInteractionSource() }, indication = null) {
                                    addAudioListClick(bookDetail)
                                },
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                painter = painterResource(2131230888),
                                contentDescription = null,
                                modifier = Modifier.size(20.dp, 17.dp),
                                tint = Color.Unspecified,
                            )
                        }
                        Spacer(Modifier.width(6.dp))
                        // The clip comes before the background, so the white fill is drawn as a
                        // 40dp circle even though RectangleShape is passed. This click target
                        // keeps the default ripple.
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .clip(RoundedCornerShape(20.dp))
                                .background(Color(0xFFFFFFFF), RectangleShape)
                                .clickable { audioClick(bookDetail) }
                        ) {
                            // SrcIn keeps the drawable's alpha but replaces its colors with the
                            // tint, so the icon is drawn in a single color.
                            Image(
                                painter = painterResource(2131231185),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.Center).size(24.dp),
                                colorFilter = ColorFilter.tint(Color(0xFFC30D23), BlendMode.SrcIn),
                            )
                        }
                        Spacer(Modifier.width(9.dp))
                    }
                    Spacer(Modifier.height(9.dp))
                }
            }
        }

        @Composable
        fun BookSummaryItem(book: Book, updateContents: (Book) -> Unit) {
            val backgroundColor = if (DeviceUtils.isBooxDevice()) 0x00FFFFFFL else 0xABEEEEEFL
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(backgroundColor), RoundedCornerShape(4.dp))
            ) {
                // The padded column is the click target, so taps on the padding around the title
                // and summary also call updateContents. Taps on the outer box outside this column
                // do not.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 13.dp, top = 9.dp, end = 10.dp, bottom = 11.dp)
                        .clickable(remember { MutableInteractionSource() }, indication = null) {
                            updateContents(book)
                        }
                ) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // weight(1f, fill = false) lets the title take at most the space left
                        // after the author text and lets it shrink when shorter. A long title is
                        // cut with an ellipsis instead of pushing the authors out of the row.
                        Text(
                            text = book.title ?: "",
                            modifier = Modifier.weight(1f, fill = false).padding(end = 5.dp),
                            color = Color(0xFF000000),
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(fontSize = 13.sp, fontFamily = TitleFontFamily, lineHeight = 18.sp),
                        )
                        val authors = book.authorInfo?.joinToString(" ") { it.userName.orEmpty() } ?: ""
                        Text(
                            text = authors,
                            modifier = Modifier.wrapContentWidth(Alignment.Start),
                            color = adaptColor(0xFF4D4E4C),
                            fontWeight = FontWeight.Medium,
                            style = TextStyle(fontSize = 13.sp, fontFamily = TitleFontFamily, lineHeight = 13.sp),
                        )
                    }
                    Spacer(Modifier.height(6.dp))
                    // A missing summary shows as empty text. A long one stops at two lines with an
                    // ellipsis.
                    Text(
                        text = book.summary ?: "",
                        color = adaptColor(0xFF4D4E4C),
                        fontWeight = adaptWeight(FontWeight.W700),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(fontSize = 11.sp, fontFamily = BodyFontFamily, lineHeight = 15.sp),
                    )
                }
                if (book.isFree) {
                    d_2.g(Modifier.align(Alignment.TopEnd).padding(9.dp))
                }
            }
        }

        @Composable
        fun RecommendationSection(
            name: String,
            recommendationBookList: List<Book?>,
            openWeb: (Book) -> Unit,
            itemBookClick: (Book) -> Unit,
            addAudioListClick: (Book) -> Unit,
            audioClick: (Book) -> Unit,
            audioListClick: ((Book) -> Unit)? = null,
        ) {
            // An empty list emits nothing, not even the heading. A list that holds only nulls
            // still shows the heading and spacing with no rows.
            if (recommendationBookList.isEmpty()) return

            // When given, audioListClick is handed to each audio row as its clearFocus handler.
            // Otherwise a remembered book click handler is used.
            val clickHandler = audioListClick ?: rememberBookClickHandler()
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp)) {
                Spacer(Modifier.height(13.dp))
                Text(
                    text = name,
                    color = adaptColor(0xFFC30D23),
                    fontWeight = FontWeight.Medium,
                    style = TextStyle(fontSize = 17.sp, fontFamily = TitleFontFamily),
                )
                // The divider appears only on e-ink devices. Elsewhere the heading is followed
                // directly by the 11dp spacer.
                if (DeviceUtils.isEinkDevice()) {
                    Divider(
                        modifier = Modifier.padding(start = 1.dp, top = 11.dp, end = 0.dp, bottom = 6.dp),
                        thickness = 1.dp,
                        color = Color(0xFFB3B3B2),
                    )
                }
                Spacer(Modifier.height(11.dp))
                // Null entries are skipped without a spacer. Every book that is shown is followed
                // by an 11dp gap.
                recommendationBookList.forEach { book ->
                    if (book == null) return@forEach

                    // Content type 3 is shown as an audio book row.
                    if (book.contentType == 3) {
                        // The parameters are remapped here: openWeb becomes the row's tap callback
                        // and clickHandler its pre-tap handler. Every other content type is drawn
                        // by BookSummaryItem with itemBookClick.
                        BookDetailRow(
                            bookDetail = book,
                            itemAudioClick = openWeb,
                            addAudioListClick = addAudioListClick,
                            audioClick = audioClick,
                            clearFocus = clickHandler,
                        )
                    } else {
                        BookSummaryItem(book = book, updateContents = itemBookClick)
                    }

                    Spacer(Modifier.height(11.dp))
                }
            }
        }

        /**
         * The check is purely textual. "path(M0,0)" matches the name "path", while "path (M0,0)"
         * and "pathx(1)" do not.
         */
        fun isFunctionCall(s: String, name: String) = s.startsWith("$name(") && s.endsWith(")")

        /**
         * Only an attribute that resolves to a decimal integer is used. A missing attribute, or a
         * value of another type, returns defaultValue; this includes an integer written in hex,
         * which resolves to TYPE_INT_HEX.
         */
        fun resolveIntAttr(context: Context, attr: Int, defaultValue: Int): Int {
            val resourceId = MaterialAttributes.resolve(context, attr)
            return if (resourceId?.type == TypedValue.TYPE_INT_DEC) resourceId.data else defaultValue
        }

        /**
         * Turns a motion-easing theme attribute into an interpolator. It accepts a reference to an
         * interpolator resource, a "cubic-bezier(x1,y1,x2,y2)" string, or a "path(...)" string of
         * SVG path data. An unresolved attribute returns the fallback, and a malformed value
         * throws IllegalArgumentException.
         */
        fun resolveMotionEasing(context: Context, attr: Int, fallback: Interpolator): TimeInterpolator {
            val resourceId = TypedValue()
            if (!context.theme.resolveAttribute(attr, resourceId, true)) {
                return fallback
            }
            // With resolveRefs set to true, a reference to an interpolator file still resolves to
            // TYPE_STRING: the string is the file path and resourceId keeps the resource id. This
            // is why the first branch below can load it by id.
            if (resourceId.type != TypedValue.TYPE_STRING) {
                throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
            }

            val easingString = resourceId.string.toString()
            if (!isFunctionCall(easingString, "cubic-bezier") && !isFunctionCall(easingString, "path")) {
                return AnimationUtils.loadInterpolator(context, resourceId.resourceId)
            } else if (isFunctionCall(easingString, "cubic-bezier")) {
                // 13 is the length of "cubic-bezier(", and the last character dropped is the
                // closing parenthesis. "cubic-bezier(0.4,0,0.2,1)" splits into ["0.4", "0", "0.2",
                // "1"].
                val points = easingString.substring(13, easingString.length - 1).split(",").toTypedArray()
                // With fewer or more than four comma-separated values, this throws
                // IllegalArgumentException and reports the count it found.
                require(points.size == 4) { "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ${points.size}" }
                val x1 = parseEasingControlPoint(0, points)
                val y1 = parseEasingControlPoint(1, points)
                val x2 = parseEasingControlPoint(2, points)
                val y2 = parseEasingControlPoint(3, points)
                return PathInterpolatorCompat.create(x1, y1, x2, y2)
            } else if (isFunctionCall(easingString, "path")) {
                // 5 is the length of "path(", so only the path data between the parentheses
                // reaches PathParser.
                val path = PathParser.createPathFromPathData(easingString.substring(5, easingString.length - 1))
                return PathInterpolatorCompat.create(path)
            } else {
                throw IllegalArgumentException("Invalid motion easing type: $easingString")
            }
        }

        /**
         * A value that is not a number throws NumberFormatException. A value outside [0, 1] throws
         * IllegalArgumentException. The same range applies to both the x and y control points.
         */
        fun parseEasingControlPoint(index: Int, points: Array<String>): Float {
            val controlPoint = points[index].toFloat()
            require(controlPoint >= 0f && controlPoint <= 1f) { "Motion easing control point value must be between 0 and 1; instead got: $controlPoint" }
            return controlPoint
        }

        /**
         * Works like BoxWithConstraints. The content is composed during measurement, inside a
         * scope that carries the incoming constraints, so it can branch on the available size. Its
         * children are then measured and placed with the ordinary Box policy.
         */
        @Composable
        fun ConstraintsBox(
            modifier: Modifier = Modifier,
            contentAlignment: Alignment = Alignment.TopStart,
            propagateMinConstraints: Boolean = false,
            content: @Composable BoxWithConstraintsScope.() -> Unit,
        ) {
            val measurePolicy = rememberBoxMeasurePolicy(contentAlignment, propagateMinConstraints)
            SubcomposeLayout(modifier) { constraints ->
                val scope = BoxWithConstraintsScopeImpl(this, constraints)
                // Every measure pass subcomposes under the same slot key, Unit, so the existing
                // content is updated, not added again.
                val measurables = subcompose(Unit) { scope.content() }
                with(measurePolicy) { measure(measurables, constraints) }
            }
        }

        /**
         * The value parameter is only the placeholder text shown while the field is empty. The
         * entered text starts empty and lives in local state, so the caller sees it only through
         * onCodeChanged.
         */
        @Composable
        fun CodeInputField(
            value: String = "",
            length: Int = 16,
            modifier: Modifier = Modifier,
            codeTextStyle: TextStyle = TextStyle.Default,
            charBackgroundColor: TextStyle = TextStyle.Default,
            codeFormDevice: KeyboardOptions = KeyboardOptions.Default,
            onCodeChanged: (String) -> Unit,
        ) {
            val textFieldValueState = remember { mutableStateOf(TextFieldValue("")) }
            // An edit that would make the text longer than length is dropped whole, not trimmed.
            // Pasting 20 characters into a 16-character field leaves it unchanged and does not
            // call onCodeChanged.
            BasicTextField(
                value = textFieldValueState.value,
                onValueChange = remember(textFieldValueState, length, onCodeChanged) {
                    { newValue: TextFieldValue ->
                        if (newValue.text.length <= length) {
                            textFieldValueState.value = newValue
                            onCodeChanged(newValue.text)
                        }
                    }
                },
                modifier = modifier,
                textStyle = codeTextStyle,
                keyboardOptions = codeFormDevice,
                singleLine = true,
                decorationBox = { innerTextField ->
                    Box {
                        if (textFieldValueState.value.text.isEmpty()) {
                            Text(text = value, style = charBackgroundColor)
                        }
                        innerTextField()
                    }
                },
            )
        }

        /**
         * The text is controlled by the caller: textFieldValue comes in, and every edit goes out
         * through onCodeChanged. The field shows nothing new until the caller passes the updated
         * value back.
         */
        @Composable
        fun SearchBar(
            modifier: Modifier = Modifier,
            textFieldValue: TextFieldValue,
            hintText: String,
            charBackgroundColor: TextStyle = TextStyle.Default,
            codeFormDevice: TextStyle = TextStyle.Default,
            codeToCorrect: KeyboardOptions = KeyboardOptions.Default,
            clearUI: @Composable RowScope.() -> Unit,
            search: (String) -> Unit,
            onCodeChanged: (TextFieldValue) -> Unit,
        ) {
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusRequester = remember { FocusRequester() }
            // Keyed on Unit, this runs once each time the bar enters composition. It focuses the
            // field and asks the software keyboard to show.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
                keyboardController?.show()
            }
            // The search key sends the current text to search and then hides the keyboard. The
            // Done and Go actions are not handled.
            BasicTextField(
                value = textFieldValue,
                onValueChange = remember(onCodeChanged) { { newValue: TextFieldValue -> onCodeChanged(newValue) } },
                modifier = modifier.focusRequester(focusRequester),
                textStyle = charBackgroundColor,
                keyboardOptions = codeToCorrect,
                keyboardActions = KeyboardActions(onSearch = {
                    search(textFieldValue.text)
                    keyboardController?.hide()
                }),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(modifier = Modifier.weight(1f)) {
                            if (textFieldValue.text.isEmpty()) {
                                Text(text = hintText, style = codeFormDevice)
                            }
                            innerTextField()
                        }
                        // The clear slot is composed only while there is text, so an empty field
                        // shows the hint alone.
                        if (textFieldValue.text.isNotEmpty()) {
                            clearUI()
                        }
                    }
                },
            )
        }

        @Composable
        fun SettingsItem(text: String, value: String, style: TextStyle, itemClick: (String) -> Unit) {
            Box(
                modifier = Modifier
                    .background(Color(0xFFEEEEEF), RoundedCornerShape(5.dp))
                    .clickable(remember { MutableInteractionSource() }, indication = null) { itemClick(value) }
            ) {
                Column {
                    Spacer(Modifier.height(4.dp))
                    Row {
                        Spacer(Modifier.width(5.dp))
                        Text(
                            text = text,
                            color = adaptColor(0xFF4D4E4C),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = style,
                        )
                        Spacer(Modifier.width(5.dp))
                    }
                    Spacer(Modifier.height(4.dp))
                }
            }
        }

        /**
         * Shows one single-character box per digit, all backed by one code string. Focus moves to
         * the first empty box, and onCodeChanged is called only once every box is filled.
         */
        @Composable
        fun DigitCodeInput(length: Int = 6, onCodeChanged: (String) -> Unit) {
            val code = remember { mutableStateOf("") }
            // The focus requesters are created once, one per box, from the length at first
            // composition.
            val focusRequesters = remember {
                val list = ArrayList<FocusRequester>(length)
                for (index in 0 until length) {
                    list.add(FocusRequester())
                }
                list
            }
            val focusManager = LocalFocusManager.current
            // This reruns on every change to the code. With a length of 6 and the code "123", box
            // 3 is focused. When the code reaches 6 characters, focus is cleared and the full code
            // is reported.
            LaunchedEffect(code.value) {
                if (code.value.length < length) {
                    focusRequesters[code.value.length].requestFocus()
                } else {
                    focusManager.clearFocus()
                    onCodeChanged(code.value)
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(25.dp)) {
                for (index in 0 until length) {
                    // A box past the end of the code shows an empty string.
                    val digit = code.value.getOrNull(index)?.toString() ?: ""
                    BasicTextField(
                        value = digit,
                        onValueChange = remember(code, index, length) {
                            { input: String ->
                                if (input.length <= 1 && index <= code.value.length) {
                                    val current = code.value
                                    code.value = (current.take(index) + input + current.drop(index + 1)).take(length)
                                }
                            }
                        },
                        modifier = Modifier
                            .width(20.dp)
                            .padding(0.dp)
                            .focusRequester(focusRequesters[index])
                            .onKeyEvent { event ->
                                // Backspace on an empty box goes back to the previous one.
                                if (event.type == KeyEventType.KeyDown && event.key == Key.Backspace && index > 0 && code.value.length == index) {
                                    // This runs only in the first empty box: the one just after
                                    // the last digit. Backspace there removes the previous digit
                                    // and moves focus back one box. Returning true consumes the
                                    // key event.
                                    code.value = code.value.dropLast(1)
                                    focusRequesters[index - 1].requestFocus()
                                    true
                                } else {
                                    false
                                }
                            },
                        textStyle = TextStyle(
                            color = adaptColor(0xFF4D4E4C),
                            fontSize = 26.sp,
                            fontWeight = FontWeight.W800,
                            fontFamily = BodyFontFamily,
                            textAlign = TextAlign.Center,
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        decorationBox = { innerTextField ->
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                innerTextField()
                                Divider(color = adaptColor(0xFF4D4E4C))
                            }
                        },
                    )
                }
            }
        }

        /**
         * Values outside the Int range are clamped, not wrapped: 3.0e9 gives Int.MAX_VALUE.
         * Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2. NaN throws
         * IllegalArgumentException.
         */
        fun roundDoubleToInt(value: Double): Int = when {
            value.isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
            value > Int.MAX_VALUE -> Int.MAX_VALUE
            value < Int.MIN_VALUE -> Int.MIN_VALUE
            else -> Math.round(value).toInt()
        }

        /**
         * Math.round(Float) already returns an Int and saturates at the Int limits, so only NaN
         * needs a check.
         */
        fun roundFloatToInt(value: Float): Int {
            require(!value.isNaN()) { "Cannot round NaN value." }
            return Math.round(value)
        }

        fun isEqualInt(a: Int, b: Int) = a == b

        /**
         * Two nulls are equal by identity. A null and a non-null are never equal. Otherwise the
         * first argument's equals decides.
         */
        fun equalsNullable(a: Any?, b: Any?) = a === b || (a != null && a == b)

        /**
         * Shows the play list: a header with a select toggle, a drag-to-reorder list of songs,
         * and, in selection mode, a bar with cancel and delete buttons. Reordering happens in a
         * local copy and is written to the database when a drag ends.
         */
        @Composable
        fun HistoryScreen(
            intEventBus: IntEventBus,
            onDismiss: () -> Unit,
            model: HistoryViewModel = hiltViewModel(),
        ) {
            val database = LocalDatabase.current
            // Without a player connection, the screen composes nothing.
            val playerConnection = LocalPlayerConnection.current ?: return
            val isPlaying by playerConnection.isPlaying.collectAsState()
            val songs by model.songs.collectAsState()
            // Drags change this local list at once, so rows move without waiting for the database.
            // Each new songs emission clears and refills it, which replaces any order that has not
            // been saved yet.
            val list = remember { mutableStateListOf<SongEntity>() }
            val selectionState by model.selectionState.collectAsState()
            val mediaMetadata by playerConnection.mediaMetadata.collectAsState()
            val coroutineScope = rememberCoroutineScope()

            LaunchedEffect(songs) {
                list.clear()
                list.addAll(songs)
            }
            // The moved song is removed from its old index and inserted at the new one. Moving
            // index 0 to 2 in [a, b, c] gives [b, c, a].
            val onMove = remember(list) {
                { from: ItemPosition, to: ItemPosition ->
                    list.add(to.index, list.removeAt(from.index))
                }
            }
            // When a drag ends, the whole current order is sent to updateSongOrder in a coroutine,
            // not just the moved song.
            val reorderableState = rememberReorderableLazyListState(
                onMove = onMove,
                onDragEnd = { _, _ ->
                    coroutineScope.launch {
                        database.updateSongOrder(list.toList())
                    }
                },
            )
            val playPauseRoundness by animateDpAsState(
                targetValue = 15.dp,
                animationSpec = tween(durationMillis = 100, easing = LinearEasing),
                label = "playPauseRoundness",
            )

            Column {
                Spacer(Modifier.height(9.dp))
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(2131230885),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
                Spacer(Modifier.height(39.dp))
                Row(modifier = Modifier.padding(horizontal = 18.dp), verticalAlignment = Alignment.Top) {
                    Text(
                        text = "\u64ad\u653e\u5217\u8868",
                        color = Color(0xFF000000),
                        style = TextStyle(fontSize = 18.sp, fontFamily = SongHeaderFont, lineHeight = 18.sp),
                    )
                    Spacer(Modifier.weight(1f))
                    // A tap flips selection mode in the view model. The label switches between two
                    // fixed escaped strings, based on the current mode.
                    Text(
                        text = if (selectionState.isSelecting) "\u5b8c\u6210" else "\u9009\u62e9",
                        modifier = Modifier.clickable(remember { MutableInteractionSource() }, indication = null) {
                            model.setSelecting(!selectionState.isSelecting)
                        },
                        color = Color(0xFF959595),
                        style = TextStyle(fontSize = 18.sp, fontFamily = SongHeaderFont, lineHeight = 18.sp),
                    )
                }

                // The list height stays between one fifth and three fifths of the screen height;
                // an 800dp screen gives 160dp to 480dp. With more than five songs, it also takes
                // the remaining weight of the column.
                val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
                // In selection mode, the action bar below already pads for the navigation bar, so
                // the list needs only 16dp. Otherwise the list itself must clear the navigation
                // bar.
                val bottomPadding = if (selectionState.isSelecting) {
                    16.dp
                } else {
                    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                }
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = (screenHeight * 1 / 5).dp, max = (screenHeight * 3 / 5).dp)
                        .then(if (list.size > 5) Modifier.weight(1f) else Modifier)
                        .reorderable(reorderableState),
                    state = reorderableState.listState,
                    contentPadding = PaddingValues(top = 25.dp, bottom = 15.dp + bottomPadding),
                    verticalArrangement = Arrangement.spacedBy(32.dp),
                ) {
                    // Keying by song id keeps each row's state attached to its song while rows are
                    // reordered. The current context must be a BasePlayerActivity, or the cast
                    // throws ClassCastException.
                    items(items = list, key = { it.id }) { song ->
                        // The row: a tap plays it (or picks it while selecting), its handle drags it.
                        ReorderableSongItem(song, reorderableState, model, playerConnection, (LocalContext.current as BasePlayerActivity).playerEvents,
                            model.selectionState.collectAsState(), playerConnection.mediaMetadata.collectAsState(),
                            playerConnection.isPlaying.collectAsState(), rememberUpdatedState(playPauseRoundness))
                    }
                }

                // The bar is shown only while selecting. Cancel leaves selection mode and then
                // calls onDismiss.
                if (selectionState.isSelecting) {
                    Row(
                        modifier = Modifier.padding(
                            top = 10.dp,
                            bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 10.dp,
                        ),
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        Spacer(Modifier.weight(1f))
                        Surface(
                            modifier = Modifier
                                .border(1.dp, Color(0xFFC30D23), RoundedCornerShape(4.dp))
                                .clickable(remember { MutableInteractionSource() }, indication = null) {
                                    model.setSelecting(false)
                                    onDismiss()
                                },
                            shape = RoundedCornerShape(4.dp),
                            color = Color(0xFFFFFFFF),
                        ) {
                            Text(
                                text = "\u53d6\u6d88",
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                                color = Color(0xFFC30D23),
                            )
                        }
                        Spacer(Modifier.width(9.dp))
                        Surface(
                            modifier = Modifier.clickable(remember { MutableInteractionSource() }, indication = null) {
                                // Delete calls deleteSelected only. This code does not leave
                                // selection mode or dismiss the screen.
                                model.deleteSelected()
                            },
                            shape = RoundedCornerShape(4.dp),
                            color = Color(0xCCC30D23),
                        ) {
                            Text(
                                text = "\u5220\u9664",
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                                color = Color(0xFFFFFFFF),
                            )
                        }
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }

        /**
         * A transform, when given, is used for every value. Otherwise a null or CharSequence is
         * appended directly; by the Appendable contract, a null is written as "null". A Char is
         * appended as a single character, and anything else as its toString, so 42 becomes "42".
         */
        fun appendValue(appendable: Appendable, value: Any?, transform: ((Any?) -> CharSequence)? = null) {
            when {
                transform != null -> appendable.append(transform(value))
                value == null || value is CharSequence -> appendable.append(value as CharSequence?)
                value is Char -> appendable.append(value)

                else -> appendable.append(value.toString())
            }
        }

        /**
         * The parameter names are used as they stand: weight is the modifier applied to both the
         * row and the field, selfIconTint styles the placeholder, and containerColor is the
         * keyboard type. The text survives configuration changes through rememberSaveable, and
         * every edit is also sent to value.
         */
        @Composable
        fun AddItemField(
            weight: Modifier = Modifier.fillMaxWidth().height(60.dp),
            selfIconTint: TextStyle = LocalTextStyle.current,
            charBackgroundColor: TextStyle = TextStyle(color = adaptColor(0xFF4D4E4C), fontSize = 22.sp),
            containerColor: KeyboardType,
            text: String,
            add: () -> Unit,
            applyBatchUpdate: (@Composable () -> Unit)? = null,
            value: (String) -> Unit,
        ) {
            val textState = rememberSaveable { mutableStateOf("") }
            Row(modifier = weight, verticalAlignment = Alignment.CenterVertically) {
                // The optional leading slot is wrapped with 12dp of end padding, placed before the
                // text field.
                if (applyBatchUpdate != null) {
                    Box(modifier = Modifier.padding(end = 12.dp), contentAlignment = Alignment.Center) {
                        applyBatchUpdate()
                    }
                }

                OutlinedTextField(
                    value = textState.value,
                    onValueChange = {
                        textState.value = it
                        value(it)
                    },
                    modifier = weight,
                    textStyle = charBackgroundColor,
                    placeholder = { Text(text = text, style = selfIconTint) },
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = containerColor),
                    keyboardActions = KeyboardActions(
                        onDone = { add() },
                        onGo = { },
                        onNext = { },
                        onSearch = { add() },
                    ),
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        backgroundColor = Color(0xFFFFFFFF),
                        cursorColor = Color(0xFF4D4E4C),
                        focusedBorderColor = Color(0x80C3C3C3),
                        unfocusedBorderColor = Color(0x80C3C3C3),
                        disabledBorderColor = Color(0x80C3C3C3),
                    ),
                )
            }
        }

        /**
         * A new formatter is built on every call and formats the current moment in the default
         * time zone.
         */
        fun getCurrentDateString(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

        /**
         * Tests whether a buffer looks like readable text by sampling the start of its data. At
         * most 64 bytes are copied into a separate buffer, so the original is not consumed. At
         * most 16 code points are checked, and a control character that is not whitespace fails
         * the test. An empty buffer passes.
         */
        fun isPrintableText(buffer: Buffer): Boolean {
            return try {
                val prefix = Buffer()
                val byteCount = if (buffer.size > 64) 64L else buffer.size
                buffer.copyTo(prefix, 0, byteCount)
                var i = 0
                while (i < 16) {
                    if (prefix.exhausted()) break

                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
                    i++
                }
                true
            } catch (e: EOFException) {
                false
            }
        }

        /**
         * When a theme is given, the drawable is loaded through a wrapper context carrying that
         * theme and its resources' configuration, so theme attributes inside the drawable resolve
         * against it. A null theme uses the context as it is.
         */
        fun getThemedDrawable(context: Context, @DrawableRes @AnyRes resource: Int, theme: Resources.Theme?): Drawable? {
            var themedContext = context
            if (theme != null) {
                val wrapper = ContextThemeWrapper(context, theme)
                wrapper.applyOverrideConfiguration(theme.resources.configuration)
                themedContext = wrapper
            }
            return AppCompatResources.getDrawable(themedContext, resource)
        }

        /**
         * Tries AppCompatResources first. If that fails, it turns to ContextCompat only for
         * drawables from another package, and otherwise to ResourcesCompat with an explicit theme.
         * context is used only to compare package names; every load goes through
         * contextForLoading.
         */
        fun loadDrawableWithFallback(context: Context, contextForLoading: Context, id: Int, theme: Resources.Theme?): Drawable? {
            try {
                // First attempt to load the drawable using AppCompatResources.
                if (useAppCompatResources) {
                    return getThemedDrawable(contextForLoading, id, theme)
                }
            } catch (e: NoClassDefFoundError) {
                // AppCompatResources is not available, so stop trying it.
                useAppCompatResources = false
            } catch (e: IllegalStateException) {
                // Only a drawable from another package is loaded another way.
                if (context.packageName == contextForLoading.packageName) {
                    // If the drawable comes from the same package, the IllegalStateException is
                    // rethrown, not hidden by a fallback.
                    throw e
                }
                return ContextCompat.getDrawable(contextForLoading, id)
            } catch (e: Resources.NotFoundException) {
            }
            // Reached when the flag is off, when AppCompat classes are missing, or when the
            // resource was not found. A null theme falls back to the loading context's theme. This
            // call can itself throw if the id does not exist.
            return ResourcesCompat.getDrawable(contextForLoading.resources, id, theme ?: contextForLoading.theme)
        }

        /**
         * Reads a built-ins package fragment: a version header, then a protobuf PackageFragment.
         * It fails with UnsupportedOperationException when the header's version is incompatible.
         * The stream is closed by use in every case.
         */
        fun readBuiltInsDefinition(
            fqName: FqName,
            storageManager: StorageManager,
            module: ModuleDescriptor,
            inputStream: InputStream,
        ): BuiltInsPackageFragmentImpl {
            lateinit var version: BuiltInsBinaryVersion
            val proto = inputStream.use { stream ->
                // BuiltInsBinaryVersion.readFrom: a count, then that many ints.
                val data = java.io.DataInputStream(stream)
                // The header is a count followed by that many ints, so a count of 3 reads three
                // more ints. The stream is then left right after them, where the protobuf starts.
                version = BuiltInsBinaryVersion(*IntArray(data.readInt()) { data.readInt() })
                val ourVersion = BuiltInsBinaryVersion.INSTANCE
                // A major version of 0 requires both sides to be 0 and the minor versions to match
                // exactly. Otherwise the major versions must match and the file's minor may not be
                // newer. If the local version were 1.2, a file at 1.1 would pass, while 1.3 or 2.0
                // would not.
                val isCompatible = if (version.major == 0) {
                    ourVersion.major == 0 && version.minor == ourVersion.minor
                } else {
                    version.major == ourVersion.major && version.minor <= ourVersion.minor
                }
                if (isCompatible) {
                    // Registering the built-ins extensions lets parseFrom read those fields as
                    // typed extensions, instead of keeping them as unknown data.
                    val extensionRegistry = ExtensionRegistryLite.newInstance()
                    BuiltInsProtoBuf.registerAllExtensions(extensionRegistry)
                    ProtoBuf.PackageFragment.parseFrom(stream, extensionRegistry)
                } else {
                    null
                }
            } ?: throw UnsupportedOperationException(
                "Kotlin built-in definition format version is not supported: expected " +
                    "${BuiltInsBinaryVersion.INSTANCE}, actual $version. Please update Kotlin"
            )
            return BuiltInsPackageFragmentImpl(fqName, storageManager, module, proto, version, false)
        }

        /**
         * A thin pass-through to createClassicTypeCheckerState. Only the error-type flag is
         * required; the other four arguments default to the library's standard instances.
         */
        fun createTypeSystemContext(
            isErrorTypeEqualsToAnything: Boolean,
            isStubTypeEqualsToAnything: Boolean = true,
            typeSystemContext: ClassicTypeSystemContext = SimpleClassicTypeSystemContext.INSTANCE,
            kotlinTypePreparator: KotlinTypePreparator = KotlinTypePreparator.Default.INSTANCE,
            kotlinTypeRefiner: KotlinTypeRefiner = KotlinTypeRefiner.Default.INSTANCE,
        ): TypeCheckerState = ClassicTypeCheckerStateKt.createClassicTypeCheckerState(
            isErrorTypeEqualsToAnything,
            isStubTypeEqualsToAnything,
            typeSystemContext,
            kotlinTypePreparator,
            kotlinTypeRefiner,
        )

        internal fun createTypefaceResolver(context: Context): FontFamilyResolverImpl {
            // fontWeightAdjustment exists only from API 31. Older devices use 0, meaning no
            // adjustment.
            val fontWeightAdjustment = if (Build.VERSION.SDK_INT >= 31) {
                context.resources.configuration.fontWeightAdjustment
            } else {
                0
            }
            return FontFamilyResolverImpl(AndroidFontLoader(context), AndroidFontResolveInterceptor(fontWeightAdjustment))
        }

        /**
         * Builds pull-to-refresh state using the library's default threshold and refreshing
         * offset, converted to pixels with the current density.
         */
        @Composable
        fun rememberPullRefreshState(refreshing: Boolean, onRefresh: () -> Unit): PullRefreshState {
            val refreshThreshold = PullRefreshDefaults.RefreshThreshold
            val refreshingOffset = PullRefreshDefaults.RefreshingOffset
            require(refreshThreshold > 0.dp) { "The refresh trigger must be greater than zero!" }

            val scope = rememberCoroutineScope()
            // The state holds this updated-state wrapper, so it always calls the newest onRefresh
            // without being recreated.
            val onRefreshState = rememberUpdatedState(onRefresh)
            val thresholdPx: Float
            val refreshingOffsetPx: Float
            with(LocalDensity.current) {
                thresholdPx = refreshThreshold.toPx()
                refreshingOffsetPx = refreshingOffset.toPx()
            }
            // The state is created once per coroutine scope. The values passed at creation can
            // become stale, so the SideEffect below pushes the current refreshing flag and pixel
            // values after every successful recomposition.
            val state = remember(scope) {
                PullRefreshState(scope, onRefreshState, refreshingOffsetPx, thresholdPx)
            }
            SideEffect {
                state.setRefreshing(refreshing)
                state.setThreshold(thresholdPx)
                state.setRefreshingOffset(refreshingOffsetPx)
            }
            return state
        }

        /**
         * A null argument does nothing. An IOException from close is swallowed, while other
         * exceptions still propagate.
         */
        fun closeQuietly(closeable: DataSource?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                }
            }
        }

        /**
         * Returns a bitmap for any drawable at the size the request implies. An existing bitmap is
         * reused when its config already matches and its size is acceptable; otherwise the
         * drawable is drawn onto a new bitmap. A null or hardware config becomes ARGB_8888,
         * because a hardware bitmap cannot be drawn into.
         */
        fun drawableToBitmap(drawable: Drawable, config: Bitmap.Config?, size: Size, scale: Scale, allowInexactSize: Boolean): Bitmap {
            // Fast path: if the input drawable is already a bitmap of the right config and size, we can just return it.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                val safeConfig = if (config != null && !config.isHardware) config else Bitmap.Config.ARGB_8888
                if (bitmap.config == safeConfig) {
                    if (allowInexactSize) return bitmap
                    // When the size must be exact, the bitmap is reused only when scaling it to
                    // the target would change nothing. Any other multiplier falls through to the
                    // redraw below.
                    val multiplier = DecodeUtils.computeSizeMultiplier(
                        bitmap.width,
                        bitmap.height,
                        if (size == Size.ORIGINAL) bitmap.width else size.width.toPx(scale),
                        if (size == Size.ORIGINAL) bitmap.height else size.height.toPx(scale),
                        scale,
                    )
                    if (multiplier == 1.0) return bitmap
                }
            }

            // Draw into a new bitmap, using ARGB_8888 when no config or a hardware config was requested.
            val mutableDrawable = drawable.mutate()
            // A drawable with no intrinsic size reports -1, for example a plain color drawable.
            // Such a drawable is drawn at DEFAULT_DRAWABLE_SIZE in that dimension.
            val drawableWidth = ((mutableDrawable as? BitmapDrawable)?.bitmap?.width ?: mutableDrawable.intrinsicWidth)
                .takeIf { it > 0 } ?: DEFAULT_DRAWABLE_SIZE
            val drawableHeight = ((mutableDrawable as? BitmapDrawable)?.bitmap?.height ?: mutableDrawable.intrinsicHeight)
                .takeIf { it > 0 } ?: DEFAULT_DRAWABLE_SIZE
            // FIT takes the smaller of the two ratios and FILL the larger. A 100x50 drawable with
            // a 200x200 target gives 2 under FIT, for a 200x100 result, and 4 under FILL, for
            // 400x200. Size.ORIGINAL gives 1.
            val multiplier = DecodeUtils.computeSizeMultiplier(
                drawableWidth,
                drawableHeight,
                if (size == Size.ORIGINAL) drawableWidth else size.width.toPx(scale),
                if (size == Size.ORIGINAL) drawableHeight else size.height.toPx(scale),
                scale,
            )
            val outWidth = roundDoubleToInt(drawableWidth * multiplier)
            val outHeight = roundDoubleToInt(multiplier * drawableHeight)
            val result = Bitmap.createBitmap(
                outWidth,
                outHeight,
                if (config == null || config.isHardware) Bitmap.Config.ARGB_8888 else config,
            )
            // The bounds are saved because setBounds changes the drawable itself. Restoring them
            // afterwards leaves any other user of the drawable laid out as before.
            val oldBounds = mutableDrawable.bounds
            val oldLeft = oldBounds.left
            val oldTop = oldBounds.top
            val oldRight = oldBounds.right
            val oldBottom = oldBounds.bottom
            mutableDrawable.setBounds(0, 0, outWidth, outHeight)
            mutableDrawable.draw(Canvas(result))
            mutableDrawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
            return result
        }

        /** The default size of the [Drawable] in pixels if the intrinsic width or height is less than or equal to 0. */
        private const val DEFAULT_DRAWABLE_SIZE = 512

        @Composable
        fun SongListItem(
            song: SongEntity,
            modifier: Modifier = Modifier,
            isActive: Boolean = false,
            leadingContent: @Composable RowScope.() -> Unit = {},
            trailingContent: @Composable RowScope.() -> Unit = {},
        ) {
            val title = song.title
            // A null or empty artist name is dropped. With a single element, the separator is
            // never inserted.
            val artists = arrayOf(song.artistName).filter { !it.isNullOrEmpty() }.joinToString(" \u2022 ")
            // The duration is multiplied by 1000 and divided back, then divided by 60 with
            // truncation: 185 becomes 185000, then 185, then 3, followed by the escaped suffix. A
            // negative duration gives empty text.
            val durationMillis = song.duration * 1000L
            val durationText = if (durationMillis < 0L) {
                ""
            } else {
                val totalSeconds = durationMillis / 1000
                val minutes = totalSeconds / 60
                "$minutes\u5206\u949f"
            }
            // The subtitle is the artists, three spaces, then the duration text. With no artist,
            // it begins with the spaces.
            val subtitle = artists + "   " + durationText
            Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
                leadingContent()
                Box(modifier = Modifier.size(37.dp, 37.dp), contentAlignment = Alignment.Center) {
                    // Crop fills the 37dp square, cutting off whatever falls outside it instead of
                    // letterboxing the image.
                    AsyncImage(
                        model = song.thumbnailUrl,
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
                Column(
                    modifier = Modifier.weight(1f).padding(start = 6.dp, end = 5.dp),
                    verticalArrangement = Arrangement.Center,
                ) {
                    Text(
                        text = title,
                        modifier = Modifier.padding(0.dp),
                        color = Color(0xFF4D4E4C),
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(fontSize = 14.sp, fontFamily = SongTitleFont, lineHeight = 14.sp),
                    )
                    if (!subtitle.isNullOrEmpty()) {
                        Text(
                            text = subtitle,
                            modifier = Modifier.padding(0.dp),
                            color = Color(0xFF8A8A8D),
                            fontWeight = FontWeight.W700,
                            style = TextStyle(fontSize = 11.sp, fontFamily = SongSubtitleFont, lineHeight = 11.sp),
                        )
                    }
                }
                // The trailing slot comes after the text column, and a fixed 18dp gap always
                // follows it at the end of the row.
                trailingContent()
                Spacer(Modifier.width(18.dp))
            }
        }
    }
}
