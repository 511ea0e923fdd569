/*
 * Coroutine body that sends a Mixpanel BrowsePage event for the event page, with the subpage
 * chosen from the member type this instance holds. The entity and the EventId property both use
 * EventDefaults.id, and EventName is sent as null. create copies the member type into a new
 * instance, and invoke runs it with Unit.
 */
package app.members;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import app.core.EventDefaults;
import app.core.MixpanelEventBuilder;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import com.galnotro.connectivity_library.repositories.MembersRepository;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;
import com.galnotro.models_library.MixpanelProperty;
import com.galnotro.models_library.MixpanelSubpage;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MemberTypeEventTracker extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MembersRepository.MemberType memberType;

    public MemberTypeEventTracker(MembersRepository.MemberType memberType, Continuation continuation) {
        super(2, continuation);
        this.memberType = memberType;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MemberTypeEventTracker(this.memberType, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MemberTypeEventTracker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MixpanelAPI mixpanel2 = Mixpanel.instance;
        MixpanelEventBuilder createEventBuilder = Mixpanel.createEventBuilder(MixpanelEvent.BrowsePage);
        createEventBuilder.setPage(MixpanelPage.Event);
        MixpanelSubpage mixpanelSubpage;
        // Each of the three known member types maps to one subpage; for example, SPEAKERS maps to
        // Contributors. Any other value throws NoWhenBranchMatchedException before anything is
        // sent, and a null memberType makes the switch throw NullPointerException.
        switch (this.memberType) {
            case SPEAKERS:
                mixpanelSubpage = MixpanelSubpage.Contributors;
                break;
            case ACCREDITED:
                mixpanelSubpage = MixpanelSubpage.Accredited;
                break;
            case PARTICIPANTS:
                mixpanelSubpage = MixpanelSubpage.Participants;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The subpage is set only after the switch succeeds, so a failed mapping leaves the
        // builder unsent.
        createEventBuilder.setSubpage(mixpanelSubpage);
        // The entity is the event rather than a participant, marked with the Event value.
        createEventBuilder.setEntity(EventDefaults.id, null, MixpanelProperty.Value.Event);
        createEventBuilder.addProperties(new MixpanelProperty(MixpanelProperty.Key.EventId, EventDefaults.id), new MixpanelProperty(MixpanelProperty.Key.EventName, null));
        createEventBuilder.send();
        return Unit.INSTANCE;
    }
}
