package app.members;

import kotlin.ResultKt;
import com.galnotro.connectivity_library.repositories.MembersRepository;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.State;
import kotlin.Pair;
import kotlin.Unit;

/**
 * Runs only while enabledState is true. It marks the view model as refreshing and requests the
 * next page of members for the current query, page, filters and member type.
 */
public final class EmitStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State enabledState;
    public final MembersRepository.MemberType memberType;
    public final ShortlistViewModel viewModel;

    public EmitStateCoroutine(ShortlistViewModel shortlistViewModel, State valueState, MembersRepository.MemberType memberType, Continuation continuation) {
        super(2, continuation);
        this.viewModel = shortlistViewModel;
        this.enabledState = valueState;
        this.memberType = memberType;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmitStateCoroutine(this.viewModel, this.enabledState, this.memberType, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EmitStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // While the state is false, the view model is left untouched and nothing is requested.
        if (!((Boolean) this.enabledState.getValue()).booleanValue()) {
            return Unit.INSTANCE;
        }
        ShortlistViewModel shortlistViewModel = this.viewModel;
        shortlistViewModel.refreshing = true;
        shortlistViewModel.loading = false;
        // The key's text before "#####" is the query MembersRepository sends (the filter lambdas build
        // it the same way from the view model's query); the page and filters after it make each
        // page's key new.
        String query = shortlistViewModel.searchQuery;
        // No query becomes an empty string so that the key can still be built.
        if (query == null) {
            query = "";
        }
        String joinedFilters = shortlistViewModel.joinSelectedValues();
        // Example: query "mei", page 2 and joined filters "x" give the key "mei#####2x".
        String key = query + "#####" + shortlistViewModel.pageIndex + joinedFilters;
        String string = null;
        // The key always contains "#####", so this check always passes and a non-null key is sent.
        if (key.length() > 0) {
            string = key;
        }
        shortlistViewModel.shortlistFlow.request(new Pair(string, this.memberType));
        return Unit.INSTANCE;
    }
}
