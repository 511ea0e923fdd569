/*
 * Hands the flow's b method a u7_2 built from the collector and 6.
 */
package app.network

import app.scan.u7_2
import up.h_2
import up.i_2

internal class FlowCollectTask(private val flow: h_2<*>) {
    suspend operator fun invoke(collector: i_2<*>) {
        flow.b(u7_2(collector, 6))
    }
}
