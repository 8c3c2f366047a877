package app.nativeweb

/** The H5 page's bridge holder that PlayStatusCallback touches when the page answers a play notice. */
object NativeWebBridge {
    @JvmField
    var state = 0
}
