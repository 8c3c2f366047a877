/*
 * Runs a TagViewModel request for the tag, chosen by actionType. Type 0 searches, type 2 loads
 * more, and type 1 and all other values refresh; refresh and loadMore receive 20.
 */
package app.ui

import cn.belvolix.viewmodel.home.TagViewModel

/**
 * 辅助类：包装 Compose 匿名函数调用
 */
class TagLoadAction(
    val vm: TagViewModel,
    val tag: String,
    val actionType: Int
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> vm.search(tag)
            1 -> vm.refresh(20, tag)
            2 -> vm.loadMore(20, tag)
            else -> vm.refresh(20, tag)
        }
    }
}
