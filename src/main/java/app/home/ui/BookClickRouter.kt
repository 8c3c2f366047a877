/*
 * Routes a click on one Book, fixed at construction, by its contentType and showDetailPage. The id
 * to open arrives as the argument. Reading needs a nonzero previewType and a false
 * permissionCheck, while detail pages open without any check.
 */
package app.home.ui

import cn.belvolix.data.Book

class BookClickRouter(
    private val book: Book,
    private val permissionCheck: (Int?) -> Boolean,
    private val readHandler: (String) -> Unit,
    private val detailHandler: (String) -> Unit,
    private val normalHandler: (Any?) -> Unit,
    private val mode: Int
) : (String) -> Unit {
    /** One [open] handler for every route, given the id; mode 1 hands over the book's id, not the book. */
    constructor(permissionCheck: (Any?) -> Any?, book: Book, open: (String) -> Unit, mode: Int) :
        this(book, { permissionCheck(it) as Boolean }, open, open, { open(if (it is Book) it.bookIdStr ?: it.bookId.orEmpty() else it as String) }, mode)

    private  fun invoke1(id: String) {
when(mode){
    0->{
        if(book.contentType==1){
            if(book.showDetailPage==0){
                // The && short-circuits, so previewType 0 skips permissionCheck entirely.
                if(book.previewType!=0&&!permissionCheck(book.readPermission) ){
                    readHandler(id)
                }
            }
            else{
                // Only mode 0's detail route ignores the argument and uses the book's own id:
                // bookIdStr, then bookId, then empty.
                detailHandler(book.bookIdStr?:book.bookId?:"")
            }

        }
        else{
            if (!permissionCheck(book.readPermission)) normalHandler(id)
        }
    }
    // Mode 1 differs only in the route for other content types: it hands the whole Book to
    // normalHandler with no permission check.
    1->{
        if(book.contentType==1){
            if(book.showDetailPage==0){
                if(book.previewType!=0){
                    if (!permissionCheck(book.readPermission)) readHandler(id)
                }
            }
            else{
                detailHandler(id)
            }
        }else{
            //普通跳转
            normalHandler(book)
        }
    }
    // Mode 2 and every other mode behave alike. The other-content route checks permission and
    // passes the argument id.
    2->{
        if(book.contentType==1){
            if(book.showDetailPage==0){
                if(book.previewType!=0){
                    if (!permissionCheck(book.readPermission)) readHandler(id)
                }
            }
            else{
                detailHandler(id)
            }
        }else{
            //普通跳转
            if (!permissionCheck(book.readPermission)) normalHandler(id)
        }
    }
    else->{
        if(book.contentType==1){
            if(book.showDetailPage==0){
                if(book.previewType!=0){
                    if (!permissionCheck(book.readPermission)) readHandler(id)
                }
            }
            else{
                detailHandler(id)
            }
        }else{
            //普通跳转
            if (!permissionCheck(book.readPermission)) normalHandler(id)
        }
    }
}
       
    }

    override fun invoke(id: String) = invoke1(id)
}
