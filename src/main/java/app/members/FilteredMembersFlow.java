/*
 * Flow wrapper that collects an upstream flow through a SearchTrackingCollector. That collector
 * receives the downstream collector together with the shortlist view model, participant id and
 * member type held here. Nothing runs until collect is called, and each call wraps the collector
 * anew.
 */
package app.members;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import com.galnotro.connectivity_library.repositories.MembersRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FilteredMembersFlow implements Flow {

    public final Flow upstream;
    public final ShortlistViewModel viewModel;
    public final String participantId;
    public final MembersRepository.MemberType memberType;

    public FilteredMembersFlow(Flow flowWrapper, ShortlistViewModel viewModel, String participantId, MembersRepository.MemberType memberType) {
        this.upstream = flowWrapper;
        this.viewModel = viewModel;
        this.participantId = participantId;
        this.memberType = memberType;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        String participantId = this.participantId;
        MembersRepository.MemberType memberType = this.memberType;
        Object collect = this.upstream.collect(new SearchTrackingCollector(flowCollector, this.viewModel, participantId, memberType), continuation);
        // The suspension marker is passed through so the caller suspends too; any other upstream
        // result is reported as plain Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
