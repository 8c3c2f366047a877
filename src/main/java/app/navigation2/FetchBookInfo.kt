/*
 * Loads a book's info by id; null if the response or its payload is null.
 */
package app.navigation2

import io.legado.app.data.entities.BookInfo

class FetchBookInfo(
  private val repository: AppRepository
) {
  suspend operator fun invoke(id: String): BookInfo? {
    val data = repository.api.bookInfo(id, false, false, false)
    return data?.data
  }
}
