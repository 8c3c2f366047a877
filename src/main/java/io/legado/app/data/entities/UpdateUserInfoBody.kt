/*
 * Carries user profile fields, each nullable and defaulting to null, with nested settings in
 * UserConfig.
 */
package io.legado.app.data.entities

data class UpdateUserInfoBody(
    val userName: String? = null,
    val avatar: String? = null,
    val sex: Int? = null,
    val birthDate: String? = null,
    val signature: String? = null,
    val userConfig: UserConfig? = null,
)
