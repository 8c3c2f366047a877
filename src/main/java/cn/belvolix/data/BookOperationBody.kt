/*
 * Pairs a book id with an integer operation type, both required and non-null.
 */
package cn.belvolix.data

data class BookOperationBody(
    val bookId:String,
    val operationType:Int
)
