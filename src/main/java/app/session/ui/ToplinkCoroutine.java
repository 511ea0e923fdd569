/*
 * Coroutine body that sends the session id to the view model's toplinkRequests channel unless the
 * session's toplink library value is "disabled" in any letter case. A null value counts as not
 * disabled, so the request is still sent. create copies the session into a fresh instance for each
 * launch, and invoke runs it at once.
 */
package app.session.ui;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import app.lambda.ArityLambda;

import kotlin.ResultKt;
import com.galnotro.models_library.Session;

import java.util.Locale;

import kotlin.coroutines.Continuation;

public final class ToplinkCoroutine extends ArityLambda implements Function2 {
    public final Session session;

    public ToplinkCoroutine(Session session, Continuation continuation) {
        super(2, continuation);
        this.session = session;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToplinkCoroutine(this.session, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ToplinkCoroutine coroutine = (ToplinkCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Session session = this.session;
        String toplinkLibrary = session.getToplinkLibrary();
        String lowerCase = null;
        if (toplinkLibrary != null) {
            // Locale.ROOT keeps the result independent of the device locale, so "DISABLED" and
            // "Disabled" both become "disabled" on every device.
            lowerCase = toplinkLibrary.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        }
        // Null stays null and never equals "disabled", so a missing value sends the request; only
        // an exact match after lowercasing skips it, so " disabled" with a leading space is still
        // sent.
        if (!Intrinsics.areEqual(lowerCase, "disabled")) {
            SessionViewModel viewModel = SessionComposablesKt.getViewModel();
            String id = session.getId();
            viewModel.toplinkRequests.send(id);
        }
        return Unit.INSTANCE;
    }
}
