package io.legado.app.constant

/**
 * Reader-wide values that InitManager takes from the session and app config: the share-link
 * prefixes and whether other readers' notes are hidden (1) or shown (0).
 */
object AppConst {
    @JvmField
    var hideNote: Int = 0

    @JvmField
    var bookSharePrefix: String? = null

    @JvmField
    var articleSharePrefix: String? = null

    @JvmField
    var noteSharePrefix: String? = null
}
