/*
 * Defines thirteen shared constant instances that name categories of channel events, one per area
 * such as messages, polls, users, read and delivery state, metadata and counters, plus an
 * all-categories marker. The class has no constructor logic or fields of its own, so code holding
 * one of these constants can only tell it apart from the others by which constant it is.
 */
package app.channel.sync;

import app.calendar2.AppUtilsKt;

public final class ChannelEventCategory extends AppUtilsKt {
    /**
     * Every constant is built the same way with no arguments, so none carries data that tells it
     * apart from the rest; callers should compare against these exact instances rather than create
     * new ones.
     */
    public static final ChannelEventCategory categoryAll = new ChannelEventCategory();
    public static final ChannelEventCategory categoryMessage = new ChannelEventCategory();
    public static final ChannelEventCategory categoryChannel = new ChannelEventCategory();
    public static final ChannelEventCategory categoryPoll = new ChannelEventCategory();
    public static final ChannelEventCategory categoryUser = new ChannelEventCategory();
    public static final ChannelEventCategory categoryMention = new ChannelEventCategory();
    public static final ChannelEventCategory categoryReaction = new ChannelEventCategory();
    public static final ChannelEventCategory categoryRead = new ChannelEventCategory();
    public static final ChannelEventCategory categoryTyping = new ChannelEventCategory();
    public static final ChannelEventCategory categoryDelivery = new ChannelEventCategory();
    public static final ChannelEventCategory categoryOperator = new ChannelEventCategory();
    public static final ChannelEventCategory categoryMetadata = new ChannelEventCategory();
    public static final ChannelEventCategory categoryCounter = new ChannelEventCategory();
}
