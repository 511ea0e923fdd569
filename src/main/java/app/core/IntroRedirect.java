/*
 * Decides where the intro screen goes next once the login state is known. When isLoggedInFlow
 * holds true, it opens MainActivity if restoreAuthState() returns true and AuthActivity otherwise.
 * For MainActivity it first derives a DeepLinkDestination from push extras or from
 * parseDeepLinkDestination, publishes it through the static IntroActivity.deepLinkDestination, may
 * send an OpenNotification event to Mixpanel, and passes along the sfId from resourceFlow. It then
 * starts the chosen screen with a fade and finishes the intro; when the flag is false it does
 * nothing and returns Unit.
 */
package app.core;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import com.galnotro.connectivity_library.AuthStateManager;
import com.galnotro.forumevents.AuthActivity;
import com.galnotro.forumevents.IntroActivity;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.forumevents.ui.bottomnav.MainActivity;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelKt;
import com.galnotro.models_library.MixpanelProperty;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.coroutines.Continuation;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class IntroRedirect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final IntroActivity activity;
    public final State isLoggedInFlow;
    public final MutableState resourceFlow;

    public IntroRedirect(IntroActivity activity, State isLoggedInFlow, MutableState resourceFlow, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.isLoggedInFlow = isLoggedInFlow;
        this.resourceFlow = resourceFlow;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new IntroRedirect(activity, isLoggedInFlow, resourceFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke runs on a fresh instance and always returns Unit, since the body runs straight
        // through without suspending.
        IntroRedirect redirect = (IntroRedirect) this.create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        redirect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Nothing happens until the login flag is true; the cast assumes the state holds a
        // Boolean.
        if (((Boolean) this.isLoggedInFlow.getValue()).booleanValue()) {

            // The sfId is read here but attached to the intent only when MainActivity is chosen.
            String sfId = (String) resourceFlow.getValue();
            IntroActivity introActivity = this.activity;
            // A false restoreAuthState() sends the user to AuthActivity, skipping all the
            // deep-link and analytics work below.
            Class clazz = AuthStateManager.Companion.restoreAuthState() ? MainActivity.class : AuthActivity.class;

            Intent intent = new Intent(introActivity.getApplicationContext(), clazz);
            if (Intrinsics.areEqual(clazz, MainActivity.class)) {
                DeepLinkDestination deepLinkDestination = null;
                BaseBundle extras = introActivity.getIntent().getExtras();
                // Push extras are recognised by either spelling of the type key, resource_type or
                // resourceType. A resourceId is also required, and without it the code falls back
                // to parseDeepLinkDestination.
                if ((extras != null && extras.containsKey("resource_type")) || ((extras = introActivity.getIntent().getExtras()) != null && extras.containsKey("resourceType"))) {
                    extras = introActivity.getIntent().getExtras();
                    if (extras != null && extras.containsKey("resourceId")) {

                        Intent intent2 = introActivity.getIntent();
                        // When both keys are present, resource_type wins; for example, extras with
                        // resource_type=Session and resourceType=PM give Session.
                        String resourceType = (extras = intent2.getExtras()) != null && extras.containsKey("resource_type") ? (extras = intent2.getExtras()) != null ? extras.getString("resource_type") : null : (extras = intent2.getExtras()) != null ? extras.getString("resourceType") : null;

                        String resourceId = (extras = intent2.getExtras()) != null ? extras.getString("resourceId") : null;
                        String actionType = (extras = intent2.getExtras()) != null ? extras.getString("actionType") : null;

                        // Known types with a non-blank resourceId map to their NotificationType;
                        // for example, Session with id 42 gives a SESSION destination for 42. A
                        // blank or null id gives no destination, while an unknown or missing type
                        // gives a NOTIFICATIONS destination.
                        if (resourceType != null) {
                            switch (resourceType) {
                                case "Bilateral":
                                    deepLinkDestination = resourceId != null && !StringsKt.isBlank(resourceId)
                                            ? new DeepLinkDestination(NotificationType.BILATERAL, null, resourceId, 2) : null;
                                    break;
                                case "Session":
                                    deepLinkDestination = resourceId != null && !StringsKt.isBlank(resourceId)
                                            ? new DeepLinkDestination(NotificationType.SESSION, null, resourceId, 2) : null;
                                    break;
                                case "PM":
                                    deepLinkDestination = resourceId != null && !StringsKt.isBlank(resourceId)
                                            ? new DeepLinkDestination(NotificationType.PM, null, resourceId, 2) : null;
                                    break;
                                case "User":
                                    deepLinkDestination = resourceId != null && !StringsKt.isBlank(resourceId)
                                            ? new DeepLinkDestination(NotificationType.USER, null, resourceId, 2) : null;
                                    break;
                                // Event puts the id in the second constructor argument rather than
                                // the third and passes no NotificationType.
                                case "Event":
                                    deepLinkDestination = resourceId != null && !StringsKt.isBlank(resourceId)
                                            ? new DeepLinkDestination(null, resourceId, null, 4) : null;
                                    break;
                                default:
                                    deepLinkDestination = new DeepLinkDestination(NotificationType.NOTIFICATIONS, null, null, 6);
                                    break;
                            }
                        }
                        else {
                            deepLinkDestination = new DeepLinkDestination(NotificationType.NOTIFICATIONS, null, null, 6);
                        }

                        // Maps the same type names to analytics values, with PM reported as
                        // Message and anything else, including null, reported as Notification.
                        MixpanelProperty.Value value = resourceType != null ? 
                                    
                            (resourceType.equals("PM") 
                                    
                                ? MixpanelProperty.Value.Message : resourceType.equals("Bilateral") ? MixpanelProperty.Value.Bilateral 
                                        : resourceType.equals("Session") ? MixpanelProperty.Value.Session
                                                : resourceType.equals("User") ? MixpanelProperty.Value.User : resourceType.equals("Event")
                                ? MixpanelProperty.Value.Event : MixpanelProperty.Value.Notification)
                                : MixpanelProperty.Value.Notification;
                                    
                        // The base properties mark the open as a push and record the raw type and
                        // action, either of which may be null.
                        ArrayList mutableList = CollectionsKt.arrayListOf(new MixpanelProperty[]{MixpanelKt.to(MixpanelProperty.Key.Type, MixpanelProperty.Value.Push),
                                MixpanelKt.to(MixpanelProperty.Key.EntityType, resourceType),
                                MixpanelKt.to(MixpanelProperty.Key.Action, actionType)});
                        // Event properties are added only when a default event id is set, and the
                        // name is sent as null.
                        if (EventDefaults.id != null) {
                            mutableList.add(MixpanelKt.to(MixpanelProperty.Key.EventId, EventDefaults.id));
                            mutableList.add(MixpanelKt.to(MixpanelProperty.Key.EventName, null));
                        }
                        // The OpenNotification event is sent only for a specific destination. A
                        // null destination, such as a Session with a blank id, sends nothing, and
                        // so does a NOTIFICATIONS fallback.
                        if (deepLinkDestination != null && deepLinkDestination.type != NotificationType.NOTIFICATIONS) {
                                
                            MixpanelEventBuilder eventBuilder = Mixpanel.createEventBuilder(MixpanelEvent.OpenNotification);
                            eventBuilder.setEntity(resourceId, resourceType, value);
                            MixpanelProperty[] propertyArr = new MixpanelProperty[0];
                            // The list is turned into a typed array because addProperties takes
                            // MixpanelProperty varargs.
                            Object[] propertyArray = mutableList.toArray(propertyArr);
                            MixpanelProperty[] properties = Arrays.copyOf((MixpanelProperty[]) propertyArray, propertyArray.length);
                            eventBuilder.addProperties(properties);
                            eventBuilder.send();
                        }
                    } else {
                        // Any Exception while parsing leaves the destination null, so MainActivity
                        // still opens without a deep link.
                        try {
                            deepLinkDestination = introActivity.parseDeepLinkDestination();
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    // Without push extras, the deep link comes from parseDeepLinkDestination, with
                    // the same null fallback on error.
                    try {
                        deepLinkDestination = introActivity.parseDeepLinkDestination();
                    } catch (Exception ignored) {
                    }
                }

                // This is written every time MainActivity is chosen, so a null here overwrites a
                // destination left by an earlier launch.
                IntroActivity.deepLinkDestination = deepLinkDestination;
                intent.putExtra(MainActivity.Companion.getSfIdExtra(), sfId);
            }

            // CLEAR_TOP closes any activities above an existing instance of the target instead of
            // stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            introActivity.startActivity(intent);
            // API 34 and up use TransitionHelper for the fade; older versions use
            // overridePendingTransition with the platform fade animations.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                TransitionHelper.fadeIntroTransition(introActivity);
            } else {
                introActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

            // Finishing removes the intro from the back stack, so Back from the next screen does
            // not return here.
            introActivity.finish();
        }
        return Unit.INSTANCE;
    }
}
