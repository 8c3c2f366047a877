package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.BookComment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 提交评论/回复
 * @param content 评论内容
 * @param noteId 笔记ID
 * @param parentCommentId 父评论ID
 * @param rootCommentId 根评论ID
 * @param type 类型
 */
internal suspend fun CommentViewModel.submitCommentCoroutine(
    content: String,
    noteId: String,
    parentCommentId: String?,
    rootCommentId: String?,
    type: String
): BookComment {
    // 设置加载状态为true
    comments.postValue(true)
    // Runs on IO; exceptions reach the caller, and the loading flag posted above is not reset
    // here.
    return withContext(Dispatchers.IO) {
        // 构建评论参数
        ReplayCommentTask::class.java.newInstance().invoke(
            content = content,
            noteId = noteId,
            parentCommentId = parentCommentId,
            rootCommentId = rootCommentId,
            type = type
        )
    }
}
