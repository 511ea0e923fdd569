package app.screens

import app.flowtypes.Flow
import app.flowtypes.FlowCollector
import app.pipeline.CollectorAdapter

internal class CollectRepositoryFlow(
    private val repository: Flow<Any>,
    private val viewModel: MainViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        // Suspends until the repository completes. Values reach the collector through
        // CollectorAdapter.
        this.repository.collect(CollectorAdapter(3, collector, this.viewModel))
    }
}
