/*
 * Shows a full-screen, swipeable gallery of the image addresses passed in the launching intent
 * under "imageUrls", opening at "initialPosition" (0 when absent). An empty or missing list closes
 * the activity at once, before any view setup. Otherwise initView installs an ImagePreviewAdapter
 * on the ViewPager2, jumps to the start page and keeps a "current/total" label in step through a
 * page-change callback. The close button, and a tap on an image via the adapter, both finish the
 * activity.
 */
package io.legado.app.ui.book.bookmark

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import io.legado.app.databinding.ActivityImagePreviewBinding

class ImagePreviewActivity : AppCompatActivity() {

    /**
     * Inflated on first access in onCreate; setContentView gets this same instance, so the views
     * initView touches are the ones on screen.
     */
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityImagePreviewBinding.inflate(layoutInflater)
    }

    private var initialPosition: Int = defaultPage
    private lateinit var imageUrls: ArrayList<String>

    companion object {
        const val defaultPage = 0
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)

        // 获取传入的图片列表和位置
        imageUrls = intent.getStringArrayListExtra("imageUrls") ?: arrayListOf()
        initialPosition = intent.getIntExtra("initialPosition", defaultPage)

        if (imageUrls.isEmpty()) {
            finish() // 如果列表为空，直接结束
            // The return keeps initView from running on an empty list after finish has been
            // requested.
            return
        }

        initView()
    }

    private fun initView() {
        setupFullScreen()

        // 创建适配器
        val adapter = ImagePreviewAdapter(imageUrls)
        binding.viewPager.adapter = adapter
        // Passing false jumps straight to the page with no scroll animation.
        binding.viewPager.setCurrentItem(initialPosition, false)

        // 设置页面切换监听器
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateIndicator(position)
            }
        })

        // 设置关闭按钮
        binding.btnClose.setOnClickListener {
            finish()
        }

        // 初始化页码
        updateIndicator(initialPosition)
    }

    // 设置全屏模式
    fun setupFullScreen() {
        window.statusBarColor = Color.TRANSPARENT  // 状态栏透明



        // These flags let the layout extend under the now transparent status bar while keeping
        // insets stable as system bars show and hide.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private fun updateIndicator(position: Int) {
        // Pages are 0-based and the label is 1-based: position 2 of five images reads "3/5".
        binding.tvPageIndicator.text = "${position + 1}/${imageUrls.size}"
    }
}
