/*
 * Coroutine body that appends one page of members to the shortlist view model's mediator LiveData,
 * dropping repeats by member id. It reads the current list from mediator and merges it with the
 * page in this.state. The result is written back as HaveData, together with the page's filters,
 * type and total count. It also updates the view model's failed, refreshing and pageIndex fields.
 */
package app.members;

import androidx.lifecycle.MutableLiveData;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import com.galnotro.connectivity_library.repositories.MembersQueryResult;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.models_library.Member;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class MembersDeduplicator extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ShortlistViewModel viewModel;
    public final RepositoryDataState state;

    public MembersDeduplicator(ShortlistViewModel shortlistViewModel, RepositoryDataState repositoryDataState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = shortlistViewModel;
        this.state = repositoryDataState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MembersDeduplicator(this.viewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MembersDeduplicator) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ShortlistViewModel shortlistViewModel = this.viewModel;
        // After a failure, the old data is replaced with NoDataAvailable and the flag is cleared,
        // so this reset happens once per failure before the merge.
        if (shortlistViewModel.failed) {
            MutableLiveData mutableLiveData = shortlistViewModel.mediator;
            RepositoryDataState.NoDataAvailable noDataAvailable = RepositoryDataState.NoDataAvailable.INSTANCE;
            mutableLiveData.setValue(noDataAvailable);
            shortlistViewModel.failed = false;
        }
        MembersQueryResult membersQueryResult = null;
        RepositoryDataState repositoryDataState = (RepositoryDataState) shortlistViewModel.mediator.getValue();
        List<Member> members = (repositoryDataState == null || (membersQueryResult = (MembersQueryResult) repositoryDataState.getData()) == null) ? null : membersQueryResult.getMembers();
        // A missing state, missing data or missing list all fall back to an empty list.
        if (members == null) {
            members = EmptyList.INSTANCE;
        }
        MembersQueryResult page = (MembersQueryResult) this.state.getData();
        // An absent or empty page ends refreshing and leaves mediator and pageIndex untouched.
        if (page == null || page.getMembers().isEmpty()) {
            shortlistViewModel.refreshing = false;
        } else {
            Iterable merged = CollectionsKt.toList(CollectionsKt.plus((Iterable) members, (Iterable) page.getMembers()));
            HashSet seenIds = new HashSet();
            ArrayList distinctMembers = new ArrayList();
            // HashSet.add returns false for an id already seen, so the first occurrence wins and
            // existing members keep their place. For example, current [a, b] plus page [b, c]
            // gives [a, b, c].
            for (Object member : merged) {
                if (seenIds.add(((Member) member).getId())) {
                    distinctMembers.add(member);
                }
            }
            shortlistViewModel.mediator.setValue(new RepositoryDataState.HaveData(new MembersQueryResult(distinctMembers, page.getFilters(), page.getType(), page.getTotalCount())));
            // pageIndex becomes the count of distinct members, 3 in the example, not a page
            // number.
            shortlistViewModel.pageIndex = distinctMembers.size();
        }
        return Unit.INSTANCE;
    }
}
