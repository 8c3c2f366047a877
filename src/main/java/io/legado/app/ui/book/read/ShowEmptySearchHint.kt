/*
 * Swaps the search result list for the empty hint.
 */
package io.legado.app.ui.book.read

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ShowEmptySearchHint(
    private val resultList: RecyclerView,
    private val emptyHint: View
) {
    suspend operator fun invoke() {
        resultList.visibility = android.view.View.GONE
        emptyHint.visibility = android.view.View.VISIBLE
        
        // 更新提示文字
        (emptyHint as? android.widget.TextView)?.text = "没有搜到相关内容"
    }
}
