/*
 * A coroutine body that computes one float offset from the map of sessions to placements in
 * eventsState and passes it to onResult. It does nothing when the map is empty. When the dates of
 * startTime and startDate pass the fp.a_2.k test, the offset comes from offset and itemSize.
 * Otherwise it is the y of the placement that belongs to the session with the earliest start, or 0
 * when there is none.
 */
package app.ui.components;

import com.google.android.gms.internal.measurement.l3_2;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.Continuation;

import app.state.g1_2;

import app.compose2.SessionInfo;

public final class NearestEventOffsetEffect extends ap.i_2 implements gp.e_2 {
    public final ZonedDateTime startTime;
    public final LocalDateTime startDate;
    public final float offset;
    public final float itemSize;
    public final gp.c_2 onResult;
    public final g1_2 eventsState;

    public NearestEventOffsetEffect(ZonedDateTime startTime, LocalDateTime startDate, float offset, float itemSize, gp.c_2 onResult, g1_2 eventsState, Continuation continuation) {
        super(2, continuation);
        this.startTime = startTime;
        this.startDate = startDate;
        this.offset = offset;
        this.itemSize = itemSize;
        this.onResult = onResult;
        this.eventsState = eventsState;
    }

    /**
     * Builds a copy that carries all six captured values under the new continuation; the scope
     * argument is not kept.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ZonedDateTime zonedDateTime = this.startTime;
        LocalDateTime localDateTime = this.startDate;
        return new NearestEventOffsetEffect(zonedDateTime, localDateTime, this.offset, this.itemSize, this.onResult, this.eventsState, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        NearestEventOffsetEffect effect = (NearestEventOffsetEffect) create((rp.z_2) value, (Continuation) completion);
        uo.p_2 unit = uo.p_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        zo.a_2 coroutineSingletons = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(value);
        g1_2 state = this.eventsState;
        if (!((Map) state.getValue()).isEmpty()) {
            // Both values are reduced to dates before the test, so the time of day plays no part
            // in choosing the branch.
            LocalDate localDate = this.startTime.toLocalDate();
            LocalDate startDateLocal = this.startDate.toLocalDate();
            // 0 stays as the result when no session has a start, or when the earliest session has
            // no placement.
            float result = 0.0f;
            if (fp.a_2.k(localDate, startDateLocal)) {
                // Here offset minus itemSize goes to yg.b_2.i together with 0; for example, offset
                // 120 and itemSize 40 pass 80 and 0.
                result = yg.b_2.i(this.offset - this.itemSize, 0.0f);
            } else {
                Iterable<SessionInfo> keys = ((Map) state.getValue()).keySet();
                ArrayList<SessionInfo> list = new ArrayList<>();
                // Sessions whose start is null are dropped, so the compareTo calls below never
                // receive a null start.
                for (SessionInfo session : keys) {
                    if (session.start() != null) {
                        list.add(session);
                    }
                }
                // pick the session with the earliest start
                Iterator<SessionInfo> iterator = list.iterator();
                SessionInfo item;
                if (!iterator.hasNext()) {
                    item = null;
                } else {
                    item = iterator.next();
                    if (iterator.hasNext()) {
                        Comparable comparable = item.start();
                        fp.a_2.r(comparable);
                        do {
                            SessionInfo next = iterator.next();
                            Comparable nextStart = next.start();
                            fp.a_2.r(nextStart);
                            // Only a strictly earlier start replaces the current pick, so among
                            // equal starts the first one met in keySet order wins; starts of
                            // 10:00, 09:00 and 09:00 pick the second session.
                            if (comparable.compareTo(nextStart) > 0) {
                                item = next;
                                comparable = nextStart;
                            }
                        } while (iterator.hasNext());
                    }
                }

                SessionInfo closest = item;
                if (closest != null) {
                    UIEventPlacementData placementData = (UIEventPlacementData) ((Map) state.getValue()).get(closest);
                    // The int y is boxed as a Float; a session with no map entry leaves this null,
                    // and the result stays 0.
                    Float nearestEventY = placementData != null ? new Float(placementData.y) : null;
                    if (nearestEventY != null) {
                        result = nearestEventY;
                    }
                }
            }

            gp.c_2 onResult = this.onResult;
            // When onResult is null, the computed value is simply dropped.
            if (onResult != null) {
                onResult.invoke(new Float(result));
            }
        }

        return uo.p_2.a;
    }
}
