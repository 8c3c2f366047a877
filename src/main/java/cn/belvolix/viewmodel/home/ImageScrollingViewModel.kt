/*
 * Keeps an image list's scroll position, item index and offset, as Compose state.
 */
package cn.belvolix.viewmodel.home

import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel

class ImageScrollingViewModel : ViewModel() {
    // 当前索引位置
    val scrollIndex = mutableIntStateOf(0)

    // 当前索引内的偏移量
    val scrollOffset = mutableIntStateOf(0)
}
