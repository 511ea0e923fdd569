/*
 * Maps a string to the first MentionType constant whose value StringUtils.matches pairs with it.
 */
package app.message;

import text.StringUtils;

public final class EnumValueLookup {
    public static MentionType fromValue(String str) {
        MentionType mentionType;
        MentionType[] mentionTypeArrValues = MentionType.values();
        int length = mentionTypeArrValues.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                mentionType = null;
                break;
            }
            mentionType = mentionTypeArrValues[i];
            if (StringUtils.matches(mentionType.getValue(), str)) {
                break;
            }
            i++;
        }
        // The loop leaves mentionType null when nothing matches, so an unknown string yields USERS
        // rather than null.
        return mentionType == null ? MentionType.USERS : mentionType;
    }
}
