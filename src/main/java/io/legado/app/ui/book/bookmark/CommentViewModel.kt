package io.legado.app.ui.book.bookmark

import android.app.Application
import androidx.lifecycle.MutableLiveData
import io.legado.app.base.BaseViewModel

/**
 * Holds the comment list for observers and has no loading logic of its own.
 */
class CommentViewModel(application: Application) : BaseViewModel(application){
    val comments = MutableLiveData<List<Comment>>()
}
