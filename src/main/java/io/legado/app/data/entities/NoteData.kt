/*
 * Immutable data class for one note: ID and user fields are nullable strings, chapter, location,
 * status and count fields are Ints, and the quoted source, note content and book info are nullable
 * nested objects.
 */
package io.legado.app.data.entities

data class NoteData(
     val noteId: String?,
     val noteIdStr: String?,
     val bookId: String?,
     val bookIdStr: String?,
     val userId: String?,
     val userIdStr: String?,
     val avatar: String?,
     val userName: String?,

     val chapterNumber: Int,
     val startLocation: Int,
     val endLocation: Int,
     val allowDisplayed: Int,
     val reviewStatus: Int,

     val sourceContent: SourceContent?,
     val noteContent: NoteContent?,
     val noteTime: String?,

     val noteType: Int,
     val likeCount: Int,
     val commentCount: Int,

     val reviewTime: String?,
     val likeStatus: Int,
     val bookInfo: NoteBook?,
)
