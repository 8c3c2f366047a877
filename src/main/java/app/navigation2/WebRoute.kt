/*
 * Defines the single web route, builds concrete paths for it, and takes the argument types and
 * defaults for url, type and from from NavArgumentSetter 16, 17 and 18.
 */
package app.navigation2

import app.dispatch.NavRoute

/**
 * web 路由
 */
class WebRoute(
    path: String,
    arguments: List<d3.e_2>
) : NavRoute(path, arguments) {
    override fun hashCode(): Int {
        return -576944798
    }

    /**
     * Path and arguments are ignored here: every WebRoute equals every other one and shares a
     * single hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebRoute) return false
        return true
    }

    override fun toString(): String {
        return "WEB"
    }

    companion object {
        val WEB = WebRoute(
            path = "web/{type}/{url}?from={from}",
            arguments = listOf(
                d3.f_2.g("url", NavArgumentSetter.ARG_16),
                d3.f_2.g("type", NavArgumentSetter.ARG_17),
                d3.f_2.g("from", NavArgumentSetter.ARG_18)
            )
        )

        fun buildWebPath(type: Int, url: String, from: String): String {
            // For example, (1, "a", "home") gives web/1/a?from=home.
            return "web/$type/$url?from=$from"
        }
    }
}
