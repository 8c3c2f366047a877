/*
 * Groups pay type, product and user for creating an order; every field is required.
 */
package io.legado.app.data.entities

data class CreateOrderBody(
    val payType: Int,
    val productType: Int,
    val productId: String,
    val userId: String
)
