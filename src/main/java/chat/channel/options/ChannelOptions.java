/*
 * Holds the settings for one channel query: the context and channel manager it was given, plus
 * values copied field by field from a query parameter object. After construction only active,
 * cursor and syncing can change. active starts true, while cursor and syncing keep the Java
 * defaults of null and false.
 */
package chat.channel.options;

import app.broadcast.v_2;

import java.util.List;

import app.core2.n_2;

import app.cache.query.m_2;

public final class ChannelOptions {
    public final n_2 context;
    public final v_2 channelManager;
    public boolean active;
    public final boolean isPublic;
    public final boolean isHidden;
    public final int maxMembers;
    public final long createdAt;
    public final long updatedAt;
    public final String name;
    public final String coverUrl;
    public final String data;
    public final SortKey sortKey;
    public final boolean isEphemeral;
    public final List memberIds;
    public String cursor;
    public boolean syncing;

    public ChannelOptions(n_2 context, v_2 channelManager, m_2 queryParams) {
        fp.a_2.u(context, "context");
        fp.a_2.u(channelManager, "channelManager");
        this.context = context;
        this.channelManager = channelManager;

        // Initialize properties with values from queryParams
        this.active = true;
        // queryParams is not passed to fp.a_2.u, so a null one throws NullPointerException here,
        // after context and channelManager are already assigned.
        this.isPublic = queryParams.b;
        this.isHidden = queryParams.c;
        this.maxMembers = queryParams.d;
        this.createdAt = queryParams.e;
        this.updatedAt = queryParams.f;
        this.name = queryParams.a;
        this.coverUrl = queryParams.g;
        this.data = queryParams.h;
        this.sortKey = queryParams.i;
        this.isEphemeral = queryParams.j;
        this.memberIds = queryParams.k;
    }
}
