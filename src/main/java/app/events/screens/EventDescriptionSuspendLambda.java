/*
 * A suspend lambda, run in a CoroutineScope, that stores the captured Event and then navigates
 * from it. A user whose opportunity status for the event is closedRegistered goes to the home
 * route. Anyone else goes to the event details route, after the description has been URL-decoded
 * and stripped of HTML tags. Every copy that create makes shares the same NavController, and any
 * Throwable leaves the body unchanged through sneakyThrow.
 */
package app.events.screens;

import app.compose.screens.EventDetailsRoute;
import app.compose.screens.HomeRoute;
import app.core.EventStore;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import androidx.navigation.NavController;
import kotlinx.coroutines.CoroutineScope;
import kotlin.text.Regex;
import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.User;
import com.galnotro.models_library.Event;
import com.galnotro.models_library.FNOpportunityStatus;
import java.net.URLDecoder;
import kotlin.coroutines.Continuation;

public final class EventDescriptionSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ Event $event;
    public final /* synthetic */ NavController $navController;

    public EventDescriptionSuspendLambda(Event event, NavController mutableScope, Continuation continuation) {
        super(2, continuation);
        this.$event = event;
        // The parameter named mutableScope is the NavController used for both navigation targets.
        this.$navController = mutableScope;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EventDescriptionSuspendLambda(this.$event, this.$navController, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EventDescriptionSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            kotlin.ResultKt.throwOnFailure(obj);
            Event event = this.$event;
            // The event is stored before the status check, so it is stored on both branches.
            EventStore.storeEvent(event);
            User user = CurrentUserManagement.loadCurrentUser();
            // With no current user, the status is looked up with a null id.
            if (event.getOpportunityStatus(user != null ? user.getUserId() : null) == FNOpportunityStatus.closedRegistered) {
                this.$navController.navigate(HomeRoute.HOME.getPath());
            } else {
                // Decoding turns '+' into a space and %XX escapes into UTF-8 bytes. A malformed
                // escape throws IllegalArgumentException, which is rethrown through the catch
                // below.
                String decoded = URLDecoder.decode(event.getDescription(), "UTF-8");
                Intrinsics.checkNotNullExpressionValue(decoded, "decode(...)");
                // Strip HTML tags from the description
                event.setDescription(new Regex("<.*?>").replace(decoded, ""));
                // The reluctant pattern removes each tag on its own, so "<p>Hi</p>" becomes "Hi".
                // The Event itself is changed before its string form is used as the details route
                // argument.
                String event2 = event.toString();
                if (event2 != null) {
                    this.$navController.navigate(new EventDetailsRoute(event2, false).getPath());
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // The original Throwable is rethrown without wrapping, so callers see the same
            // exception type.
            throw sneakyThrow(th);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception be thrown without declaring it, and the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
