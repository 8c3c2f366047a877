/*
 * Base type for handlers that start a payment from an Activity.
 */
package cn.belvolix.base.pay

import android.app.Activity

abstract class PayHandler<T> {
    abstract fun pay(payData:T,activity: Activity)
}
