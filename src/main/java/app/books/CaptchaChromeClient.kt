package app.books

import android.webkit.WebChromeClient

/** The captcha page's chrome client: the platform's defaults. */
class CaptchaChromeClient : WebChromeClient()
