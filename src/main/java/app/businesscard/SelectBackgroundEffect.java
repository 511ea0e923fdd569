/*
 * Records which card background the user has paged to. invoke builds a fresh copy through create
 * and runs invokeSuspend directly. invokeSuspend reads the pager's current page, takes the
 * background at that index and writes its id into BusinessCardScreens.editViewModel.backgroundId.
 */
package app.businesscard;

import androidx.lifecycle.MutableLiveData;

import kotlin.ResultKt;
import com.galnotro.models_library.BusinessCardBg;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import androidx.compose.foundation.pager.PagerState;

public final class SelectBackgroundEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Must be indexed in the same order as the pager's pages and hold BusinessCardBg elements.
     */
    public final List backgrounds;
    public final PagerState pager;

    public SelectBackgroundEffect(List backgrounds, PagerState pager, Continuation continuation) {
        super(2, continuation);
        this.backgrounds = backgrounds;
        this.pager = pager;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SelectBackgroundEffect(backgrounds, pager, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SelectBackgroundEffect selectBackgroundEffect = (SelectBackgroundEffect) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        selectBackgroundEffect.invokeSuspend(unit);
        return unit;
    }

    // Stores the id of the background shown on the pager's current page.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        EditViewModel editViewModel = BusinessCardScreens.editViewModel;
        MutableLiveData mutableLiveData = editViewModel.backgroundId;
        int currentPage = this.pager.getCurrentPage();
        // The list needs at least currentPage + 1 entries, or get throws
        // IndexOutOfBoundsException. Example: with the pager on page 2, the id of
        // backgrounds.get(2) is stored. setValue requires the main thread.
        mutableLiveData.setValue(((BusinessCardBg) this.backgrounds.get(currentPage)).getId());
        return Unit.INSTANCE;
    }
}
