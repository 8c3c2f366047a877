/*
 * Configures the remembered bridge web view for the captcha page and starts loading it. As a
 * (Context) -> CaptchaStateHolder, it can be passed directly as an AndroidView factory. It
 * installs the chrome and web view clients, registers the two JS handlers the page calls by name,
 * and then loads the configured URL.
 */
package app.books

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.webkit.WebSettings
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import app.navigation.CaptchaStateHolder
import cn.belvolix.viewmodel.login.PhoneViewModel

/**
 * Factory for creating and configuring the WebView for captcha
 */
class CaptchaWebViewFactory(
    val webView: CaptchaStateHolder,
    val captchaUrl: String?,
    val activity: ComponentActivity,
    val state: MutableState<Boolean>,
    val onSuccess: () -> Unit,
    val viewModel: PhoneViewModel,
    val phone: String
) : (Context) -> CaptchaStateHolder {

    @SuppressLint("SetJavaScriptEnabled")
    override fun invoke(ctx: Context): CaptchaStateHolder {
        webView.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                // With no cache, every load fetches the captcha page again.
                cacheMode = WebSettings.LOAD_NO_CACHE
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                allowFileAccess = false
                allowContentAccess = false
                databaseEnabled = true
                mediaPlaybackRequiresUserGesture = false
                defaultTextEncodingName = "utf-8"
                pluginState = WebSettings.PluginState.ON
            }
            
            webChromeClient = CaptchaChromeClient()
            // The same holder serves as both the client's base web view and its bridge target.
            webViewClient = CaptchaWebViewClient(this, this, activity, state)
            
            // Register JS bridge handlers
            registerHandler("captchaVerifyResult", CaptchaBridgeHandler.NewInstance(activity, onSuccess, viewModel, phone))
            registerHandler("closeNative", CloseHandler(0))
            
            // Load captcha URL
            try {
                Log.i("CaptchaSliderUI", "Loading captcha URL: $captchaUrl")
                // A null captchaUrl makes !! throw NullPointerException, which the catch below
                // turns into a blank page.
                loadUrl(captchaUrl!!)
            } catch (e: Exception) {
                Log.e("CaptchaSliderUI", "Error loading URL: ${e.message}")
                e.printStackTrace()
                // If the URL loading fails, show a blank page instead of crashing
                loadUrl("about:blank")
            }
        }
        return webView
    }
}
