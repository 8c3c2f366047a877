/*
 * Fills a share poster from a Mark, then measures it once the QR code and avatar are ready and
 * passes the height to the base class, which renders and saves the bitmap. renderView first calls
 * the superclass to store the data and listener. It then sets fonts and texts synchronously and
 * launches an IO coroutine for the QR code, which switches to Main for the avatar and the
 * measurement. The coroutine's Job is kept in mJob so cancel() can stop it, and isMark only
 * changes the wording of the date line.
 */
package io.legado.app.share.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import cn.belvolix.base.R as BaseR
import io.legado.app.R
import io.legado.app.constant.AppConst
import io.legado.app.data.entities.share.Mark
import io.legado.app.model.ReadBook
import io.legado.app.share.CreatePosterViewListener
import io.legado.app.share.PosterUtils
import io.legado.app.share.ShareUtil
import io.legado.app.ui.widget.image.CircleImageView
import io.legado.app.utils.SystemUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * isMark only chooses between the two date prefixes in parseDate; nothing else reads it.
 */
@SuppressLint("ViewConstructor")
class PosterMarkShareView @JvmOverloads constructor(
    context: Context, private val isMark: Boolean, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PosterShareView<Mark>(
    R.layout.view_share_mark, context, attrs, defStyleAttr
) {

    private val root: ConstraintLayout = findViewById(R.id.root)
    private val avatar: CircleImageView = findViewById(R.id.avatar)
    private val userName: AppCompatTextView = findViewById(R.id.userName)
    private val noteTime: AppCompatTextView = findViewById(R.id.noteTime)
    private val noteContentText: AppCompatTextView = findViewById(R.id.noteContentText)
    private val sourceContentText: AppCompatTextView =
        findViewById(R.id.sourceContentText)
    private val name: AppCompatTextView = findViewById(R.id.name)
    private val author: AppCompatTextView = findViewById(R.id.author)
    private val intro1: AppCompatTextView = findViewById(R.id.intro1)
    private val intro2: AppCompatTextView = findViewById(R.id.intro2)
    private val qrCodeView: AppCompatImageView = findViewById(R.id.qrCode)
    /**
     * Holds the QR and avatar coroutine started by renderView; each call replaces it, so cancel
     * stops only the latest one.
     */
    private var mJob: Job? = null

    /**
     * Stops only the QR and avatar stage; a save already started by the base class layoutView has
     * its own job, which deletePoster cancels.
     */
    fun cancel() {
        // 取消协程
        mJob?.cancel()
    }

    @SuppressLint("SetTextI18n")
    override fun renderView(
        posterInfo: Mark?, createPosterCardListener: CreatePosterViewListener<Mark>?
    ) {
        // Must run first so posterInfo and the listener are stored before layoutView later reports
        // the saved file with them.
        super.renderView(posterInfo, createPosterCardListener)
        val typefaceBold = ResourcesCompat.getFont(context, BaseR.font.noto_sans_sc_bold)
        val typeface = ResourcesCompat.getFont(context, BaseR.font.noto_sans_sk)
        val typefaceMedium = ResourcesCompat.getFont(context, BaseR.font.noto_sans_sk_medium)
        userName.typeface = typefaceMedium
        // A null Mark or user name still shows the suffix text on its own.
        userName.text = (posterInfo?.userInfo?.userName ?: "") + "  推荐"

        noteTime.typeface = typeface
        noteTime.text = parseDate(posterInfo?.noteTime)

        // Null and empty note text both hide the view with GONE, so it takes no space in the
        // measured height.
        if (posterInfo?.noteContentText?.isNotEmpty() == true) {
            noteContentText.typeface = typefaceBold
            noteContentText.visibility = View.VISIBLE
            noteContentText.text = "“${posterInfo.noteContentText}”"
        } else {
            noteContentText.visibility = View.GONE
        }

        sourceContentText.typeface = typeface
        sourceContentText.text = posterInfo?.sourceContentText
        name.typeface = typeface
        name.text = "摘自《${posterInfo?.name}》"
        // An empty but non-null author still shows the label with nothing after it.
        if (posterInfo?.author != null) {
            author.visibility = View.VISIBLE
            author.typeface = typeface
            author.text = "作者 ${posterInfo.author}"
        } else {
            // 此处仅创建 lambda，并未调用
            val hideAuthor = {
                author.visibility = View.GONE
            }
        }

        // 设置二维码
        intro1.typeface = typeface
        intro2.typeface = typeface
        // Measuring and poster creation happen only inside this branch, so with a null or empty
        // prefix no poster is laid out or reported.
        if (AppConst.noteSharePrefix?.isNotEmpty() == true) {
            // The link is the prefix, the note id (empty when missing), a slash and the reader's
            // user id, e.g. prefix + "42" + "/" + "7".
            val url =
                AppConst.noteSharePrefix + (posterInfo?.noteId ?: "") + "/" + ReadBook.userId
            // The coroutine runs in a new scope that is not tied to the view's lifecycle; mJob is
            // the only handle that can stop it.
            mJob = CoroutineScope(Dispatchers.IO).launch {
                PosterUtils.showQRCode(qrCodeView, url)
                // Avatar loading, view updates and measurement run on Main after the QR code step
                // returns.
                withContext(Dispatchers.Main) {
                    // A non-empty avatar URL loads the bitmap asynchronously and measures in the
                    // callback; otherwise the default avatar is set and measuring happens at once.
                    if (!posterInfo?.userInfo?.avatar.isNullOrEmpty()) {
                        posterInfo?.userInfo?.avatar?.let { avatarUrl ->
                            ShareUtil.loadBitMapFromUrl(context, avatarUrl) {
                                // A recycled bitmap skips both the image and the measurement, so
                                // no poster is produced in that case.
                                if (!it.isRecycled) {
                                    avatar.setImageBitmap(it)
                                    // 测量自定义布局的高度
                                    root.measure(
                                        MeasureSpec.makeMeasureSpec(
                                            SystemUtils.getScreenWidthPx(), MeasureSpec.EXACTLY
                                        ), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                                    )
                                    // Width is fixed to the screen width and height is left
                                    // unconstrained, so measuredHeight is the height the content
                                    // needs; layoutView uses it as the bitmap height.
                                    val measuredHeight = root.measuredHeight
                                    layoutView(measuredHeight)
                                }
                            }
                        }
                    } else {
                        // Same measurement as the avatar callback, run immediately because no
                        // network load is pending.
                        avatar.setImageResource(R.drawable.ic_default_avatar)
                        // 测量自定义布局的高度
                        root.measure(
                            MeasureSpec.makeMeasureSpec(
                                SystemUtils.getScreenWidthPx(), MeasureSpec.EXACTLY
                            ), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        )
                        val measuredHeight = root.measuredHeight
                        layoutView(measuredHeight)
                    }
                }
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun getCurrentDateTime(): String {
        // Uses the same pattern parseDate parses, so a missing note time is shown as the current
        // moment.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return simpleDateFormat.format(Date())
    }

    /**
     * Reformats yyyy-MM-dd HH:mm:ss as yyyy/M/d and adds a prefix chosen by isMark; month and day
     * lose leading zeros, e.g. month 03 and day 05 become 3 and 5.
     */
    private fun parseDate(noteTime: String?): String {
        var noteDate: String? = ""
        var date = noteTime ?: ""
        if (date.isEmpty()) {
            date = getCurrentDateTime()
        }
        // 原始日期字符串
        val originalFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // 目标日期字符串
        val targetFormat: DateFormat = SimpleDateFormat("yyyy/M/d", Locale.getDefault())

        // 将原始日期字符串解析为 Date 对象
        try {
            // parse throws ParseException when the start of the text does not match; the catch
            // then leaves noteDate empty, so no prefix is added.
            val parsedDate = originalFormat.parse(date)
            if (parsedDate != null) {
                noteDate = targetFormat.format(parsedDate)
            }
            // 输出转换后的日期字符串
            noteDate = if (isMark) {
                "写于$noteDate"
            } else {
                "摘录于$noteDate"
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
        return noteDate ?: ""
    }

}
