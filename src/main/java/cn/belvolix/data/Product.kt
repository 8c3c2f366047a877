/*
 * Product value whose productName defaults to null, so it can be built from an id and price alone.
 */
package cn.belvolix.data

data class Product(var id: String?, val price: String?, val productName: String? = null)
