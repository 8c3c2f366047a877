/*
 * Loads user info from the API; null if the response or payload is null.
 */
package app.navigation2

import cn.belvolix.data.UserInfo

class FetchUserInfo(
  private val repository: AppRepository
) {
  suspend operator fun invoke(): UserInfo? {
    val data = repository.api.getUserInfoDirect()
    return data?.data
  }
}
