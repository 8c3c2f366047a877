package session

import cn.belvolix.data.AllConfigData
import cn.belvolix.data.ReadingActivityRecommend
import cn.belvolix.data.SearchSuggestData
import cn.belvolix.data.UserInfo
import com.torsanix.music.db.entities.ShareEvent

/**
 * The signed-in user's session, held in memory for the whole process: login and the splash
 * loaders write it, screens read it. Everything is null until loaded.
 */
object UserSession {
    var token: String? = null
    var userId: String? = null
    var userInfo: UserInfo? = null

    // The server's app config and the search box suggestions.
    var configData: AllConfigData? = null
    var suggestData: SearchSuggestData? = null

    // A share prepared by a book or comment page, used by the next share dialog.
    var shareEvent: ShareEvent? = null

    // The reading activity recommended at start; cleared once taken part in.
    var readingActivityRecommend: ReadingActivityRecommend? = null
    var hasReadingActivityRecommend: Boolean = false
}
