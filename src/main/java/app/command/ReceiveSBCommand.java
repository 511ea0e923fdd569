package app.command;

import app.log.Logger2;
import lifecycle.GsonHolder;
import net.JsonUtils;
import nk.Command;
import nk.CommandType;
import request.MultiHandler;
import wl.JsonObject2;

import kotlin.NoWhenBranchMatchedException;

/**
 * Base for commands built from a received payload. The payload is parsed once here, and the
 * resulting object is shared with subclasses and with unreadCountCommand.
 */
public abstract class ReceiveSBCommand implements Command {

    public final CommandType commandType;
    public String payload;
    public final boolean fromFallbackApi;
    /**
     * The payload's JSONObject. Will be reused in subclasses.
     */
    public final JsonObject2 json;

    /**
     * This is set to the req_id property in payload by default.
     * This property will be set to the value of request_id property in payload
     * if needed, such as when the command requires an ack (see {@link #fillRequestId()}).
     */
    public String requestId;

    public final ReceiveUnreadCountCommand unreadCountCommand;

    public ReceiveSBCommand(CommandType commandType, String payload, boolean fromFallbackApi) {
        fp.a_2.u(commandType, "commandType");
        fp.a_2.u(payload, "payload");
        this.commandType = commandType;
        this.payload = payload;
        this.fromFallbackApi = fromFallbackApi;

        JsonObject2 json;
        // Any parse failure yields an empty object, so json is never null and the lookups below
        // fall back to null or defaults.
        try {
            json = MultiHandler.parseJsonString(payload).asJsonObject();
        }
        catch (Exception e) {
            json = new JsonObject2();
        }
        JsonObject2 json2 = json;
        this.json = json2;

        // requestId starts as req_id and is null when the payload has no req_id.
        String reqId = JsonUtils.getStringOrNull(json, "req_id");
        this.requestId = reqId;

        // Built only when the payload carries an unread_cnt key. It wraps this same json object,
        // so later edits to json show up there too.
        this.unreadCountCommand = json.members.containsKey("unread_cnt") ? new ReceiveUnreadCountCommand(json) : null;
    }

    public final String getRequestIdInPayload() {
        // Returns an empty string when request_id is absent, so callers test the length rather
        // than null.
        return JsonUtils.getStringOrDefault(json, "request_id", "");
    }

    public boolean isMessageCommand() {
        CommandType commandType = this.commandType;
        // Every command type is listed explicitly. A type added to CommandType without a case here
        // falls to default and throws.
        switch (commandType) {
            case MESG:
            case FILE:
            case ADMM:
            case BRDM:
            case MEDI:
            case AEDI:
            case FEDI:
            case PEDI:
            case MRCT:
            case READ:
            case DLVR:
            case SYEV:
            case DELM:
            case MTHD:
            case VOTE:
                return true;
            case LOGI:
            case MCNT:
            case USEV:
            case EROR:
            case ENTR:
            case EXIT:
            case MACK:
            case TPST:
            case TPEN:
            case PING:
            case PONG:
            case EXPR:
            case UNRD:
                return false;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Logs the command, then keeps the requestId if it is already set.
     * Otherwise, if the command is an AckRequired command and the payload contains a request_id property,
     * changes the req_id property in the payload and requestId property to the value of the
     * request_id property.
     */
    public final void fillRequestId() {
        CommandType commandType = this.commandType;
        Logger2.dev("command: [" + commandType + "], ackRequired: " + commandType.isAckRequired() + ", req_id: " + requestId + ", request_id: " + getRequestIdInPayload());

        String requestId = this.requestId;
        // A non-empty req_id always wins, and request_id is then ignored.
        if (requestId != null && requestId.length() != 0) {
            return;
        }
        if (commandType.isAckRequired() && getRequestIdInPayload().length() > 0) {
            String requestIdInPayload = getRequestIdInPayload();

            JsonObject2 json = this.json;
            // json is changed first and then serialized again, so payload and json stay in step.
            json.addProperty("req_id", requestIdInPayload);

            String payload = GsonHolder.gson.toJson(json);
            fp.a_2.t(payload, "gson.toJson(json)");
            this.payload = payload;

            // requestId ends up equal to the request_id written into req_id above.
            this.requestId = getRequestIdInPayload();
        }
    }

    @Override
    public String toString() {
        CommandType commandType = this.commandType;
        String payload = this.payload;
        boolean fromFallbackApi = this.fromFallbackApi;
        String requestId = this.requestId;
        String requestIdInPayload = getRequestIdInPayload();
        ReceiveUnreadCountCommand unreadCountCommand = this.unreadCountCommand;

        StringBuilder m1 = new StringBuilder("ReceiveSBCommand(");
        m1.append("commandType=");
        m1.append(commandType);
        m1.append(", payload='");
        m1.append(payload);
        m1.append("', fromFallbackApi=");
        m1.append(fromFallbackApi);
        m1.append(", requestId=");
        m1.append(requestId);
        m1.append(", requestIdInPayload='");
        m1.append(requestIdInPayload);
        m1.append("', unreadCountCommand=");
        m1.append(unreadCountCommand);
        m1.append(")");

        return m1.toString();
    }
}
