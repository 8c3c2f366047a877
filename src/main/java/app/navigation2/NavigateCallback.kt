package app.navigation2

import android.net.Uri
import android.util.Log
import androidx.navigation.NavHostController
import java.net.URLEncoder

/**
 * 導航輔助函數
 */
class NavigateCallback(
    private val navController: NavHostController,
    private val index: Int,
) : Function3<Any?, Any?, Any?, Unit>, Function4<Any?, Any?, Any?, Any?, Unit> {
    /** 0 authorBooks (authorId, name, avatar), 1 Special (id, title, imgUrl). */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) = when (index) {
        0 -> navigateToAuthorBooks(navController)(p1 as String, p2 as String?, p3 as String?)
        else -> navigateToSpecial(navController)(p1 as String, p2 as String?, p3 as String?)
    }

    /** 2: the listen list video/{id}?name&image&description from (id, name, description, image). */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val image = (p4 as String?)?.let { Uri.encode(it) } ?: ""
        navController.navigate("video/$p1?name=${p2?.let { Uri.encode(it.toString()) } ?: ""}&image=$image&description=${p3 ?: ""}") {
            launchSingleTop = true
        }
    }

    companion object {
    /**
     * 导航到作者所有作品页面
     * @param authorId 作者ID
     * @param authorName 作者名称（可选）
     * @param authorAvatar 作者头像URL（可选）
     */
    fun navigateToAuthorBooks(navController: NavHostController): (String, String?, String?) -> Unit = { authorId, authorName, authorAvatar ->
        val encodedName = authorName?.let { Uri.encode(it) } ?: ""
        val encodedAvatar = authorAvatar?.let { Uri.encode(it) } ?: ""
        navController.navigate(
            "authorBooks/$authorId?authorName=$encodedName&authorAvatar=$encodedAvatar"
        ) {
            // Name and avatar were URI-encoded, so '&' or '?' in them stays inside its query
            // value, and null becomes empty. launchSingleTop stops a second copy when this route
            // is already on top, for example after a double tap.
            launchSingleTop = true
        }
    }
    
    /**
     * 导航到专题列表页面
     * @param secondCategoryId 专题ID
     * @param title 专题名称（可选）
     * @param imgUrl 专题图标URL（可选）
     */
    fun navigateToSpecial(navController: NavHostController): (String, String?, String?) -> Unit = { secondCategoryId, title, imgUrl ->
        navController.navigate(
            "Special/$secondCategoryId?title=${title?.let { Uri.encode(it) } ?: ""}&imgUrl=${imgUrl?.let { Uri.encode(it) } ?: ""}"
        ) {
            // A null title or image URL becomes an empty value. Both are URI-encoded.
            launchSingleTop = true
        }
    }

    /**
     * 处理 URL 跳转事件
     * 对 URL 编码后导航到网页路由
     */
    fun navigateToWeb(navController: NavHostController): (Int, String, String) -> Unit = { bookId, url, from ->
        try {
            // 对 URL 进行编码，确保特殊字符正确传递
            val encodedUrl = URLEncoder.encode(url, "UTF-8")
            // URLEncoder does form encoding, so "a b/c" becomes "a+b%2Fc". Slashes and query
            // characters in url therefore cannot split the route.
            navController.navigate(WebRoute.buildWebPath(bookId, encodedUrl, from)) {
                launchSingleTop = true
            }
        } catch (e: Exception) {
            // This catch also covers a failing navigate call, so a failed navigation with the
            // encoded URL is retried once with the raw URL.
            Log.e("AppNavigation", "URL编码失败: ${e.message}")
            // 如果编码失败，使用原始 URL
            navController.navigate(WebRoute.buildWebPath(bookId, url, from)) {
                launchSingleTop = true
            }
        }
    }
}
}
