/*
 * Immutable value that pairs a bizName with a phone number and verification code.
 */
package cn.belvolix.data

data class LoginBody(val bizName: String, val phone: String, val verifyCode: String)
