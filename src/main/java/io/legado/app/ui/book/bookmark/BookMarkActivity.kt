/*
 * Runs the screen for writing or viewing a note on a bookmark. Once the view model posts a
 * Bookmark built from the launching intent, the observer picks a setup: an empty note text gets
 * initView(true) plus bindNoteType, and a non-empty one gets initView(false) plus showBookmark,
 * each rebinding the title bar's OK button to a publish path. Publishing uploads the picked images
 * one by one on the IO dispatcher, then passes the URLs, text and noteVisibility to
 * viewModel.saveBookmark. The submitting flag and loading dialog stay set until bookmarkSaveResult
 * fires or an exception is caught. New images go just before the grid's add placeholder, and the
 * grid is hidden while no real image exists.
 */
package io.legado.app.ui.book.bookmark

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import io.legado.app.R
import io.legado.app.base.VMBaseActivity
import io.legado.app.data.entities.Bookmark
import io.legado.app.data.entities.SettingItem
import io.legado.app.databinding.ActivityBookmarkBinding
import io.legado.app.model.ReadBook
import io.legado.app.ui.book.popup.SettingPopupWindow
import io.legado.app.ui.widget.dialog.WaitDialog
import io.legado.app.utils.SelectImageContract
import io.legado.app.utils.SystemUtils
import io.legado.app.utils.setLightStatusBar
import io.legado.app.utils.toastOnUi
import io.legado.app.utils.viewbindingdelegate.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookMarkActivity :
    VMBaseActivity<ActivityBookmarkBinding, BookMarkViewModel>() {

    override val binding by viewBinding(ActivityBookmarkBinding::inflate)
    override val viewModel by viewModels<BookMarkViewModel>()

    companion object {
        // Threshold for the image grid: it shows only when more than this many real images exist.
        private const val EMPTY_INT = 0

        /** The title bar's OK and back, and the add-image button, as the view listeners call them. */
        @JvmStatic
        fun onPublishBookmark(activity: BookMarkActivity, binding: ActivityBookmarkBinding, bookmark: Bookmark, v: View?) =
            activity.publishBookmark(bookmark)

        // Forwards to the private onPublishClick, which code outside the class cannot call
        // directly.
        @JvmStatic
        fun onPublishClick(activity: BookMarkActivity, binding: ActivityBookmarkBinding, bookmark: Bookmark, v: View?) =
            activity.onPublishClick(binding, bookmark)

        @JvmStatic
        fun onBackClick(activity: BookMarkActivity, v: View?) = activity.finish()

        // Starts the picker with no input; the picked image arrives in selectImageLauncher's
        // callback.
        @JvmStatic
        fun onPickImageClick(activity: BookMarkActivity, v: View?) = activity.selectImageLauncher.launch(null)
    }

    /**
     * Set from SystemUtils.getScreenWidthPx() in onActivityCreated and 0 until then, so forcing
     * settingPopupLazy earlier would give the popup a width of 0.
     */
    var screenWidth: Int = 0

    // 是否公开：1 公开，0 不公开
    var noteVisibility: Int = 1

    // 键盘是否显示
    private var keyboardVisible: Boolean = false

    // 防止重复点击标识
    var submitting: Boolean = false


    /**
     * Lazy, so the popup is built on the first showVisibilityPopup, after screenWidth is known;
     * e.g. a 1080 px screen gives 1080 * 6 / 10 = 648 px.
     */
    val settingPopupLazy = lazy { SettingPopupWindow(this, screenWidth * 6 / 10) }
    private val settingPopup by settingPopupLazy
    /**
     * One WaitDialog, built on first use and shared by both publish paths and the save-result
     * observer.
     */
    val loadingDialogLazy = lazy { WaitDialog(this) }
    val loadingDialog: WaitDialog by loadingDialogLazy
    val imageAdapter by lazy { ImageAdapter(this) }

    /**
     * A null uri leaves the grid untouched. Otherwise the image is inserted before the
     * placeholder: with items [IMAGE, PLACEHOLDER] the index is 1, so the new image ends up second
     * and the placeholder stays after it. With no placeholder the image is appended and
     * addPlaceholderIfNeeded is left to restore one.
     */
    private val selectImageLauncher = registerForActivityResult(SelectImageContract()) { uri ->
        uri.uri?.let { imageUri ->
            val newImageItem = ImageItem(ImageItemType.IMAGE, imageUri)

            // 插入到 Placeholder 位置之前
            val placeholderIndex =
                imageAdapter.imageItems.indexOfFirst { it.type == ImageItemType.ADD_PLACEHOLDER }

            if (placeholderIndex != -1) {
                imageAdapter.addItemAt(placeholderIndex, newImageItem)
            } else {
                imageAdapter.addItem(newImageItem)
            }

            // 确保占位图始终存在
            imageAdapter.addPlaceholderIfNeeded()

            // 更新图片列表可见性
            updateImageCountVisibility()
        }
    }

    /**
     * Public read of the private launcher.
     */
    val pickImageLauncher get() = selectImageLauncher

    /**
     * Public entry for recounting images after the adapter's list changed from outside this class.
     */
    fun onImagesChanged() = updateImageCountVisibility()

    /**
     * 根据图片数量更新图片列表的可见性
     */
    private fun updateImageCountVisibility() {
        // 计算实际图片数量（不包含占位图）
        val imageCount = imageAdapter.imageItems.count { it.type == ImageItemType.IMAGE }
        // 控制图片列表显示
        binding.rvImages.visibility = if (imageCount > EMPTY_INT) View.VISIBLE else View.GONE
    }


    /**
     * 显示笔记
     */
    fun showBookmark(bookmark: Bookmark) {
        // Read-only display: the quote is set only when sourceContentText is non-null, and any
        // allowDisplayed other than 1, null included, counts as not public and sets noteVisibility
        // to 0.
        with(binding) {
            constraintLayout.visibility = View.VISIBLE
            bookmark.sourceContentText?.let { sourceText ->
                tvQuote.text = "引用：$sourceText"
            }
            etContent.setText(bookmark.noteContentText ?: "")
            tvVisibility.text = if (bookmark.allowDisplayed == 1) "公开" else "不公开"
            noteVisibility = if (bookmark.allowDisplayed == 1) 1 else 0
            // Replaces any earlier OK listener so that it routes to publishBookmark.
            titleBar.ok.setOnClickListener {
                publishBookmark(bookmark)
            }
        }
    }

    /**
     * 绑定笔记类型与监听事件
     */
    fun bindNoteType(bookmark: Bookmark) = with(binding) {
        // noteType 4 hides the bottom constraintLayout, the same bar that adjustForKeyboard lifts
        // above the keyboard; every other type shows it.
        if (bookmark.noteType == 4) {
            constraintLayout.visibility = View.GONE
        } else {
            constraintLayout.visibility = View.VISIBLE
        }
        // Rebinds OK to onPublishClick, replacing any listener set before.
        titleBar.ok.setOnClickListener {
            onPublishClick(binding, bookmark)
        }
    }

    /**
     * 图片上传
     */
    suspend fun uploadImages(images: List<Uri>): MutableList<String> {
        // Uploads run in sequence, so the URLs keep the order of the input Uris. The first failure
        // throws and stops the rest, and URLs already gathered are dropped. An empty list returns
        // an empty list without any upload.
        val imageUrls = mutableListOf<String>()
        images.forEach { uri ->
            try {
                // Only the upload itself runs on IO; the loop and the list stay on the caller's
                // context.
                val result = withContext(Dispatchers.IO) {
                    this@BookMarkActivity.UploadBookmarkImage(uri)
                }
                // 返回值为空视为上传失败
                if (result != null) {
                    imageUrls.add(result)
                } else {
                    // The catch below also rewraps this exception, so the final message carries
                    // its prefix in front of this one's text.
                    throw Exception("图片上传失败")
                }
            } catch (error: Exception) {
                // 捕获上传过程中的异常，并抛出一个新的异常，这样可以在外层捕获到
                throw Exception("图片上传失败: ${error.message}")
            }
        }
        return imageUrls
    }

    /**
     * Public wrapper around the private initView.
     */
    fun initViews(editable: Boolean) = initView(editable)

    /**
     * 初始化视图
     */
    private fun initView(editable: Boolean) {
        // The font is loaded once and applied to the editor, quote, visibility label and OK text
        // below.
        val typeface = ResourcesCompat.getFont(this, cn.belvolix.base.R.font.noto_sans_sk)
        with(binding) {
            val bookmark = viewModel.bookmarks.value
            // The add-image button shows only when the posted bookmark has noteType 3 and
            // ReadBook.userId equals this fixed id; otherwise it is gone.
            ivAddImage.visibility = if (bookmark != null && bookmark.noteType == 3
                && TextUtils.equals(ReadBook.userId, "10000001")
            ) View.VISIBLE else View.GONE
            etContent.typeface = typeface
            tvQuote.typeface = typeface
            tvVisibility.typeface = typeface
            titleBar.okText.typeface = typeface
            titleBar.back.setOnClickListener { finish() }
            titleBar.okContainer.visibility = View.VISIBLE
            titleBar.ivMenu.visibility = View.GONE
            titleBar.ivMore.visibility = View.GONE
            titleBar.ivSearch.visibility = View.GONE
            etContent.isFocusableInTouchMode = true
            // Focuses the editor as soon as the view is set up.
            etContent.requestFocus()
            ivAddImage.setOnClickListener { selectImageLauncher.launch(null) }
            // Read-only setup leaves the visibility row without a listener and the bottom bar
            // without keyboard tracking.
            if (editable) {
                llVisibility.setOnClickListener { showVisibilityPopup(binding) }
                // Runs on every layout pass of clContent, which is how the keyboard opening and
                // closing is noticed.
                clContent.viewTreeObserver.addOnGlobalLayoutListener {
                    adjustForKeyboard(binding)
                }
            }
        }
    }

    /**
     * The observers are registered first. The bookmark arrives through postValue, so the
     * observer's view setup runs only after this method returns, once screenWidth and the adapter
     * are ready.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        viewModel.bookmarks.observe(this) { bookmark ->
            bookmark ?: return@observe
            // A null or empty note text means a new note, so the editable path is taken.
            if (bookmark.noteContentText.isNullOrEmpty()) {
                initView(true)
                bindNoteType(bookmark)
            } else {
                initView(false)
                showBookmark(bookmark)
            }
        }
        // Fires on any save outcome and ignores its value, clearing the guard so that OK works
        // again.
        viewModel.bookmarkSaveResult.observe(this) {
            submitting = false
            loadingDialog.hide()
        }

        viewModel.readBookMarkFromIntent(intent)
        // 获取屏幕宽度
        screenWidth = SystemUtils.getScreenWidthPx()
        setLightStatusBar(true)

        // The image grid lays out three images per row.
        with(binding) {
            // 初始化 RecyclerView
            rvImages.layoutManager =
                GridLayoutManager(this@BookMarkActivity, 3)
            rvImages.adapter = imageAdapter
            imageAdapter.callback = object : ImageAdapter.Callback {
                override fun onImageItemClick(imageItem: ImageItem) {
                    // 选择图片
                    if (imageItem.type == ImageItemType.ADD_PLACEHOLDER) {
                        selectImageLauncher.launch(null)
                    }
                }

                override fun onImageDelete(imageItem: ImageItem, position: Int) {
                    // Removes the item at the position the adapter reports, then recounts, so
                    // removing the last real image hides the grid.
                    imageAdapter.removeItem(position)
                    updateImageCountVisibility()
                }
            }
        }

        // 初始化 Adapter
        imageAdapter.let {
            // Leaves exactly one item, the add placeholder; notifyDataSetChanged is needed because
            // the list was changed directly.
            it.imageItems.clear()
            // 始终添加占位项
            it.addItem(ImageItem(ImageItemType.ADD_PLACEHOLDER, null))
            it.notifyDataSetChanged()

        }
    }

    /**
     * 发表内容
     */
    private fun onPublishClick(
        binding: ActivityBookmarkBinding,
        bookmark: Bookmark
    ) {
        // Ignores taps while an earlier publish is still running.
        if (submitting) return

        val content = binding.etContent.text?.toString() ?: ""
        val images: List<Uri> = imageAdapter.getImageUris()

        // Empty text is rejected before any upload, so images alone cannot be published.
        if (content.isNotEmpty()) {
            submitting = true
            // 显示加载中动画
            loadingDialog.setText("正在发表...")
            loadingDialog.show()

            // Runs in lifecycleScope, so the upload is cancelled when the screen is destroyed.
            lifecycleScope.launch {
                try {
                    val imageUrls = uploadImages(images)  // 上传图片并获取网络地址
                    // On success the dialog stays up; the bookmarkSaveResult observer hides it and
                    // clears submitting.
                    viewModel.saveBookmark(bookmark, imageUrls, content, noteVisibility)
                } catch (e: Exception) {
                    submitting = false
                    // 发布失败时，隐藏加载动画
                    loadingDialog.hide()
                    toastOnUi(e.message)
                }
            }
        } else {
            toastOnUi("内容不能为空")
        }
    }

    /**
     * 发表笔记
     */
    private fun publishBookmark(bookmark: Bookmark) {
        // Same flow as onPublishClick; only the empty-text message differs.
        if (submitting) return

        val content = binding.etContent.text?.toString() ?: ""
        val images: List<Uri> = imageAdapter.getImageUris()

        if (content.isNotEmpty()) {
            submitting = true
            // 显示加载中动画
            loadingDialog.setText("正在发表...")
            loadingDialog.show()
            lifecycleScope.launch {
                try {
                    val imageUrls = uploadImages(images)  // 上传图片并获取网络地址
                    // As in onPublishClick, only a caught exception resets the guard here, and a
                    // save result resets it through the observer.
                    viewModel.saveBookmark(bookmark, imageUrls, content, noteVisibility)
                } catch (e: Exception) {
                    submitting = false
                    // 发布失败时，隐藏加载动画
                    loadingDialog.hide()
                    toastOnUi(e.message)
                }
            }
        } else {
            toastOnUi("笔记内容不能为空")
        }
    }

    /**
     * 监听键盘的弹出和收起
     */
    private fun adjustForKeyboard(binding: ActivityBookmarkBinding) {
        // Keyboard height is the root view height minus the bottom of the visible frame. E.g. a
        // root of 2000 px and a visible bottom of 1200 px gives 800 px, which is above the 15%
        // threshold of 300 px, so the bar is lifted 800 px.
        val rect = Rect()
        binding.clContent.getWindowVisibleDisplayFrame(rect)

        val screenHeight = binding.clContent.rootView.height
        val keypadHeight = screenHeight - rect.bottom

        // Only a change is applied: setting the same layout params again lays out again, endlessly.
        if ((binding.constraintLayout.layoutParams as ConstraintLayout.LayoutParams).bottomMargin == (if (keypadHeight > screenHeight * 0.15) keypadHeight else 0)) return
        // 只有当键盘高度超过阈值时，才调整布局
        if (keypadHeight > screenHeight * 0.15) {
            // 键盘弹出时，将底部布局固定在键盘上方
            val layoutParams = binding.constraintLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = keypadHeight
            binding.constraintLayout.layoutParams = layoutParams
            // Read by showVisibilityPopup to choose where the popup is placed.
            keyboardVisible = true
        } else {
            // 键盘收起时，恢复原位置
            val layoutParams = binding.constraintLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = 0
            binding.constraintLayout.layoutParams = layoutParams
            keyboardVisible = false
        }
    }

    /**
     * 显示公开选择视图
     */
    private fun showVisibilityPopup(binding: ActivityBookmarkBinding) {
        // 构建动态菜单项
        val settingItems = listOf(
            SettingItem(
                "1",
                "公开",
                icon = if (noteVisibility == 1) {
                    // The check icon marks the current choice, and the other item gets none.
                    R.drawable.ic_down_select
                } else {
                    null
                }
            ),
            SettingItem(
                "0",
                "不公开",
                icon = if (noteVisibility == 0) {
                    R.drawable.ic_down_select
                } else {
                    null
                }
            )
        )

        // 设置适配器数据并回调
        settingPopup.setItems(settingItems)
        // The callback is reassigned each time the popup opens; types other than "1" or "0" change
        // nothing.
        settingPopup.itemSelectedCallback = { item: SettingItem ->
            run {
                // 更新公开选择值并更新 UI
                when (item.type) {
                    "1" -> {
                        // 选择“公开”时
                        binding.tvVisibility.text = "公开"
                        noteVisibility = 1
                    }

                    "0" -> {
                        // 选择“不公开”时
                        binding.tvVisibility.text = "不公开"
                        noteVisibility = 0
                    }
                }
            }
        }

        // 计算宽度并显示弹窗
        val popupWidthPx = (screenWidth - screenWidth * 6 / 10).toFloat()
        // The x offset is 40% of the screen minus 16 dp; e.g. 1080 px gives 1080 - 648 = 432 px
        // before the dp is subtracted.
        val resolvedWidth = (popupWidthPx - SystemUtils.dip2px(16.0f)).toInt()  // 宽度解析
        settingPopup.isOutsideTouchable = true // 允许外部点击关闭

        when {
            keyboardVisible -> {
                // 键盘可见时将 PopupWindow 显示在键盘上方
                val yoff = SystemUtils.dip2px(12.0f)
                // Not focusable, so the keyboard and the editor keep input while the popup is
                // shown.
                settingPopup.isFocusable = false // 解除焦点，避免干扰输入
                settingPopup.showAsDropDown(binding.constraintLayout, resolvedWidth, -yoff.toInt())
            }

            else -> {
                // 正常显示 PopupWindow
                val baseHeightPx = SystemUtils.dip2px(50.0F).toDouble()
                // 计算高度
                val resolvedHeight =
                    ((settingItems.size + 0.8) * baseHeightPx).toInt()
                // A negative y offset lifts the popup above the anchor by (items + 0.8) rows of 50
                // dp; e.g. two items at 150 px per row give 2.8 * 150 = 420 px.
                settingPopup.showAsDropDown(binding.constraintLayout, resolvedWidth, -resolvedHeight)
            }
        }
    }

    /**
     * 回显笔记
     */
    private fun BookMarkViewModel.readBookMarkFromIntent(
        intent: Intent
    ) {
        // The intent is turned into a Bookmark inside execute, and only a success posts it;
        // postValue allows setting it from any thread.
        execute {
            intent.toBookmark()
        }.onSuccess {
            bookmarks.postValue(it)
        }
    }


}
