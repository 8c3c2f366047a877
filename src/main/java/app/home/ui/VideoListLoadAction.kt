/*
 * Starts a video list load for categoryId when invoked: variant 1 calls loadMore, and 0 or any
 * other value calls refresh, both with the same fixed 20.
 */
package app.home.ui

import cn.belvolix.viewmodel.home.VideoListViewModel

internal class VideoListLoadAction(
    private val viewModel: VideoListViewModel,
    private val categoryId: String,
    private val variant: Int
) : Function0<Unit> {

    override fun invoke() {
        when (variant) {
            0 -> {
                // The one vararg is categoryId, the list's second category.
                viewModel.refresh(20, categoryId)
            }
            1 -> {
                viewModel.loadMore(20, categoryId)
            }
            else -> {
                viewModel.refresh(20, categoryId)
            }
        }
    }
}
