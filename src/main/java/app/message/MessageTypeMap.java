/*
 * Maps MessageType ordinals to case numbers: USER_MESSAGE to 1, FILE_MESSAGE to 2, ADMIN_MESSAGE
 * to 3, and every other constant to the array's default 0.
 */
package app.message;

import app.cache.message.MessageType;

public abstract class MessageTypeMap {
    public static final int[] $SwitchMap$app$cache$message$MessageType;

    static {
        int[] ordinals = new int[MessageType.values().length];
        ordinals[MessageType.USER_MESSAGE.ordinal()] = 1;
        ordinals[MessageType.FILE_MESSAGE.ordinal()] = 2;
        ordinals[MessageType.ADMIN_MESSAGE.ordinal()] = 3;
        $SwitchMap$app$cache$message$MessageType = ordinals;
    }
}
