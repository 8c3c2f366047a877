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
                // Index 0 of the inner array is categoryId, so the varargs passed are categoryId
                // and then null.
                viewModel.refresh(20, *arrayOf<String?>(arrayOf(categoryId, null).get(0), null))
            }
            1 -> {
                viewModel.loadMore(20, *arrayOf<String?>(arrayOf(categoryId, null).get(0), null))
            }
            else -> {
                // Any variant other than 1 refreshes, the same as 0.
                viewModel.refresh(20, *arrayOf<String?>(arrayOf(categoryId, null).get(0), null))
            }
        }
    }
}
