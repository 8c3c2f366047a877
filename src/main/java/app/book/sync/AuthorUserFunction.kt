/*
 * Maps an Int kind to one of six callbacks: kinds 0 and 1 read an Author's userName, 2 and 3 only
 * cast a list and return Unit, and 4 and every other kind write into the session user.
 */
package app.book.sync

import session.UserSession
import io.legado.app.data.entities.Author

/**
 * Author / 用户信息相关的函数,由 kind 区分。
 */
class AuthorUserFunction(@JvmField val kind: Int) : (Any?) -> Any {
  companion object {
    @JvmField val USER_NAME_OF_AUTHOR = AuthorUserFunction(0)
    @JvmField val AUTHOR_NAME_OF_AUTHOR = AuthorUserFunction(1)
    @JvmField val LIST_IGNORE = AuthorUserFunction(2)
    @JvmField val LIST_IGNORE_TWO = AuthorUserFunction(3)
    @JvmField val SET_USER_NAME = AuthorUserFunction(4)
    @JvmField val SET_SIGNATURE = AuthorUserFunction(5)
  }

  override fun invoke(param: Any?): Any {
    return when (kind) {
      // A null userName becomes the empty string.
      0 -> (param as Author).userName ?: ""
      1 -> (param as Author).userName ?: ""
      2 -> {
        param as List<*>?
        Unit
      }
      3 -> {
        param as List<*>?
        Unit
      }
      4 -> {
        val name = param as String
        // Nothing is written while userInfo is null.
        UserSession.userInfo?.userName = name
        Unit
      }
      else -> {
        val sig = param as String
        UserSession.userInfo?.signature = sig
        Unit
      }
    }
  }
}
