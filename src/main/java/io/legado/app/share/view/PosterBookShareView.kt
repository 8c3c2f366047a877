/*
 * Renders a book share poster from a Book entry. It fills in the sharer's avatar and name, the
 * book's title, author, intro and recommendation text. It then rebuilds the author's constraints
 * so that the author sits beside the title when both fit, or under it when they don't. It sizes
 * the cover from the screen width. When both share prefixes are set, a coroutine draws a QR code
 * for the share page on the IO dispatcher. On the main thread it then loads the cover, measures
 * the poster root and passes the measured height to layoutView. cancel() stops that coroutine
 * through codeJob.
 */
package io.legado.app.share.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import io.legado.app.constant.AppConst
import io.legado.app.data.entities.share.Book
import io.legado.app.model.ReadBook
import io.legado.app.share.CreatePosterViewListener
import io.legado.app.share.PosterUtils
import io.legado.app.share.ShareUtil
import io.legado.app.ui.widget.image.CircleImageView
import io.legado.app.ui.widget.image.GlideImageView
import io.legado.app.utils.SystemUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cn.belvolix.base.R as BaseResources
import io.legado.app.R as AppResources

class PosterBookShareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PosterShareView<Book>(
    AppResources.layout.view_share_book,
    context,
    attrs,
    defStyleAttr
) {
    private val root: ConstraintLayout = findViewById(AppResources.id.root)
    private val avatar: CircleImageView = findViewById(AppResources.id.avatar)
    private val userName: AppCompatTextView = findViewById(AppResources.id.userName)

    // 书籍
    private val cover: GlideImageView = findViewById(AppResources.id.cover)
    private val name: AppCompatTextView = findViewById(AppResources.id.name)
    private val author: AppCompatTextView = findViewById(AppResources.id.author)
    private val intro: AppCompatTextView = findViewById(AppResources.id.intro)
    private val intro1: AppCompatTextView = findViewById(AppResources.id.intro1)
    private val intro2: AppCompatTextView = findViewById(AppResources.id.intro2)
    private val recommend: AppCompatTextView = findViewById(AppResources.id.recommend)

    private val qrCode: AppCompatImageView = findViewById(AppResources.id.qrCode)

    /**
     * The superclass render runs first, before any view here is filled. Every field read from
     * posterInfo falls back to empty text or a default when posterInfo is null.
     */
    override fun renderView(
        posterInfo: Book?,
        createPosterCardListener: CreatePosterViewListener<Book>?
    ) {
        super.renderView(posterInfo, createPosterCardListener)

        val typeface = ResourcesCompat.getFont(context, BaseResources.font.noto_sans_sk)
        val typefaceBold = ResourcesCompat.getFont(context, BaseResources.font.noto_sans_sk_medium)

        // The default avatar drawable is used whenever the Book, its userInfo or the avatar value
        // is null.
        posterInfo?.userInfo?.avatar?.let {
            CircleImageView.loadImage(avatar, it)
        } ?: run {
            avatar.setImageResource(AppResources.drawable.ic_default_avatar)
        }
        userName.typeface = typefaceBold
        // A missing user name still leaves the suffix "  推荐", with its two leading spaces.
        userName.text = (posterInfo?.userInfo?.userName ?: "") + "  推荐"
        this.name.typeface = typefaceBold
        val name: String = posterInfo?.name ?: ""
        this.name.text = name
        this.author.typeface = typefaceBold
        var author: String = posterInfo?.author ?: ""
        // The "作者 " prefix is added only for a non-empty author, so an empty author stays blank
        // and measures as zero width.
        if (!TextUtils.isEmpty(posterInfo?.author)) {
            author = "作者 " + author
        }
        this.author.text = author
        val measureText = this.name.paint.measureText(name)
        val measureText1 = this.author.paint.measureText(author)
        val authorHorizMargin =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, context.resources.displayMetrics)
                .toInt()
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, context.resources.displayMetrics)
            .toInt()
        val coverWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics)
            .toInt()
        // Space left for the title row is the screen width minus two 28dp author margins, another
        // 28dp margin and a 20dp allowance. For example, a 1080px screen at density 3 gives 1080 -
        // 168 - 84 - 60 = 768px.
        val widthPx = SystemUtils.getScreenWidthPx() - authorHorizMargin * 2 - margin - coverWidth
        val nameAuthorTextMargin =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics).toInt()
        // Name and author fit side by side in the available width
        val isSameLine = measureText + measureText1 + nameAuthorTextMargin <= widthPx
        val root: ConstraintLayout? = findViewById(AppResources.id.book)
        // If the layout has no book container, rendering stops here. The intro, recommendation,
        // cover size and QR code are then all left untouched.
        root ?: return
        val paddingTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, context.resources.displayMetrics)
            .toInt()
        val cs = ConstraintSet()
        // Cloning copies the container's current constraints, so only the author's constraints
        // change when the set is applied back.
        cs.clone(root)
        // Side by side: the author starts 6dp after the title's end and shares its top. End,
        // bottom and left are cleared so that no earlier placement pulls it elsewhere, and its
        // width wraps its text.
        if (isSameLine) {
            cs.connect(
                AppResources.id.author,
                ConstraintSet.START,
                AppResources.id.name,
                ConstraintSet.END,
                nameAuthorTextMargin
            )
            cs.connect(AppResources.id.author, ConstraintSet.TOP, AppResources.id.name, ConstraintSet.TOP)
            cs.clear(AppResources.id.author, ConstraintSet.END)
            cs.clear(AppResources.id.author, ConstraintSet.BOTTOM)
            cs.clear(AppResources.id.author, ConstraintSet.LEFT)
            cs.getConstraint(AppResources.id.author).layout.mWidth = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            // Stacked: the author is pinned to both parent edges and placed 9dp below the title. A
            // width of 0 makes it match those constraints and span the full row.
            cs.connect(AppResources.id.author, ConstraintSet.START, 0, ConstraintSet.START)
            cs.connect(AppResources.id.author, ConstraintSet.END, 0, ConstraintSet.END)
            cs.connect(
                AppResources.id.author,
                ConstraintSet.TOP,
                AppResources.id.name,
                ConstraintSet.BOTTOM,
                paddingTop
            )
            cs.clear(AppResources.id.author, ConstraintSet.LEFT)
            cs.getConstraint(AppResources.id.author).layout.mWidth = 0
        }
        cs.applyTo(root)


        intro.typeface = typeface
        intro.text = posterInfo?.intro
        // The recommendation view is removed from the layout (GONE) when its text is null or
        // empty, so it takes no space.
        if (!posterInfo?.recommend.isNullOrEmpty()) {
            recommend.visibility = View.VISIBLE
            recommend.typeface = typefaceBold
            recommend.text = posterInfo?.recommend
        } else {
            recommend.visibility = View.GONE
        }

        intro1.typeface = typeface
        intro2.typeface = typeface
        // 设置封面
        val coverWidth2 = SystemUtils.getScreenWidthPx() * 166 / 360
        val coverHeight = coverWidth2 * 236 / 166
        cover.layoutParams.run {
            width = coverWidth2
            height = coverHeight
        }
        // The QR code, cover loading and final measure all happen only when both prefixes are
        // non-empty. Otherwise layoutView is never reached from here.
        if (!AppConst.bookSharePrefix.isNullOrEmpty() && !AppConst.articleSharePrefix.isNullOrEmpty()) {
            // A showDetailPage value of exactly 1 selects the book prefix. Any other value, or a
            // null posterInfo, selects the article prefix.
            val sharePrefix = if (posterInfo?.showDetailPage == 1) {
                AppConst.bookSharePrefix
            } else {
                AppConst.articleSharePrefix
            }
            val pageUrl = sharePrefix + (posterInfo?.bookId ?: ReadBook.book?.bookId) + "/" + ReadBook.userId
            // The QR code is drawn on the IO dispatcher before the cover work switches to the main
            // thread. The job is stored so that cancel() can stop it.
            codeJob = CoroutineScope(Dispatchers.IO).launch {
                PosterUtils.showQRCode(qrCode, pageUrl)
                withContext(Dispatchers.Main) {
                    if (!posterInfo?.coverUrl.isNullOrEmpty()) {
                        ShareUtil.loadBitMapFromUrl(context, posterInfo?.coverUrl) { bitmap ->
                            if (!bitmap.isRecycled) {
                                cover.setImageBitmap(bitmap)
                                // Measuring at exactly the screen width with an unspecified height
                                // yields the root's full content height once the cover is set.
                                this@PosterBookShareView.root.measure(
                                    View.MeasureSpec.makeMeasureSpec(
                                        SystemUtils.getScreenWidthPx(),
                                        View.MeasureSpec.EXACTLY
                                    ),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                )
                                layoutView(this@PosterBookShareView.root.measuredHeight)
                            }
                        }
                    } else {
                        // Without a cover URL, the default book image is shown and the same
                        // measure-then-layout step follows straight away.
                        cover.setImageResource(BaseResources.drawable.ic_default_book)
                        this@PosterBookShareView.root.measure(
                            View.MeasureSpec.makeMeasureSpec(
                                SystemUtils.getScreenWidthPx(),
                                View.MeasureSpec.EXACTLY
                            ),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        layoutView(this@PosterBookShareView.root.measuredHeight)
                    }
                }
            }
        }
    }

    fun cancel() {
        // This does nothing if no job has been started.
        codeJob?.cancel()
    }

    /**
     * Holds the job from the most recent renderView call that reached the QR step.
     */
    private var codeJob: Job? = null
}
