/*
 * Parses a received MCNT command into two lists of per-channel counts. The constructor walks
 * "group_channels" and "open_channels" and keeps only the entries whose required fields are
 * present. Other entries are skipped without error, so the lists can be shorter than the arrays,
 * or empty.
 */
package app.command;

import app.command.model.CommandType;
import app.json.JsonObject2;
import net.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class MemberCountCommand extends ReceiveSBCommand {
    /**
     * Holds GroupChannelMemberCountData in array order.
     */
    public final ArrayList groupChannels;
    /**
     * Holds OpenChannelMemberCountData in array order.
     */
    public final ArrayList openChannels;

    public MemberCountCommand(String str) {
        super(CommandType.MCNT, str, false);
        Iterable jsonArray = JsonUtils.getJsonArray(this.json, "group_channels");
        ArrayList arrayList = new ArrayList();
        Iterator it = jsonArray.iterator();
        while (true) {
            // Reset to null on each pass, so an entry that fails a check is never added using the
            // previous entry's data.
            GroupChannelMemberCountData groupChannelMemberCountData = null;
            if (!it.hasNext()) {
                break;
            }
            // Each element is cast to JsonObject2, so the array must hold objects.
            JsonObject2 jsonObject2 = (JsonObject2) it.next();
            String string = JsonUtils.getString(jsonObject2, "channel_url");
            if (string != null) {
                Long longOrNull = JsonUtils.getLongOrNull(jsonObject2, "ts");
                if (longOrNull != null) {
                    long longValue = longOrNull.longValue();
                    groupChannelMemberCountData = new GroupChannelMemberCountData(jsonObject2, string, longValue);
                }
            }
            if (groupChannelMemberCountData != null) {
                arrayList.add(groupChannelMemberCountData);
            }
        }
        this.groupChannels = arrayList;
        Iterable<JsonObject2> jsonArray2 = JsonUtils.getJsonArray(this.json, "open_channels");
        ArrayList arrayList2 = new ArrayList();
        for (JsonObject2 jsonObject22 : jsonArray2) {
            String string2 = JsonUtils.getString(jsonObject22, "channel_url");
            OpenChannelMemberCountData openChannelMemberCountData = null;
            if (string2 != null) {
                Long longOrNull2 = JsonUtils.getLongOrNull(jsonObject22, "ts");
                if (longOrNull2 != null) {
                    // Open channels also need an integer participant count. For example,
                    // {"channel_url":"c","ts":5} without it is dropped, while adding
                    // "participant_count":3 keeps it.
                    Integer intOrNull = JsonUtils.getIntOrNull(jsonObject22, "participant_count");
                    if (intOrNull != null) {
                        openChannelMemberCountData = new OpenChannelMemberCountData(jsonObject22, string2, longOrNull2.longValue(), intOrNull.intValue());
                    }
                }
            }
            if (openChannelMemberCountData != null) {
                arrayList2.add(openChannelMemberCountData);
            }
        }
        this.openChannels = arrayList2;
    }
}
