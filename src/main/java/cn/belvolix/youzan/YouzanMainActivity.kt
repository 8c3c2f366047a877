/*
 * Shows a Youzan shop or order page in the SDK's browser. onCreate reads the user id, page type
 * and custom URL from the intent and the shop links from UserSession's config. It then logs in to
 * Youzan, installs a GIF loading view, chooses a URL and loads it. A non-empty customUrl is used
 * first; otherwise 订单 picks the order link and any other type the shop link, falling back to the
 * backend.url system property plus a path, then to a fixed URL. Back navigation walks the browser
 * history before closing.
 */
package cn.belvolix.youzan

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.youzan.androidsdk.YouzanSDK
import com.youzan.androidsdkx5.YouzanBrowser
import cn.belvolix.R
import l.k
import session.UserSession
import youzan.YouzanChromeClient
import youzan.YouzanEventSubscriber
import youzan.YouzanSubscriber

class YouzanMainActivity : k() {

    /**
     * Assigned in onCreate after the back button's listener is set; the listener reads it only
     * when clicked, so the later assignment is in place by then.
     */
    lateinit var youzanWebView: YouzanBrowser
    private lateinit var btnBack: ImageView
    lateinit var titleView: TextView

    /**
     * An empty string means no user id; it is passed to yzlogin as it is.
     */
    private var userId: String = ""
    private var pageType: String = ""
    private var customUrl: String? = ""
    private var shopLink: String? = ""
    private var orderLink: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getStringExtra("userIdStr") ?: ""
        // A missing pageType falls back to 商城, which picks the same URL as any unknown type.
        pageType = intent.getStringExtra("pageType") ?: "商城"
        customUrl = intent.getStringExtra("customUrl")
        shopLink = UserSession.configData?.youzan_shop_link
        // Both links may be null; the URL choice treats null and empty the same and falls through
        // to the system property, then to the fixed default.
        orderLink = UserSession.configData?.yz_shop_order_list   // todo 可能空
        setContentView(R.layout.activity_youzan_main)

        // 初始化视图
        btnBack = findViewById(R.id.btn_back)
        titleView = findViewById(R.id.title)
        // 设置返回按钮点击事件
        btnBack.setOnClickListener {
            // Steps back in the browser history first and only closes the activity when there is
            // no history left.
            if (youzanWebView.canGoBack()) {
                youzanWebView.goBack()
            } else {
                finish()
            }
        }

        // 初始化有赞浏览器
        youzanWebView = findViewById(R.id.youzanweb

        )
        // 配置WebView
        val settings = youzanWebView.settings
        // Wide viewport with overview mode fits pages to the screen width, and both zoom controls
        // are off.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.builtInZoomControls = false
        settings.setSupportZoom(false)

        youzanWebView.setWebChromeClient(YouzanChromeClient(this))

        // 登录有赞商城  -> 用户id
        val loginUserId = if (userId.isNotEmpty()) userId else ""
        // Login is started before the page loads; the callback gets the same id, and the code goes
        // on to load the URL without waiting for it.
        YouzanSDK.yzlogin(loginUserId,"","","","",YouzanLoginCallback(this, loginUserId))

        // 加载自定义loading图片
        val loadingImageView = ImageView(this)
        // Sizes are density-scaled dp: on a density 3.0 screen, 41 x 30 dp gives 123 x 90 pixels.
        val scale = loadingImageView.resources.displayMetrics.density
        val width = (41 * scale).toInt()
        val height = (30 * scale).toInt()
        loadingImageView.layoutParams = FrameLayout.LayoutParams(width, height).apply {
            gravity = Gravity.CENTER
        }
        loadingImageView.scaleType = ImageView.ScaleType.FIT_XY
        // Glide decodes the animated loading drawable into the view; with FIT_XY set, each frame
        // is stretched to exactly the 41 x 30 dp box.
        Glide.with(this).asGif().load(cn.belvolix.base.R.drawable.loading).into(loadingImageView)
        // The loading view is registered before loadUrl, so it is in place for the first page
        // load.
        youzanWebView.setLoadingView(loadingImageView)

        // 根据页面类型获取URL
        val finalUrl = customUrl?.takeIf { it.isNotEmpty() }
            ?: when (pageType) {
                "订单" -> orderLink?.takeIf { it.isNotEmpty() } ?: System.getProperty("backend.url")?.plus("pages/shop_orders") ?: "https://shop.example/wsctrade/order/list?kdt_id=YOUR_KDT_ID&type=all"
                "商城" -> shopLink?.takeIf { it.isNotEmpty() } ?: System.getProperty("backend.url")?.plus("pages/shop") ?: "https://m.shop.example/wscshop/showcase/homepage?kdt_id=YOUR_KDT_ID"
                else -> shopLink?.takeIf { it.isNotEmpty() } ?: System.getProperty("backend.url")?.plus("pages/shop") ?: "https://m.shop.example/wscshop/showcase/homepage?kdt_id=YOUR_KDT_ID"
            }

        // 订阅WebView加载事件

        youzanWebView.subscribe(YouzanSubscriber())

        // 订阅有赞事件
        youzanWebView.subscribe(YouzanEventSubscriber())
        // 延迟 5 秒执行任务
        youzanWebView.postDelayed({}, 5_000)
        // 输出日志
        Log.i("----------->", "页面类型: $pageType, 加载URL: $finalUrl")
        // 加载URL
        youzanWebView.loadUrl(finalUrl)
    }

    /**
     * The hardware back key follows the same history-first rule as the on-screen back button.
     */
    override fun onBackPressed() {
        if (youzanWebView.canGoBack()) {
            youzanWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The browser is destroyed after super.onDestroy, which releases it together with the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 销毁浏览器
        youzanWebView.destroy()
    }

    /**
     * Only forwards to super; no focus handling is added.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }
}
