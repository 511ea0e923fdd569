/*
 * Adapts one AgendaItem, seen from one user's side, to SessionInfo. Color and subtitle depend on
 * the role UtilsKt.findRoleForUser returns for that user; type, cancellation and texts come
 * straight from the item. start and getEnd parse the item's date strings with a primary, then a
 * fallback, TimeDateUtils format and convert them into the item's own zone. They fall back to
 * LocalDateTime.MIN and MAX, and getTimeRange formats both.
 */
package app.calendar.ui;

import com.galnotro.forumevents.R;
import com.galnotro.forumevents.data.models.TimeDateUtils;
import com.galnotro.forumevents.data.models.UtilsKt;
import com.galnotro.models_library.AgendaItem;
import com.galnotro.models_library.Event;
import com.galnotro.models_library.Role;

import app.compose2.SessionInfo;
import app.compose2.SessionLevel;
import kotlin.jvm.internal.Intrinsics;
import j.y2_2;
import jg.AppProvider;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class AgendaItemCalendarEntry implements SessionInfo {
    public final AgendaItem agendaItem;
    public final String userId;

    /**
     * Both arguments are required; a null throws before any field is set.
     */
    public AgendaItemCalendarEntry(AgendaItem agendaItem, String userId) {
        Intrinsics.checkNotNullParameter(agendaItem, "agendaItem");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.agendaItem = agendaItem;
        this.userId = userId;
    }

    @Override
    public String getRoleColor() {
        // Null when the user has no role on this item.
        Role role = UtilsKt.findRoleForUser(this.agendaItem, this.userId);
        if (role != null) {
            return role.getColor();
        }
        return null;
    }

    @Override
    public SessionLevel getType() {
        AgendaItem agendaItem = this.agendaItem;
        // Checked in order: an entity type exactly "Bilateral" wins. Otherwise a record type that
        // lowercases to "personal_entry", such as "Personal_Entry", gives PERSONAL_ENTRY. Anything
        // else, including a null record type, is EVENT.
        return agendaItem.getEntityType() != null && Intrinsics.areEqual(agendaItem.getEntityType(), "Bilateral") ? SessionLevel.BILATERAL : Intrinsics.areEqual(agendaItem.getRecordType() != null ? agendaItem.getRecordType().toLowerCase(Locale.ROOT) : null, "personal_entry") ? SessionLevel.PERSONAL_ENTRY : SessionLevel.EVENT;
    }

    @Override
    public uo.h_2 getBadge() {
        // No badge is ever provided.
        return null;
    }

    @Override
    public String getSubtitle() {
        AgendaItem agendaItem = this.agendaItem;
        Role role = UtilsKt.findRoleForUser(agendaItem, this.userId);
        // Null when a role exists, pp.k_2.t0 accepts its status against "Confirmed" and its type
        // against "Add to Agenda", and no signup is required. Otherwise a cancelled item shows the
        // localized cancelled text, then the role's message, or null when there is no role.
        String _message = (role != null && pp.k_2.t0(role.getStatus(), "Confirmed") && pp.k_2.t0(role.getType(), "Add to Agenda") && !agendaItem.getSignupRequired()) ? null : agendaItem.getCancelled() ? AppProvider.getApp().getApplicationContext().getResources().getString(R.string.cancelled) : role == null ? null : role.getMessage();
        // Locale.ROOT keeps the uppercasing independent of the device language.
        String msg_uc = _message == null ? null : _message.toUpperCase(Locale.ROOT);
        return msg_uc;
    }

    @Override
    public String getLocation() {
        return this.agendaItem.getFullLocation();
    }

    @Override
    public String getTimeRange() {
        DateTimeFormatter formatter = CycledLeScanner.timeFormatter;
        // Both ends are parsed again on every call; an unparseable side is formatted from its MIN
        // or MAX fallback.
        return y2_2.l(formatter.format(start()), " - ", formatter.format(getEnd()));
    }

    @Override
    public String getTitle() {
        return this.agendaItem.getName();
    }

    @Override
    public LocalDateTime getEnd() {
        AgendaItem agendaItem = this.agendaItem;
        TimeDateUtils.Companion companion = TimeDateUtils.Companion;
        String endDatetime = agendaItem.getEndDatetime();
        String timezone = agendaItem.getTimezone();
        String timezoneOffset = agendaItem.getTimezoneOffset();
        String recordType = agendaItem.getRecordType();
        String type = agendaItem.getType();
        Event event = agendaItem.getEvent();
        LocalDateTime time = null;
        Date date;
        if (endDatetime != null) {
            try {
                date = companion.getDateFormat(timezone, timezoneOffset, recordType, type, event).parse(endDatetime);
            } catch (Exception e) {
                // Falls back to the alternate format when the primary one cannot parse the value.
                try {
                    date = companion.getFallbackDateFormat(timezone, timezoneOffset, recordType, type, event).parse(endDatetime);
                } catch (Exception ignored) {
                    date = null;
                }
            }
        } else {
            date = null;
        }
        if (date != null) {
            Instant instant = date.toInstant();
            if (instant != null) {
                // The item's own zone comes first; only when it is missing does the device default
                // zone decide the wall-clock value.
                TimeZone zone = UtilsKt.getTimeZone(agendaItem);
                ZoneId zoneId;
                if (zone == null || (zoneId = zone.toZoneId()) == null) {
                    zoneId = ZoneId.systemDefault();
                }
                ZonedDateTime zonedTime = instant.atZone(zoneId);
                if (zonedTime != null) {
                    time = zonedTime.toLocalDateTime();
                }
            }
        }
        if (time == null) {
            // A missing or unparseable end becomes LocalDateTime.MAX instead of null, so it
            // compares after every real end time.
            time = LocalDateTime.MAX;
        }
        return time;
    }

    @Override
    public boolean isCancelled() {
        String status = this.agendaItem.getStatus();
        // Reads the status string, not getCancelled as getSubtitle does; a null status counts as
        // not cancelled.
        return status != null ? pp.k_2.t0(status, "Cancelled") : false;
    }

    @Override
    public String id() {
        return this.agendaItem.getId();
    }

    @Override
    public LocalDateTime start() {
        // Mirrors getEnd for the start string, but its fallback is LocalDateTime.MIN, so a missing
        // start compares before every real one.
        AgendaItem agendaItem = this.agendaItem;
        TimeDateUtils.Companion companion = TimeDateUtils.Companion;
        String startDatetime = agendaItem.getStartDatetime();
        String timezone = agendaItem.getTimezone();
        String timezoneOffset = agendaItem.getTimezoneOffset();
        String recordType = agendaItem.getRecordType();
        String type = agendaItem.getType();
        Event event = agendaItem.getEvent();
        LocalDateTime time = null;
        Date date;
        if (startDatetime != null) {
            try {
                date = companion.getDateFormat(timezone, timezoneOffset, recordType, type, event).parse(startDatetime);
            } catch (Exception e) {
                // Falls back to the alternate format when the primary one cannot parse the value.
                try {
                    date = companion.getFallbackDateFormat(timezone, timezoneOffset, recordType, type, event).parse(startDatetime);
                } catch (Exception ignored) {
                    date = null;
                }
            }
        } else {
            date = null;
        }
        if (date != null) {
            Instant instant = date.toInstant();
            if (instant != null) {
                TimeZone zone = UtilsKt.getTimeZone(agendaItem);
                ZoneId zoneId;
                if (zone == null || (zoneId = zone.toZoneId()) == null) {
                    zoneId = ZoneId.systemDefault();
                }
                ZonedDateTime zonedTime = instant.atZone(zoneId);
                if (zonedTime != null) {
                    time = zonedTime.toLocalDateTime();
                }
            }
        }
        if (time == null) {
            time = LocalDateTime.MIN;
        }
        return time;
    }
}
