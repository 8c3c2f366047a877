package youzan

/**
 * Body of POST /api/v1/duku/youzan/bind: the app user and the shop's token (sent as is, even
 * null).
 */
class YouzanBindBody {
    var userId: String? = null
    var token: String? = null
}
