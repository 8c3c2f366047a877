/*
 * Wraps the collector in an E1_2 built with 0 and collects the held flow into it.
 */
package app.dispatch

import A0.E1_2
import A0.V0

class CollectFlowJob(val flow: a9.e0_2, val collector: V0) {

    suspend fun run() {
        val e1 = E1_2(0, collector)
        flow.collect(e1)
    }
}
