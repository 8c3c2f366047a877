// Joins kotlin.coroutines.jvm.internal.SuspendLambda, the base of compiled suspend lambdas.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package v7

typealias i_2 = kotlin.coroutines.jvm.internal.SuspendLambda
