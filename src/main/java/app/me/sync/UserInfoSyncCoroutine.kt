/*
 * Starts the profile post in the given scope and suspends until it finishes, then discards its
 * result.
 */
package app.me.sync

import cn.belvolix.viewmodel.me.UserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun UserViewModel.UserInfoSyncCoroutine(scope : CoroutineScope){
    val jobPost = scope.async {
        UserInfoPostCoroutine()
    }
    jobPost.await()
}
