/*
 * Gathers the properties of one Mixpanel event in a JSONObject through its setters. send then
 * builds the global context: platform, current user id, event id and name, and the registration
 * part of the stored profile. It registers that context as super properties, records it in
 * Crashlytics, tracks the event unless tracking is opted out, and writes the event to the
 * Crashlytics log. The setters must run before send, because send reads the properties exactly as
 * they stand.
 */
package app.core;

import android.content.SharedPreferences;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.galnotro.connectivity_library.model.CurrentUserManagement;
import com.galnotro.connectivity_library.model.User;
import com.galnotro.forumevents.App;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelAction;
import com.galnotro.models_library.MixpanelContext;
import com.galnotro.models_library.MixpanelEntity;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;
import com.galnotro.models_library.MixpanelProperty;
import com.galnotro.models_library.MixpanelSubpage;
import com.galnotro.models_library.ProfileInfo;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public final class MixpanelEventBuilder {
    public final MixpanelEvent event;
    /**
     * Keyed by Key.getValue(). JSONObject.put replaces an existing key, so the last setter wins;
     * for example, setEntity(entity) followed by setEntity(id, name, type) leaves the second id.
     */
    public final JSONObject properties;

    public MixpanelEventBuilder(MixpanelEvent event) {
        this.event = event;
        this.properties = new JSONObject();
    }

    public final void setAction(MixpanelAction action) {
        putProperty(MixpanelProperty.Key.Action, action.getValue());
    }

    public final void setEntity(MixpanelEntity entity) {
        // A null entity adds nothing. A missing context or context type puts null, and org.json
        // removes a key put with null, so any earlier ContextId, ContextName or ContextType is
        // dropped.
        if (entity != null) {
            putProperty(MixpanelProperty.Key.EntityId, entity.getEntityId());
            putProperty(MixpanelProperty.Key.EntityName, entity.getEntityName());
            putProperty(MixpanelProperty.Key.EntityType, entity.getEntityType().getValue());
            MixpanelContext entityContext = entity.getEntityContext();
            putProperty(MixpanelProperty.Key.ContextId, entityContext != null ? entityContext.getContextId() : null);
            MixpanelContext entityContext1 = entity.getEntityContext();
            putProperty(MixpanelProperty.Key.ContextName, entityContext1 != null ? entityContext1.getContextName() : null);
            String contextTypeValue = null;
            MixpanelContext entityContext2 = entity.getEntityContext();
            if (entityContext2 != null) {
                MixpanelProperty.Value contextType = entityContext2.getContextType();
                if (contextType != null) {
                    contextTypeValue = contextType.getValue();
                }
            }
            putProperty(MixpanelProperty.Key.ContextType, contextTypeValue);
        }
    }

    public final void setEntity(String entityId, String entityName, MixpanelProperty.Value entityType) {
        putProperty(MixpanelProperty.Key.EntityId, entityId);
        putProperty(MixpanelProperty.Key.EntityName, entityName);
        putProperty(MixpanelProperty.Key.EntityType, entityType.getValue());
    }

    public final void setPage(MixpanelPage page) {
        putProperty(MixpanelProperty.Key.Page, page.getValue());
    }

    public final void addProperties(MixpanelProperty... properties) {
        for (MixpanelProperty property : properties) {
            putProperty(property.getKey(), property.getValue());
        }
    }

    /**
     * JSONObject.put throws the checked JSONException, for example for a non-finite number.
     * sneakyThrow rethrows it unchanged, so callers need no throws clause.
     */
    public final void putProperty(MixpanelProperty.Key key, Object value) {
        try {
            properties.put(key.getValue(), value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void setSubpage(MixpanelSubpage subpage) {
        putProperty(MixpanelProperty.Key.Subpage, subpage.getValue());
    }

    public final void send() {
        try {
            ArrayList list = new ArrayList<>();
            Iterator<String> iterator = properties.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                list.add(key + " " + properties.get(key));
            }
            event.getValue();
            String joined = CollectionsKt.joinToString(list, ", ", "", "", -1, "...", null);
            if (StringsKt.isBlank(joined)) {
                joined = null;
            }
            if (joined != null) {
                ": ".concat(joined);
            }
            new Gson().fromJson(properties.toString(), Object.class);
            // When no user is signed in, senderId is put with null, so that key is left out of the
            // super properties.
            User user = CurrentUserManagement.INSTANCE.getCurrentUser();
            JSONObject eventJson = new JSONObject();
            eventJson.put("platform", "Forum Live");
            eventJson.put("senderId", user != null ? user.getUserId() : null);
            eventJson.put("eventId", EventDefaults.id);
            eventJson.put("eventName", EventDefaults.name);
            // The property is expected to be set before any event is sent; if it is not, send
            // fails with an uninitialized-property exception.
            SharedPreferences sharedPreferences = App.preferences;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            // Only the registration part of the stored profile is attached, as a Gson tree. If the
            // JSON is missing, parses to null, has no registration or fails to convert, the event
            // is still sent without "registration_".
            String profileJson = sharedPreferences.getString("MyProfilePrefs", null);
            if (profileJson != null) {
                ProfileInfo info = new Gson().fromJson(profileJson, ProfileInfo.class);
                if (info != null) {
                    ProfileInfo.Registration registration = info.getRegistration();
                    if (registration != null) {
                        JsonObject registrationJson;
                        try {
                            Gson gson = new Gson();
                            JsonTreeWriter writer = new JsonTreeWriter();
                            gson.toJson(registration, ProfileInfo.Registration.class, writer);
                            registrationJson = writer.get().getAsJsonObject();
                        } catch (Exception e) {
                            registrationJson = null;
                        }
                        if (registrationJson != null) {
                            eventJson.put("registration_", registrationJson);
                        }
                    }
                }
            }
            // Replace the stored super properties with the current event context
            MixpanelAPI mixpanel = Mixpanel.instance;
            // Clearing first keeps keys from an earlier send, such as a "registration_" whose
            // profile is now gone, from lingering in the new context.
            mixpanel.clearSuperProperties();
            mixpanel.registerSuperProperties(eventJson);
            FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
            String globalParameters = eventJson.toString();
            // The key is overwritten on every send, so a crash report carries the context of the
            // last event sent.
            reporter.setCustomKey("Global Parameters", globalParameters);
            MixpanelAPI tracker = Mixpanel.instance;
            String eventName = event.getValue();
            JSONObject props = properties;
            // Opting out suppresses only the track call; the super properties and the Crashlytics
            // key and log are still updated.
            if (!tracker.hasOptedOutTracking()) {
                tracker.track(eventName, props);
            }
            FirebaseCrashlytics logReporter = FirebaseCrashlytics.getInstance();
            // The event name is followed directly by the JSON text of the properties, with no
            // separator.
            String message = event.getValue() + properties;
            logReporter.log(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics erase the cast, so the original throwable is rethrown as it is; the
        // RuntimeException return type lets callers write "throw sneakyThrow(t)" so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
