/*
 * One-shot coroutine that RecommendSheet launches with a null LaunchedEffect key, so it runs when
 * the sheet first enters composition. It builds a BrowsePage analytics event for page Event and
 * subpage Recommended, attaches the event id from EventDefaults as both entity and property, and
 * sends it, all without suspending.
 */
package app.detail.ui;

import app.core.EventDefaults;
import app.core.MixpanelEventBuilder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import kotlin.ResultKt;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelProperty;

import kotlin.coroutines.Continuation;

public final class TrackBrowsePageEvent extends SuspendLambda implements Function2<Object, Object, Object>
{
	@Override
	public final Continuation create(Object obj, Continuation continuation)
	{
		// The receiver argument is ignored; every run starts from a fresh instance with arity 2
		// and the given continuation.
		return new TrackBrowsePageEvent(2, continuation);
	}
	
	@Override
	public final Object invoke(Object obj, Object obj2)
	{
		// invoke creates that fresh instance and runs its body at once, then returns Unit.
		TrackBrowsePageEvent trackBrowsePageEvent = (TrackBrowsePageEvent)create((CoroutineScope)obj, (Continuation)obj2);
		Unit unit = Unit.INSTANCE;
		trackBrowsePageEvent.invokeSuspend(unit);
		return unit;
	}
	
	@Override
	public final Object invokeSuspend(Object obj)
	{
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		MixpanelAPI mixpanel = Mixpanel.instance;
		MixpanelEventBuilder createEventBuilder = Mixpanel.createEventBuilder(com.galnotro.models_library.MixpanelEvent.BrowsePage);
		createEventBuilder.setPage(com.galnotro.models_library.MixpanelPage.Event);
		createEventBuilder.setSubpage(com.galnotro.models_library.MixpanelSubpage.Recommended);
		// Both the entity details and the EventId property carry EventDefaults.id. The event
		// name is always sent as null.
		createEventBuilder.setEntity(EventDefaults.id, null, MixpanelProperty.Value.Event);
		createEventBuilder.addProperties(new MixpanelProperty(MixpanelProperty.Key.EventId, EventDefaults.id), new MixpanelProperty(MixpanelProperty.Key.EventName, null));
		// send is the last step and runs only after page, subpage, entity and properties are all
		// set on the builder.
		createEventBuilder.send();
		return Unit.INSTANCE;
	}
	
	public TrackBrowsePageEvent(int arity, Continuation continuation)
	{
		super(arity, continuation);
	}
}
