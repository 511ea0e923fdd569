package app.businesscard

import flow.Flow
import flow.FlowMapper
import flow.FlowWrapper

class RepositoryAccessor(val repository : BusinessCardsViewModel, val index:Int) : (String) -> Flow {

    /**
     * Index 0 returns the repository flow unchanged. Any other index uses getMyBusinessCard and
     * wraps that flow in a mapper and a handler.
     */
    fun businessCardFlow(accountId: String): Flow {
        return when (index) {
            0 -> repository.repository.getBusinessCard(accountId)
            else -> {
                val flow = repository.repository.getMyBusinessCard(accountId)
                val mapped = FlowMapper(BusinessCardFlowStep(2, null), flow)
                FlowWrapper(mapped, BusinessCardFlowHandler(3, null))
            }
        }
    }

    override fun invoke(p1: String): Flow {
        return when (index) {
            0 -> businessCardFlow(p1)
            else -> businessCardFlow(p1)
        }
    }

}
