/*
 * Groups nullable right descriptions, products and a preview book; only the descriptions can be
 * reassigned.
 */
package cn.belvolix.data

data class RightInfo(var rightDesc: List<Desc>?, val productList: List<Product>?, val previewBook: PreviewBook?)
