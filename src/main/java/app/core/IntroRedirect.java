package app.core;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;

import com.google.android.gms.internal.measurement.l3_2;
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

import app.state.ValueState;
import app.state.WritableState;
import app.lambda.ArityLambda;
import app.calendar2.AppUtilsKt;

public final class IntroRedirect extends ArityLambda implements gp.e_2 {

    public final IntroActivity activity;
    public final ValueState isLoggedInFlow;
    public final WritableState resourceFlow;

    public IntroRedirect(IntroActivity activity, ValueState isLoggedInFlow, WritableState resourceFlow, Continuation continuation) {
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
        IntroRedirect redirect = (IntroRedirect) this.create((rp.z_2) obj, (Continuation) obj2);
        uo.p_2 unit = uo.p_2.a;
        redirect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        zo.a_2 COROUTINE_SUSPENDED = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        if (((Boolean) this.isLoggedInFlow.getValue()).booleanValue()) {

            String sfId = (String) resourceFlow.getValue();
            IntroActivity introActivity = this.activity;
            Class clazz = AuthStateManager.Companion.restoreAuthState() ? MainActivity.class : AuthActivity.class;

            Intent intent = new Intent(introActivity.getApplicationContext(), clazz);
            if (fp.a_2.k(clazz, MainActivity.class)) {
                OptionalPair deepLinkDestination = null;
                BaseBundle extras = introActivity.getIntent().getExtras();
                if ((extras != null && extras.containsKey("resource_type")) || ((extras = introActivity.getIntent().getExtras()) != null && extras.containsKey("resourceType"))) {
                    extras = introActivity.getIntent().getExtras();
                    if (extras != null && extras.containsKey("resourceId")) {

                        Intent intent2 = introActivity.getIntent();
                        String string = (extras = intent2.getExtras()) != null && extras.containsKey("resource_type") ? (extras = intent2.getExtras()) != null ? extras.getString("resource_type") : null : (extras = intent2.getExtras()) != null ? extras.getString("resourceType") : null;

                        String resourceId = (extras = intent2.getExtras()) != null ? extras.getString("resourceId") : null;
                        String actionType = (extras = intent2.getExtras()) != null ? extras.getString("actionType") : null;

                        if (string != null) {
                            switch (string) {
                                case "Bilateral":
                                    deepLinkDestination = resourceId != null && !pp.k_2.A0(resourceId)
                                            ? new OptionalPair(NotificationType.BILATERAL, null, resourceId, 2) : null;
                                    break;
                                case "Session":
                                    deepLinkDestination = resourceId != null && !pp.k_2.A0(resourceId)
                                            ? new OptionalPair(NotificationType.SESSION, null, resourceId, 2) : null;
                                    break;
                                case "PM":
                                    deepLinkDestination = resourceId != null && !pp.k_2.A0(resourceId)
                                            ? new OptionalPair(NotificationType.PM, null, resourceId, 2) : null;
                                    break;
                                case "User":
                                    deepLinkDestination = resourceId != null && !pp.k_2.A0(resourceId)
                                            ? new OptionalPair(NotificationType.USER, null, resourceId, 2) : null;
                                    break;
                                case "Event":
                                    deepLinkDestination = resourceId != null && !pp.k_2.A0(resourceId)
                                            ? new OptionalPair(null, resourceId, null, 4) : null;
                                    break;
                                default:
                                    deepLinkDestination = new OptionalPair(NotificationType.NOTIFICATIONS, null, null, 6);
                                    break;
                            }
                        }
                        else {
                            deepLinkDestination = new OptionalPair(NotificationType.NOTIFICATIONS, null, null, 6);
                        }

                        MixpanelProperty.Value value = string != null ? 
                                    
                            (string.equals("PM") 
                                    
                                ? MixpanelProperty.Value.Message : string.equals("Bilateral") ? MixpanelProperty.Value.Bilateral 
                                        : string.equals("Session") ? MixpanelProperty.Value.Session
                                                : string.equals("User") ? MixpanelProperty.Value.User : string.equals("Event")
                                ? MixpanelProperty.Value.Event : MixpanelProperty.Value.Notification)
                                : MixpanelProperty.Value.Notification;
                                    
                        ArrayList mutableList = AppUtilsKt.newMutableList(new MixpanelProperty[]{MixpanelKt.to(MixpanelProperty.Key.Type, MixpanelProperty.Value.Push),
                                MixpanelKt.to(MixpanelProperty.Key.EntityType, string),
                                MixpanelKt.to(MixpanelProperty.Key.Action, actionType)});
                        if (EventDefaults.eventId != null) {
                            mutableList.add(MixpanelKt.to(MixpanelProperty.Key.EventId, EventDefaults.eventId));
                            mutableList.add(MixpanelKt.to(MixpanelProperty.Key.EventName, null));
                        }
                        if (deepLinkDestination != null && deepLinkDestination.origin != NotificationType.NOTIFICATIONS) {
                                
                            MixpanelEventBuilder eventBuilder = Mixpanel.createEventBuilder(MixpanelEvent.OpenNotification);
                            eventBuilder.addEntityDetails(resourceId, string, value);
                            MixpanelProperty[] propertyArr = new MixpanelProperty[0];
                            Object[] propertyArray = mutableList.toArray(propertyArr);
                            MixpanelProperty[] properties = (MixpanelProperty[]) Arrays.copyOf((MixpanelProperty[]) propertyArray, propertyArray.length);
                            eventBuilder.addProperties(properties);
                            eventBuilder.send();
                        }
                    } else {
                        try {
                            deepLinkDestination = introActivity.parseDeepLinkDestination();
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    try {
                        deepLinkDestination = introActivity.parseDeepLinkDestination();
                    } catch (Exception ignored) {
                    }
                }

                IntroActivity.deepLinkDestination = deepLinkDestination;
                intent.putExtra(MainActivity.sfIdExtra, sfId);
            }

            intent.setFlags(67108864);
            introActivity.startActivity(intent);
            if (Build.VERSION.SDK_INT >= 34) {
                TransitionHelper.fadeIntroTransition(introActivity);
            } else {
                introActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

            introActivity.finish();
        }
        return uo.p_2.a;
    }
}
