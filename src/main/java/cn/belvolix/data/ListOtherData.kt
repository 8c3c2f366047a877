/*
 * Holds one optional string named empty, which is null unless given.
 */
package cn.belvolix.data

data class ListOtherData(
    val empty: String? = null
)
