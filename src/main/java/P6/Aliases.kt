// P6.a_2: the app's config (AllConfigData), whose h is the splash advert image's address.
package P6

import cn.belvolix.data.AllConfigData

typealias a_2 = AllConfigData

val AllConfigData.h: String? get() = ad_url
