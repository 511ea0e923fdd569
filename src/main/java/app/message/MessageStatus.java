/*
 * Lists the six states a message can be in, each paired with the lowercase string that getValue
 * returns.
 */
package app.message;

import com.bumptech.glide.c_2;

public enum MessageStatus {
    NONE("none"),
    PENDING("pending"),
    FAILED("failed"),
    SUCCEEDED("succeeded"),
    CANCELED("canceled"),
    SCHEDULED("scheduled");
    public static final MessageStatusCompanion Companion = new MessageStatusCompanion();
    private final String value;

    MessageStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * FileMessage.getCreateParams checks this to decide whether to return its create params.
     */
    public final boolean isFromServer$sendbird_release() {
        return c_2.R1(new MessageStatus[]{SUCCEEDED, SCHEDULED}).contains(this);
    }
}
