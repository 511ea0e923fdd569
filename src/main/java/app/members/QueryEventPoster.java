/*
 * Coroutine body that posts a ShortlistRequest for the current event id, using the text from
 * queryState as its query. create copies the state into a new instance and invoke runs it with
 * Unit. Nothing is posted when EventDefaults.eventId is null.
 */
package app.members;

import app.async.CommonUtils;
import app.core.EventDefaults;
import app.flow2.CoroutineScope;
import app.state.WritableState;
import pp.StringUtils;
import com.google.android.gms.internal.measurement.ResultChecks;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class QueryEventPoster extends SuspendLambda implements Function2 {

    public final WritableState queryState;

    public QueryEventPoster(WritableState writableState, Continuation continuation) {
        super(2, continuation);
        this.queryState = writableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new QueryEventPoster(this.queryState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((QueryEventPoster) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultChecks.throwOnFailure(obj);
        String str = EventDefaults.eventId;
        if (str != null) {
            WritableState writableState = this.queryState;
            String value = (String) writableState.getValue();
            // When StringUtils.isBlank reports the text blank, the request carries a null query,
            // the same as AnalyticsEventPoster sends; any other text is passed unchanged.
            String query = StringUtils.isBlank(value) ? null : value;
            CommonUtils.getMembersViewModel().shortlistRequest.setValue(new ShortlistRequest(str, query, null));
        }
        return Unit.INSTANCE;
    }
}
