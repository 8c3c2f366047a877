/*
 * Sends one payment to every registered handler in the order they were added; with no handlers,
 * nothing happens.
 */
package cn.belvolix.base.pay

import android.app.Activity

class PayManager<T> {

    private val payHandlerList: MutableList<PayHandler<T>> = mutableListOf()

    fun addPayHandler(payHandler: PayHandler<T>) {
        payHandlerList.add(payHandler)
    }

    fun pay(payData:T, activity: Activity) {
        if (payHandlerList.size == 0) return
        payHandlerList.forEach {
            it.pay(payData,activity)
        }
    }

}
