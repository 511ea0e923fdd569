/*
 * Reads a notification filter's id, name and default flag from JSON, with 0, empty and false as
 * fallbacks. customType is wrapped by AppUtilsKt.lazyOf around a DispatchLambda, so it is computed
 * on the first getValue(), which toString triggers.
 */
package app.channel;

import app.calendar2.AppUtilsKt;
import app.lambda2.DispatchLambda;
import app.kotlin.util.Intrinsics;
import strings.StringUtils;
import net.JsonUtils;
import func.Lazy;
import json.JsonObject2;

public final class NotificationFilter {
    public final long id;
    public final String name;
    public final boolean isDefault;
    public final Lazy customType;

    public NotificationFilter(JsonObject2 obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        this.id = JsonUtils.getLong(obj, "id", 0L);
        this.name = JsonUtils.getString(obj, "name", "");
        this.isDefault = JsonUtils.getBoolean(obj, "is_default", false);
        this.customType = AppUtilsKt.lazyOf(new DispatchLambda(29, this));
    }

    @Override
    public final String toString() {
        return StringUtils.finishToString(new StringBuilder("NotificationFilter(id='").append(this.id).append("', name='").append(this.name)
            .append("', isDefault=").append(this.isDefault).append(", customType="), (String)this.customType.getValue(), ')');
    }
}
