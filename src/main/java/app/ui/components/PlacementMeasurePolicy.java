/*
 * For each session in placementsState, this finds the matching measurable among the children,
 * passes it a value built from the stored width and height, and pairs the session with what comes
 * back. The list of pairs and the state then go, inside a LazyContentLambda, to measureScope.i
 * along with the reported size.
 */
package app.ui.components;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import app.lambdas.LazyContentLambda;

import app.compose2.SessionInfo;

import app.state.g1_2;

public final class PlacementMeasurePolicy implements s1.n0_2 {
    public final float spacing;
    public final g1_2 placementsState;

    public PlacementMeasurePolicy(float spacing, g1_2 placementsState) {
        this.spacing = spacing;
        this.placementsState = placementsState;
    }

    @Override
    public final s1.o0_2 c(s1.p0_2 measureScope, List list, long constraints) {
        fp.a_2.u(measureScope, "$this$MeasurePolicy");
        fp.a_2.u(list, "measurables");
        g1_2 writableState = this.placementsState;
        Map map = (Map) writableState.getValue();
        ArrayList result = new ArrayList<>(map.size());
        Iterator iterator = map.entrySet().iterator();
        // Each map entry needs a measurable whose b() matches its key under fp.a_2.k. The first
        // match is used, and an entry with no match ends measuring with a NoSuchElementException.
        outer: while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            SessionInfo key = (SessionInfo) entry.getKey();
            UIEventPlacementData placementData = (UIEventPlacementData) entry.getValue();
            Iterator measurableIterator = list.iterator();
            while (true) {
                if (measurableIterator.hasNext()) {
                    Object measurable = measurableIterator.next();
                    if (fp.a_2.k(((s1.m0_2) measurable).b(), key)) {
                        int width = placementData.width;
                        int height = placementData.height;
                        // Width and height each appear twice in the n2.a_2.a call, taken straight
                        // from the stored placement.
                        s1.b1_2 placeable = ((s1.m0_2) measurable).t(n2.a_2.a(width, width, height, height));
                        result.add(new uo.h_2(key, placeable));
                        continue outer;
                    }
                } else {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
            }
        }
        int maxWidth = n2.a_2.i(constraints);
        // The reported height is 24 times what j0 returns for spacing; if j0 gave 10, it would be
        // 240.
        int height = measureScope.j0(spacing) * 24;
        LazyContentLambda runnable = new LazyContentLambda(result, writableState, 6);
        return measureScope.i(maxWidth, height, vo.u_2.a, runnable);
    }
}
