/*
 * Immutable page of messages with two optional flags, hasNext and isContinuous, where null means
 * unset. Equality and hashing cover all three fields, while the string form reports only the
 * message count.
 */
package app.cache.message;

import java.util.List;
import java.util.Objects;

public final class MessageListPage {

    /**
     * This list must be non-null, because hashCode and toString dereference it directly; equals
     * tolerates null through Objects.equals.
     */
    public final List messages;
    public final Boolean hasNext;

    public final Boolean isContinuous;

    public MessageListPage(List messages, Boolean hasNext, Boolean isContinuous) {
        this.messages = messages;
        this.hasNext = hasNext;
        this.isContinuous = isContinuous;
    }

    // Bit 2 of defaultsMask means hasNext was left at its default (null)
    public MessageListPage(List messages, Boolean hasNext, int defaultsMask) {
        // Example: a defaultsMask of 2 or 3 discards the given hasNext and stores null, while a
        // mask of 0 keeps it. This constructor always leaves isContinuous null.
        this(messages, (defaultsMask & 2) != 0 ? null : hasNext, null);
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MessageListPage)) {
            return false;
        } else {
            MessageListPage page = (MessageListPage) other;
            if (!Objects.equals(this.messages, page.messages)) {
                return false;
            } else if (!Objects.equals(this.hasNext, page.hasNext)) {
                return false;
            } else if (!Objects.equals(this.isContinuous, page.isContinuous)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = this.messages.hashCode();
        int continuousHash = 0;
        // The hash combines as (messages * 31 + hasNext) * 31 + isContinuous. A null flag
        // contributes 0, which matches the null-tolerant comparison in equals.
        result = result * 31 + (this.hasNext == null ? 0 : this.hasNext.hashCode());
        result *= 31;
        Boolean continuous = this.isContinuous;
        if (continuous != null) {
            continuousHash = continuous.hashCode();
        }

        return result + continuousHash;
    }

    @Override
    public final String toString() {
        List messages = this.messages;
        // Only the size is printed, not the message contents, for example "messages: 3, hasNext:
        // null, isContinuous: true".
        return "messages: " + messages.size() + ", hasNext: " + this.hasNext + ", isContinuous: " + this.isContinuous;
    }
}
