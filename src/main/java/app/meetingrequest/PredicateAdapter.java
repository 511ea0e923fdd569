/*
 * Lets a ChannelActionHandler act as a java.util.function.Predicate: test passes the element to
 * the stored handler and unboxes the Boolean it returns, throwing on null.
 */
package app.meetingrequest;

import app.channel.sync.ChannelActionHandler;

import java.util.function.Predicate;

public final class PredicateAdapter implements Predicate {
    public final gp.c_2 function;

    public PredicateAdapter(ChannelActionHandler channelActionHandler) {
        this.function = channelActionHandler;
    }

    @Override
    public final boolean test(Object obj) {
        return ((Boolean) this.function.invoke(obj)).booleanValue();
    }
}
