/*
 * Holds a page ID, 1 by default, and optional H5Params, null by default.
 */
package cn.belvolix.data.web

data class H5Jump(
    val page_id: Int = 1,
    val params: H5Params? = null
)
