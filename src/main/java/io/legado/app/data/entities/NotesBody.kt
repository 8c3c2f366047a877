/*
 * Builds a note payload from a Bookmark. Position, paragraph and type fields are copied directly,
 * and the bookmark's flat note and source fields are regrouped into NoteContent and SourceContent.
 * The private imageUrlList helper turns the comma-separated image URL string into a list.
 */
package io.legado.app.data.entities

data class NotesBody(
    val bookId: String,
    val chapterNumber: Int, // reading index (when creating note)
    val startLocation: Int,
    val endLocation: Int,
    val startParagraph: Int,
    val endParagraph: Int,
    val allowDisplayed: Int,
    val noteId: String?,
    val noteType: Int,
    val noteContent: NoteContent?,
    val sourceContent: SourceContent?
) {

    /**
     * Source text and type are passed by name, so they map to the right SourceContent parameters.
     */
    constructor(book: Bookmark): this(

            book.bookId,
            book.chapterNumber, // reading index (when creating note)
            book.startLocation,
            book.endLocation,
            book.startParagraph,
            book.endParagraph,
            book.allowDisplayed,
            book.noteId,
            book.noteType,
            noteContent = NoteContent(
                book.noteContentImageUrl,
                book.noteContentText,
                imageUrlList(book.noteContentImageUrlList),
            ),
        // the second SourceContent parameter keeps its default value
        sourceContent = SourceContent(
            book.sourceContentImageUrl,
            text = book.sourceContentText,
            type = book.sourceContentType
        )

    )

}


private fun imageUrlList(noteContentImageUrlList: String?): ArrayList<String>? {
    // A null input stays null, but an empty string gives an empty list.
    if (noteContentImageUrlList == null) return null
    else {
        val splitList = noteContentImageUrlList.split(
            *arrayOf(",")
            , ignoreCase = false, limit = 0
        )
        val resultList: ArrayList<String> = ArrayList()
        for (element in splitList) {
            // Doubled or trailing commas leave empty pieces, which are dropped here, so "a,,b,"
            // yields [a, b].
            if (element.isNotEmpty()) {
                resultList.add(element)
            }
        }
        return resultList
    }
}
