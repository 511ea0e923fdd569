/*
 * Sends queued requests for each channel strictly in insertion order. enqueue2 appends to that
 * channel's queue and calls processNext, which examines only the head item and sends it only once
 * its command is set, so later items wait behind it. While sendingFlags marks a channel as
 * sending, processNext returns early. The flag is reset when the head is absent or not ready. A
 * ready command goes to the channel manager's request queue with a SendCommandResultHandler, whose
 * callback is a SwitchLambda over the item, this queue and the channel.
 */
package app.cache.message;

import app.broadcast.ChannelManager;
import app.channel.BaseChannel;
import app.channel.OpenChannel;
import app.command.FileMessageCommand;
import app.core2.AppContext;
import app.lambdas.SwitchLambda;
import app.log.Logger2;
import net.ConnectionHandler;
import net.RequestSender;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class OrderedSendQueue {
    public final AppContext context;
    public final ChannelManager channelManager;
    /**
     * Queues are keyed by the channel object itself, so lookups depend on how BaseChannel defines
     * equality.
     */
    public final ConcurrentHashMap<BaseChannel, ConcurrentLinkedQueue<RequestItem>> queuesByChannel = new ConcurrentHashMap<>();
    /**
     * processNext sets TRUE here before sending and resets it to FALSE when the head item is
     * missing or has no command.
     */
    public final ConcurrentHashMap<BaseChannel, Boolean> sendingFlags = new ConcurrentHashMap<>();

    public OrderedSendQueue(AppContext context, ChannelManager cm) {
        this.context = context;
        this.channelManager = cm;
    }

    public final void enqueue2(BaseChannel channel, RequestItem item) {
        Logger2.dev("enqueue(channelUrl: " + channel.getUrl() + ", item: " + item + ")");
        ConcurrentLinkedQueue<RequestItem> queue = this.queuesByChannel.get(channel);
        if (queue == null) {
            queue = new ConcurrentLinkedQueue<>();
            // putIfAbsent settles a race between two callers creating a queue for the same
            // channel: the loser adopts the winner's queue, so neither item is lost.
            ConcurrentLinkedQueue<RequestItem> existing = this.queuesByChannel.putIfAbsent(channel, queue);
            if (existing != null) {
                queue = existing;
            }
        }

        // Locking the queue keeps add, remove and the peek-then-remove in processNext from
        // interleaving.
        synchronized (queue) {
            queue.add(item);
        }

        // Every enqueue attempts a send; processNext returns early if a send is already marked or
        // the head is not ready.
        this.processNext(channel);
    }

    public final void remove2(BaseChannel channel, RequestItem item) {
        Logger2.dev("remove(channelUrl: " + channel.getUrl() + ", item: " + item + ")");
        ConcurrentLinkedQueue<RequestItem> queue = this.queuesByChannel.get(channel);
        if (queue != null) {
            synchronized (queue) {
                // The item is removed wherever it sits, not only at the head, and no send is
                // triggered afterwards.
                queue.remove(item);
            }
        }

    }

    /**
     * Synchronized on this, so checking and setting sendingFlags is atomic across all channels.
     */
    public synchronized void processNext(BaseChannel channel) {
        Boolean sending = Boolean.TRUE;
        if (Objects.equals(this.sendingFlags.get(channel), sending)) {
            Logger2.dev("sendFileMessageWithOrder: return early because it's already sending");
            return;
        }
        this.sendingFlags.put(channel, sending);
        ConcurrentLinkedQueue<RequestItem> queue = this.queuesByChannel.get(channel);
        if (queue == null) {
            Logger2.dev("sendFileMessageWithOrder: return early because the queue for the corresponding channel URL does not exist");
            return;
        }
        RequestItem item;
        FileUploadTask uploadTask;
        synchronized (queue) {
            // The head is only peeked, not removed, so an item still waiting for its upload keeps
            // its place.
            item = queue.peek();
            StringBuilder stringBuilder = new StringBuilder("sendFileMessageWithOrder: peeked: ").append(item).append(", ");
            uploadTask = null;
            String details;
            if (item != null) {
                details = new StringBuilder("reqId=").append(item.request.message.getRequestId()).append(", Ready=")
                        .append(item.command != null).toString();
            } else {
                details = null;
            }

            Logger2.dev(stringBuilder.append(details).toString());
            // Example: if a file still uploading is queued first and a text second, the text waits
            // until the file's command is set, because only the head is examined.
            if ((item != null ? item.command : null) == null) {
                Logger2.dev("sendFileMessageWithOrder: command is null. waiting for upload to complete. " + item);
                this.sendingFlags.put(channel, Boolean.FALSE);
                return;
            }

            // The ready item leaves the queue before its send starts, so the next processNext call
            // moves on to the following item.
            queue.remove(item);
        }

        FileMessageCommand command = item.command;
        if (command == null) {
            return;
        }

        // The callback is built over the item, this queue and the channel, and
        // SendCommandResultHandler runs it when the send result arrives.
        SwitchLambda callback = new SwitchLambda(item, this, channel, 7);

        // With useFallbackApi set, the command's executor becomes a FileUploadTask that records
        // whether the request's channel is an OpenChannel; otherwise executor is set to null.
        if (item.useFallbackApi) {
            BaseChannel requestChannel = item.request.channel;
            boolean isOpenChannel = requestChannel instanceof OpenChannel;
            uploadTask = new FileUploadTask(this, command, isOpenChannel);
        }

        command.executor = uploadTask;

        ChannelManager manager = this.channelManager;
        // requestQueue is cast to ConnectionHandler, so the manager must hold that implementation
        // or a ClassCastException is thrown.
        RequestSender requestQueue = manager.requestQueue;
        ((ConnectionHandler) requestQueue).sendCommand(true,
                command,
                new SendCommandResultHandler(command, manager, channel, callback));
    }
}
