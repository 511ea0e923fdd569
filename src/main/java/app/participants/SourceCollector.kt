/*
 * Collects the source stream, wrapping the given emitter in a StateMappingCollector built with 15.
 */
package app.participants

import app.flow.Emitter
import app.flow.Stream
import app.scan.StateMappingCollector

class SourceCollector(private val source: Stream) {

    suspend fun collect(collector: Emitter) {
        source.collect(
            StateMappingCollector(collector, 15)
        )
    }
}
