/*
 * Serves as either a list-item key function or a composable content lambda, chosen by kind. Key
 * kinds (0, 1, 22 and any unlisted kind) take an index and an item and return a key. Composable
 * kinds take a Composer and changed flags, and skip when Compose allows; otherwise they emit a
 * loading indicator, divider, placeholder, other content or nothing. The companion instances are
 * shared, so callers must pass the argument types their kind expects or the casts throw.
 */
package app.book.sync

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.divider.Dividers
import app.ui.loading.LoadingIndicators
import app.ui.placeholder.Placeholders
import cn.belvolix.data.DownloadItem
import io.legado.app.data.entities.BookCollect
import io.legado.app.data.entities.BookNotes
import io.legado.app.data.entities.PurchasedBook

/**
 * 列表项的 key lambda 与若干 composable lambda,由 kind 区分。
 */
class BookItemKeyFunction(@JvmField val kind: Int) : (Any?, Any?) -> Any? {
  companion object {
    @JvmField val NOTE_ID_KEY = BookItemKeyFunction(0)
    @JvmField val COLLECT_ID_KEY = BookItemKeyFunction(1)
    @JvmField val COMPOSE_ACTION_A = BookItemKeyFunction(2)
    @JvmField val COMPOSE_ACTION_B = BookItemKeyFunction(3)
    @JvmField val COMPOSE_ACTION_C = BookItemKeyFunction(4)
    @JvmField val COMPOSE_ACTION_D = BookItemKeyFunction(5)
    @JvmField val COMPOSE_ACTION_E = BookItemKeyFunction(6)
    @JvmField val COMPOSE_ACTION_F = BookItemKeyFunction(7)
    @JvmField val COMPOSE_ACTION_G = BookItemKeyFunction(8)
    @JvmField val COMPOSE_ACTION_H = BookItemKeyFunction(9)
    @JvmField val COMPOSE_ACTION_I = BookItemKeyFunction(10)
    @JvmField val COMPOSE_ACTION_J = BookItemKeyFunction(11)
    @JvmField val COMPOSE_ACTION_K = BookItemKeyFunction(12)
    @JvmField val COMPOSE_ACTION_L = BookItemKeyFunction(13)
    @JvmField val COMPOSE_ACTION_M = BookItemKeyFunction(14)
    @JvmField val COMPOSE_ACTION_N = BookItemKeyFunction(15)
    @JvmField val COMPOSE_ACTION_O = BookItemKeyFunction(16)
    @JvmField val COMPOSE_ACTION_P = BookItemKeyFunction(17)
    @JvmField val COMPOSE_ACTION_Q = BookItemKeyFunction(18)
    @JvmField val COMPOSE_ACTION_R = BookItemKeyFunction(19)
    @JvmField val COMPOSE_ACTION_S = BookItemKeyFunction(20)
    @JvmField val COMPOSE_ACTION_T = BookItemKeyFunction(21)
    @JvmField val DOWNLOAD_ID_KEY = BookItemKeyFunction(22)
    @JvmField val PURCHASED_ID_KEY = BookItemKeyFunction(23)
  }

  // composable 分支中:changed 标志表明可跳过且 composer 正在跳过时,直接跳到 group 末尾
  override fun invoke(first: Any?, second: Any?): Any? {
    return when (kind) {
      0 -> {
        // If noteIdStr is null, the key falls back to the current millis followed by the index,
        // e.g. millis 1000 and index 5 give "10005".
        val index = (first as Number).toInt()
        (second as BookNotes).noteIdStr ?: "${System.currentTimeMillis()}$index"
      }
      1 -> {
        // Same fallback as kind 0, keyed on bookIdStr.
        val index = (first as Number).toInt()
        (second as BookCollect).bookIdStr ?: "${System.currentTimeMillis()}$index"
      }
      2, 3, 4, 21 -> {
        val composer = first as Composer
        // Masking with 0xb drops bit 2, so flags 2 or 6 mask to 2 and skip while the composer is
        // skipping, and flags 3 masks to 3 and always runs the body.
        if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          com.bumptech.glide.c_2.f(composer, androidx.compose.foundation.layout.d_2.k(Modifier, 18))
        }
        Unit
      }
      // Identical to the branch above except that 10 is passed in place of 18.
      10, 17 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          com.bumptech.glide.c_2.f(composer, androidx.compose.foundation.layout.d_2.k(Modifier, 10))
        }
        Unit
      }
      11, 18 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // Each child composable in these branches is called with changed flags 0.
          LoadingIndicators.LoadingIndicator(composer, 0)
        }
        Unit
      }
      12, 19 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          Dividers.SpacerDivider(composer, 0)
        }
        Unit
      }
      13, 20 -> {
        val composer = first as Composer
        if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          Placeholders.EmptyPlaceholder(null, null, composer, 0, 3)
        }
        Unit
      }
      5, 6, 7, 8, 9, 14, 15, 16 -> {
        // 空内容,只保留跳过逻辑
        val composer = first as Composer
        if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        }
        Unit
      }
      // The index is cast but discarded; the key is the DownloadItem id alone.
      22 -> {
        (first as Number).toInt()
        (second as DownloadItem).id
      }
      else -> {
        // Any other kind, including negative ones, reads bookIdStr through the nested book, with
        // the same millis-plus-index fallback when book or its id is null.
        val index = (first as Number).toInt()
        (second as PurchasedBook).book?.bookIdStr ?: "${System.currentTimeMillis()}$index"
      }
    }
  }
}
