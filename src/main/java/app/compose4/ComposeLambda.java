package app.compose4;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.filter.FilterClearAction;
import app.filter.FilterSheetCalls;
import com.galnotro.forumevents.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A composable slot of the filter sheet (written from FilterSheet's call, kind 17): the filters
 * list's top bar end, a "Clear" action that empties the shown filters and applies them
 * (FilterClearAction mode 0).
 */
public final class ComposeLambda implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final ArrayList list;
    public final Function1 onApplyFilters;

    public ComposeLambda(int kind, ArrayList list, Function1 onApplyFilters) {
        this.kind = kind;
        this.list = list;
        this.onApplyFilters = onApplyFilters;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        FilterSheetCalls.clearAction(StringResources_androidKt.stringResource(R.string.filters_clear, composer, 0),
                new FilterClearAction(list, onApplyFilters, 0), composer, 0);
        return Unit.INSTANCE;
    }
}
