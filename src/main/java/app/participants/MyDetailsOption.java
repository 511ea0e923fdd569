/*
 * Value holder for one details row: a title resource id, an optional subtitle string and the
 * ActionId it triggers, compared, hashed and printed field by field.
 */
package app.participants;

import kotlin.jvm.internal.Intrinsics;

public final class MyDetailsOption {
    public final int titleResId;
    public final String subtitleData;
    public final ActionId actionId;

    public MyDetailsOption(int titleResId, String subtitleData, ActionId actionId) {
        this.titleResId = titleResId;
        this.subtitleData = subtitleData;
        this.actionId = actionId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MyDetailsOption)) {
            return false;
        }
        MyDetailsOption myDetailsOption = (MyDetailsOption) other;
        // actionId is compared by reference, while subtitleData goes through Intrinsics.areEqual,
        // so two null subtitles count as equal.
        if (this.titleResId != myDetailsOption.titleResId || !Intrinsics.areEqual(this.subtitleData, myDetailsOption.subtitleData) || this.actionId != myDetailsOption.actionId) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = Integer.hashCode(this.titleResId) * 31;
        String str = this.subtitleData;
        // A null subtitle adds 0 but actionId must not be null here; for titleResId 1, no subtitle
        // and an actionId hashing to h the result is (1*31+0)*31+h = 961+h.
        return this.actionId.hashCode() + ((hashCode + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    public String toString() {
        int i = this.titleResId;
        String str = this.subtitleData;
        ActionId actionId = this.actionId;
        StringBuilder sb = new StringBuilder();
        sb.append("MyDetailsOption(titleResId=");
        sb.append(i);
        sb.append(", subtitleData=");
        sb.append(str);
        sb.append(", actionId=");
        sb.append(actionId);
        sb.append(")");
        return sb.toString();
    }
}
