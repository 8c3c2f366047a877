/*
 * Routes a click on a home banner (mode 0) or a book (mode 1) to one of three callbacks:
 * normalHandler, readHandler or detailHandler. The item is cast to the type its mode expects, and
 * then contentType, showDetailPage and the id fields choose the route. Every route except the
 * detail page first calls permissionCheck and goes on only when it returns false. The two public
 * constructors differ only in argument order, and that order sets the mode.
 */
package app.home.ui

import cn.belvolix.data.Banner
import cn.belvolix.data.Book

import com.efs.sdk.base.core.util.Log

class BannerBookClickHandler private constructor(
    private val mode: Int,
    private val permissionCheck: (Int?) -> Boolean,
    private val normalHandler: (String?, String) -> Unit ,
    private val readHandler: (String) -> Unit ,
    private val detailHandler: (String) -> Unit ,
) : (Any?) -> Unit {
    /**
     * Putting readHandler second selects mode 1 (Book items). Kotlin tells the two overloads apart
     * by the function types in the second and fourth places.
     */
    constructor(permissionCheck: (Int?) -> Boolean,
                readHandler: (String) -> Unit,
                detailHandler: (String) -> Unit,
                normalHandler: (String?, String) -> Unit):this(1, permissionCheck, normalHandler, readHandler, detailHandler)
    /**
     * Putting normalHandler second selects mode 0 (Banner items). HomeBannerSection uses this
     * overload, so its bookClickHandler becomes normalHandler and its other two callbacks become
     * readHandler and detailHandler.
     */
    constructor(permissionCheck: (Int?) -> Boolean,
                normalHandler: (String?, String) -> Unit,
                readHandler: (String) -> Unit,
                detailHandler: (String) -> Unit):this(0, permissionCheck, normalHandler, readHandler, detailHandler)
    private  fun invoke1(item: Any?) {
        // Any mode other than 0 or 1 does nothing, because this when has no else branch.
        when (mode) {
            0 -> {
                // Throws if the item is null or is not a Banner.
                val banner = item as Banner
                // A non-empty h5Url takes priority over every id field and is passed on with the
                // tag "banner".
                if (!banner.h5Url.isNullOrEmpty()) {
                    if (!permissionCheck(banner.readPermission)) {
                        //普通跳转
                        normalHandler(banner.h5Url, "banner")
                    }
                } else {
                    // Without an h5Url, a bookId is required, and a null one ends the click
                    // silently.
                    val id = banner.bookId ?: return
                    if (banner.contentType == 1) {
                        if (banner.showDetailPage == 0) {
                            Log.i("------------>", "首页推荐banner.readPermission:" + banner.readPermission)
                            if (!permissionCheck(banner.readPermission)) {
                                readHandler(id)
                            }
                        } else {
                            // The detail page opens without any permission check.
                            detailHandler(id)
                        }
                    } else {
                        if (!permissionCheck(banner.readPermission)) {
                            normalHandler(id, "normal")
                        }
                    }
                }
            }

            1 -> {
                // Throws if the item is null or is not a Book.
                val book = item as Book
                if (book.contentType == 1) {
                    if (book.showDetailPage == 0) {
                        // previewType 0 ends the click before the id or the permission is looked
                        // at.
                        if (book.previewType == 0) return
                        val id = book.bookIdStr ?: return
                        Log.i("---------->", "读库新书book.readPermission:" + book.readPermission + " ," + book.title)
                        Log.i("---------->", "-----:" + permissionCheck(book.readPermission))
                        if (!permissionCheck(book.readPermission)) {
                            Log.i("---------->", "open open")
                            readHandler(id)
                        }
                    } else {
                        // Here a null bookIdStr also ends the click, and detailHandler runs
                        // unchecked.
                        val id = book.bookIdStr ?: return
                        detailHandler(id)
                    }
                } else {
                    val bookIdStr = book.bookIdStr ?: return
                    if (!permissionCheck(book.readPermission)) {
                        //普通跳转
                        normalHandler(bookIdStr, "normal")
                    }
                }
            }
        }
    }

    override fun invoke(item: Any?) = invoke1(item)


}
