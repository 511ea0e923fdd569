/*
 * Route with the fixed path followed_participants, offered as FOLLOWED_PARTICIPANTS. It carries no
 * arguments, so all instances are equal and hash to the same constant.
 */
package app.compose.screens;

public final class FollowedParticipantsRoute extends NavRoute {
    public static final FollowedParticipantsRoute FOLLOWED_PARTICIPANTS = new FollowedParticipantsRoute("followed_participants");

    public FollowedParticipantsRoute(String s) {
        super(s);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FollowedParticipantsRoute)) return false;
        // Equality depends only on the class, not on the route string.
        return true;
    }

    @Override
    public final int hashCode() {
        return 712826980;
    }

    @Override
    public final String toString() {
        return "FollowedParticipants";
    }
}
