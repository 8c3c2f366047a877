/*
 * Shows one note in detail. It reads the "noteId" intent extra, loads that note through
 * BookmarkRepository inside the view model's execute, and posts the result to noteData.
 * bindNoteData then fills in the user, the quoted source, the note text and image grid, the book
 * card, and the like and comment counts. onActivityCreated sets up the views and both observers
 * before the load starts, so the posted note reaches bindNoteData. bindNoteData also builds a
 * Bookmark from the note, and the like, comment and share handlers all receive that same Bookmark.
 */
package io.legado.app.ui.book.bookmark

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.belvolix.base.R as BaseR
import io.legado.app.R
import io.legado.app.base.VMBaseActivity
import io.legado.app.data.entities.BookInfo
import io.legado.app.data.entities.Bookmark
import io.legado.app.data.entities.NoteData
import io.legado.app.databinding.ActivityBookmarkDetailBinding
import io.legado.app.utils.SystemUtils
import io.legado.app.utils.formatDateWithSimpleDateFormat
import io.legado.app.utils.setLightStatusBar
import kotlinx.coroutines.launch

class BookMarkDetailActivity : VMBaseActivity<ActivityBookmarkDetailBinding, BookMarkDetailViewModel>() {

    override val viewModel: BookMarkDetailViewModel by viewModels()
    override val binding by lazy { ActivityBookmarkDetailBinding.inflate(layoutInflater) }
    /**
     * Created lazily. initViews attaches it to noteImageRecyclerView, and bindNoteData fills it
     * only when the note has a non-empty image list.
     */
    private val imageAdapter by lazy { BookMarkDetailImageAdapter(this) }

    companion object {
        const val DEFAULT_POSITION = 0

        /** The like and comment buttons and the image taps, as the view listeners call them. */
        @JvmStatic
        fun onLikeClick(activity: BookMarkDetailActivity, bookmark: Bookmark, v: View?) = activity.onLikeClick(bookmark)

        /**
         * None of these forwarders uses the View argument. Each one calls the private instance
         * method of the same name on the given activity.
         */
        @JvmStatic
        fun showCommentDialog(activity: BookMarkDetailActivity, bookmark: Bookmark, v: View?) = activity.showCommentDialog(bookmark)

        @JvmStatic
        fun onImageClick(activity: BookMarkDetailActivity, position: Int, imageUrlList: List<String>) =
            activity.onImageClick(position, imageUrlList)
    }

    /**
     * Must run before any note is bound, because it connects imageAdapter to the grid. Only the
     * share icon stays visible in the title bar; the more, setting and right-text items are
     * hidden.
     */
    fun initViews() {
        binding.apply {
            loadingAnim.setGifResource(BaseR.drawable.loading)

            titleBar.getBack().setOnClickListener { onBackClick() }
            titleBar.shareIcon.visibility = View.VISIBLE
            titleBar.moreIcon.visibility = View.GONE
            titleBar.settingIcon.visibility = View.GONE
            titleBar.rightText.visibility = View.GONE

            // When an image in the grid is tapped, the adapter returns the tapped position and its
            // full URL list here. onImageClick passes both on to the preview screen.
            imageAdapter.setOnImageClickListener(::onImageClick)
            noteImageRecyclerView.adapter = imageAdapter
        }
    }

    /**
     * A likeStatus of 0 shows the default icon, and any other value shows the liked icon. For
     * example, likeStatus 1 shows ic_like. The count is shown as a plain number.
     */
    fun updateLikeStatus(bookmark: Bookmark) {
        binding.apply {
            imgLike.setImageResource(
                when (bookmark.likeStatus) {
                    0 -> R.drawable.ic_like_default
                    else -> R.drawable.ic_like
                }
            )
            tvContentLike.text = bookmark.likeCount.toString()
        }
    }

    fun updateCommentCount(bookmark: Bookmark) {
        binding.apply {
            tvContentReview.text = bookmark.commentCount.toString()
        }
    }

    @SuppressLint("CheckResult")
    fun bindNoteData(data: NoteData) {
        // This one Bookmark is shared by the like, comment and share handlers. A missing noteId
        // becomes "". For the book id, bookIdStr is used first, then bookId, then "". The image
        // URL list is stored as one comma-joined string, so ["a","b"] becomes "a,b". A missing
        // source type becomes 0.
        var bookMark = Bookmark(
            noteId = data.noteId ?: "",
            bookId = data.bookIdStr ?: data.bookId ?: "",
            chapterNumber = data.chapterNumber,
            startLocation = data.startLocation,
            endLocation = data.endLocation,
            cfi = null,
            noteType = data.noteType,
            allowDisplayed = data.allowDisplayed,
            noteTime = data.noteTime,
            reviewStatus = data.reviewStatus,

            noteContentImageUrl = data.noteContent?.imageUrl,
            noteContentText = data.noteContent?.text,
            noteContentImageUrlList = data.noteContent?.imageUrlList?.joinToString(","),
            sourceContentImageUrl = data.sourceContent?.imageSource,
            sourceContentText = data.sourceContent?.text,
            sourceContentType = data.sourceContent?.type ?: 0,

            // 用户与头像
            avatar = data.avatar,
            userId = data.userIdStr,
            userName = data.userName,

            commentCount = data.commentCount,
            likeCount = data.likeCount,
            likeStatus = data.likeStatus,

            ext = 0
        )
        // The fonts are looked up once per bind and reused by the text views below.
        val semiBold = ResourcesCompat.getFont(this, BaseR.font.noto_sans_sc_bold)
        val tcMedium = ResourcesCompat.getFont(this, BaseR.font.noto_sans_sk)
        val tcRegular = ResourcesCompat.getFont(this, BaseR.font.noto_sans_sk_regular)

        binding.apply {
            // 1. 展示用户信息
            customView.visibility = View.VISIBLE
            img.setAutoLoad(data.avatar)
            tvUserName.text = data.userName

            // 2. 评书内容来源
            data.sourceContent?.imageSource?.let { imageSource ->
                sourceImageView.visibility = View.VISIBLE
                // The source image is loaded through the view model and tied to this activity's
                // lifecycle.
                viewModel.loadSourceImage(sourceImageView, imageSource, lifecycle)
            }
            // Each text block is made visible only when its text is non-null. This method never
            // hides these views again, so in the null case they keep whatever state the layout
            // gives them.
            if (data.sourceContent?.text != null) {
                tvTextSource.setTypeface(tcMedium)
                tvTextSource.visibility = View.VISIBLE
                tvTextSource.text = data.sourceContent?.text
            }

            // 3. 笔记内容
            if (data.noteContent?.imageUrl != null) {
                selectImageView.visibility = View.VISIBLE
                selectImageView.loadImage(
                    url = data.noteContent?.imageUrl,
                    lifecycle = lifecycle
                )
            }
            if (data.noteContent?.text != null) {
                tvContent.setTypeface(tcRegular)
                tvContent.visibility = View.VISIBLE
                tvContent.text = data.noteContent?.text
            }
            // 4. 笔记图片列表
            val imageUrls = data.noteContent?.imageUrlList
            // A null or empty list hides the grid. Otherwise the adapter receives the URLs, and
            // the column layout is chosen from the image count.
            if (imageUrls != null) {
                if (imageUrls.isNotEmpty()) {
                    noteImageRecyclerView.visibility = View.VISIBLE
                    imageAdapter.setImageUrls(imageUrls)
                    imageAdapter.setupLayoutManager(noteImageRecyclerView, imageUrls.size)
                } else {
                    noteImageRecyclerView.visibility = View.GONE
                }
            } else {
                noteImageRecyclerView.visibility = View.GONE
            }

            // 5. 书籍信息及精选笔记
            val itemWidth = (SystemUtils.getScreenWidthPx() * 66 / 360)
            val itemHeight = itemWidth* 78/ 66
            // The existing layout params are changed in place before the cover image is requested.
            bookImg.layoutParams.apply {
                width = itemWidth
                height = itemHeight
            }

            val bookInfo = data.bookInfo
            // 书籍封面
            bookImg.loadImage(
                url = bookInfo?.coverImage,
                placeHolder = resources.getDrawable(BaseR.drawable.ic_book_default, null),
                lifecycle = lifecycle
            )

            // 书籍标题
            tvBookName.setTypeface(semiBold)
            tvBookName.text = bookInfo?.title

            // 作者信息
            val authorOutput =
                bookInfo?.authorInfo?.joinToString(",", transform = AuthorNameMapper())
                    ?: ""
            // A null bookInfo or null author list gives "", which hides the author line. Otherwise
            // the names pass through AuthorNameMapper and are joined with commas, for example
            // "作者：A,B".
            if (authorOutput.isEmpty()) {
                tvAuthor.visibility = View.GONE
            } else {
                tvAuthor.setTypeface(tcMedium)
                tvAuthor.visibility = View.VISIBLE
                tvAuthor.text = "作者：$authorOutput"
            }

            // 6. 精选笔记显示
            data.reviewTime?.let { time ->
                tvSelectedNote.setTypeface(tcMedium)
                // When reviewTime is null, this label is not set at all.
                val reviewTime = time.formatDateWithSimpleDateFormat()
                tvSelectedNote.text =
                    "${reviewTime}被精选公开的笔记"
            }

            // 7. “取赞”
            updateLikeStatus(bookMark)

            // 8. 评论计数

            updateCommentCount(bookMark)

            // 9. 分享事件
            titleBar.getShare().setOnClickListener {
                // Sharing uses the book info from the note and the Bookmark built above.
                onShareClick(data,this@BookMarkDetailActivity, bookMark)
            }

            cvLike.setOnClickListener {
                // Like and comment both act on the same Bookmark instance that updateLikeStatus
                // and updateCommentCount read from.
                onLikeClick( bookMark)
            }

            cvReview.setOnClickListener {
                showCommentDialog( bookMark)
            }

        }
    }

    /**
     * The observers are registered before any value is posted, so the load result is delivered to
     * bindNoteData and the loading animation.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        initViews()
        viewModel.noteData.observe(this, Observer {
            it?.let(::bindNoteData)
        })
        viewModel.isLoading.observe(this, Observer {
            binding.loadingAnim.isVisible = it
        })
        // With no noteId, null is posted. The observer's let skips null, so nothing is bound.
        val id = intent.getStringExtra("noteId")
        if (id != null) {
            viewModel.isLoading.postValue(true)
            // getOrThrow turns a failed result into an exception, which makes onError post null.
            // onFinally clears the loading flag whether the load succeeds or fails.
            viewModel.execute {
                BookmarkRepository.getNoteDetail(id).getOrThrow()
            }.onError {
                viewModel.noteData.postValue(null)
            }.onSuccess { payload ->
                viewModel.noteData.postValue(payload)
            }.onFinally {
                viewModel.isLoading.postValue(false)
            }
        } else {
            viewModel.noteData.postValue(null)
        }
        // 设置状态栏浅色模式（适用于亮色背景）
        setLightStatusBar(true)
    }

    private fun onBackClick() {
        finish()
    }

    /**
     * Runs BookMarkDetailFetchTask with the view model, the bookmark and "0" inside execute. On
     * success it redraws the like icon and count from the same Bookmark. On failure it prints the
     * stack trace. In both cases it clears isLoading.
     */
    private fun onLikeClick(
        comment: Bookmark
    ) {
        val callback = { updateLikeStatus(comment) }
        viewModel.execute {
            BookMarkDetailFetchTask(viewModel, comment, "0")
        }.onSuccess {
            callback()
        }.onError {
            it.printStackTrace()
        }.onFinally {
            viewModel.isLoading.postValue(false)
        }
    }

    private fun showCommentDialog( comment: Bookmark) {
        // Opens the reply dialog for this note's id. The listener receives both the bookmark and
        // this activity.
        BookMarkDialog.getInstance().showRePlayCommentDialog(this, comment.noteId, null, BookmarkReplyListener(comment, this))
    }

    @SuppressLint("CheckResult", "SuspiciousIndentation")
    private fun onShareClick(data: NoteData,context: Context, comment: Bookmark) {
        val bookInfo = data.bookInfo
        // The note image is created inside lifecycleScope, so the coroutine is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            ShareUtils.createNoteImage(context, comment, bookInfo)
        }
    }

    private fun onImageClick(position: Int, imageUrlList: List<String>) {
        // Sends the URLs as the "imageUrls" ArrayList extra and the tapped index as
        // "initialPosition". For example, tapping the third image sends 2.
        val intent = Intent(this, ImagePreviewActivity::class.java)
        intent.putStringArrayListExtra("imageUrls", ArrayList(imageUrlList))
        intent.putExtra("initialPosition", position)
        startActivity(intent)
    }

}
