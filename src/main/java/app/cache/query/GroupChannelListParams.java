package app.cache.query;

import app.channel.SuperChannelFilter;
import tj.ChannelFilter;
import tj.ChannelMetaFilter;
import tj.ChannelOptions;
import tj.ChannelSearchFilter;
import tj.ChannelSortOrder;
import tj.ChannelTypeFilter;
import tj.MemberFilter;
import vo.r_2;

import java.util.Collection;
import java.util.List;

/**
 * Params for retrieving a list of {@link GroupChannel}.
 *
 * @property order The order in which {@link GroupChannel} is fetched.
 * @property superChannelFilter Filter by the super channel type.
 * @property publicChannelFilter Filter by the public channel type.
 * @property myMemberStateFilter Filter by the member state of the current user.
 * @property unreadChannelFilter Filter by the unread state of the group channels.
 * @property hiddenChannelFilter Filter by the hidden state of the group channels.
 * @property includeEmpty Whether or not includes empty {@link GroupChannel} or not.
 * @property includeBroadcast Whether or not includes broadcast {@link GroupChannel} or not.
 * @property customTypeFilter Filter with custom type.
 * @property channelUrls Filters channel by specifying a list of channel URLs.
 * @property nameFilter Filters channel by a channel name.
 * @property limit The maximum length of the list.
 */
public final class GroupChannelListParams {
    public final int limit;
    public final String customTypeFilter;
    public Long createdBefore;
    public Long createdAfter;
    public final boolean memberOnly;
    public final boolean includeEmpty;
    public final boolean includeBroadcast;
    public final SuperChannelFilter superChannelFilter;
    public final ChannelFilter isPublicFilter;
    public final ChannelSearchFilter unreadChannelFilter;
    public final ChannelOptions hiddenChannelFilter;
    public final ChannelMetaFilter myMemberStateFilter;
    public String queryString;
    public final String nameFilter;
    public List userIds;
    public MemberFilter queryType;
    public String nextToken;
    public String previousToken;
    public String currentToken;
    public boolean includeUnread;
    public List customTypesFilter;
    public final List channelUrls;
    public ChannelTypeFilter combinator;
    public final List customTypeList;
    public List operatorUserIds;
    public final ChannelSortOrder order;

    /**
     * order and the five filter arguments are checked with fp.a_2.u before assignment. The other
     * arguments are stored as given, and the lists are kept by reference.
     */
    public GroupChannelListParams(ChannelSortOrder order, boolean includeEmpty, boolean memberOnly, boolean includeBroadcast, SuperChannelFilter superChannelFilter, ChannelFilter publicChannelFilter, ChannelSearchFilter unreadChannelFilter, ChannelOptions hiddenChannelFilter, ChannelMetaFilter myMemberStateFilter, String queryString, String customTypeFilter, List channelUrls, String nameFilter, List customTypeList, int limit) {
        fp.a_2.u(order, "order");
        fp.a_2.u(superChannelFilter, "superChannelFilter");
        fp.a_2.u(publicChannelFilter, "publicChannelFilter");
        fp.a_2.u(unreadChannelFilter, "unreadChannelFilter");
        fp.a_2.u(hiddenChannelFilter, "hiddenChannelFilter");
        fp.a_2.u(myMemberStateFilter, "myMemberStateFilter");
        this.order = order;
        this.includeEmpty = includeEmpty;
        this.memberOnly = memberOnly;
        this.includeBroadcast = includeBroadcast;
        this.superChannelFilter = superChannelFilter;
        this.isPublicFilter = publicChannelFilter;
        this.unreadChannelFilter = unreadChannelFilter;
        this.hiddenChannelFilter = hiddenChannelFilter;
        this.myMemberStateFilter = myMemberStateFilter;
        this.queryString = queryString;
        this.customTypeFilter = customTypeFilter;
        this.channelUrls = channelUrls;
        this.nameFilter = nameFilter;
        this.customTypeList = customTypeList;
        this.limit = limit;
        // queryType and combinator are not constructor arguments. Every new instance starts with
        // ALL and AND, which copy overwrites afterwards.
        queryType = MemberFilter.ALL;
        combinator = ChannelTypeFilter.AND;
    }

    // Each set bit of mask selects the default value for the matching argument.
    public GroupChannelListParams(ChannelSortOrder order, boolean includeEmpty, ChannelMetaFilter myMemberStateFilter, List customTypeList, int limit, int mask) {
        // Example: mask = 1 | 16384 gives order LATEST_LAST_MESSAGE and limit 20, and keeps
        // includeEmpty and myMemberStateFilter as passed. memberOnly and includeBroadcast are true
        // only when bits 4 and 8 are set. The filters for bits 16 to 128 have no argument and
        // always get their default value. queryString, customTypeFilter, channelUrls and
        // nameFilter are always null, and bit 8192 nulls customTypeList.
        this((mask & 1) != 0 ? ChannelSortOrder.LATEST_LAST_MESSAGE : order, (mask & 2) != 0 ? false : includeEmpty, (mask & 4) != 0, (mask & 8) != 0, SuperChannelFilter.ALL, ChannelFilter.ALL, ChannelSearchFilter.ALL, ChannelOptions.UNHIDDEN, (mask & 256) != 0 ? ChannelMetaFilter.ALL : myMemberStateFilter, null, null, null, null, (mask & 8192) != 0 ? null : customTypeList, (mask & 16384) != 0 ? 20 : limit);
    }

    /**
     * Builds an instance with the same values. List fields go through r_2.j1 instead of being
     * assigned straight from the source. Fields outside the constructor, such as the page tokens,
     * userIds and the created timestamps, must be assigned after construction, or the copy loses
     * them.
     */
    public static GroupChannelListParams copy(GroupChannelListParams params) {
        ChannelSortOrder order = params.order;
        boolean includeEmpty = params.includeEmpty;
        boolean memberOnly = params.memberOnly;
        boolean includeBroadcast = params.includeBroadcast;
        SuperChannelFilter superChannelFilter = params.superChannelFilter;
        ChannelFilter publicChannelFilter = params.isPublicFilter;
        ChannelSearchFilter unreadChannelFilter = params.unreadChannelFilter;
        ChannelOptions hiddenChannelFilter = params.hiddenChannelFilter;
        ChannelMetaFilter myMemberStateFilter = params.myMemberStateFilter;
        String queryString = params.queryString;
        String customTypeFilter = params.customTypeFilter;
        List channelUrls2 = params.channelUrls;
        String nameFilter = params.nameFilter;
        List customTypeList = params.customTypeList;
        int limit = params.limit;
        boolean includeUnread = params.includeUnread;
        Long createdAfter = params.createdAfter;
        Long createdBefore = params.createdBefore;
        fp.a_2.u(order, "order");

        fp.a_2.u(superChannelFilter, "superChannelFilter");

        fp.a_2.u(publicChannelFilter, "publicChannelFilter");

        fp.a_2.u(unreadChannelFilter, "unreadChannelFilter");

        fp.a_2.u(hiddenChannelFilter, "hiddenChannelFilter");

        fp.a_2.u(myMemberStateFilter, "memberStateFilter");

        GroupChannelListParams copy = new GroupChannelListParams(order, includeEmpty, memberOnly, includeBroadcast, superChannelFilter, publicChannelFilter, unreadChannelFilter, hiddenChannelFilter, myMemberStateFilter, queryString, customTypeFilter, (List) (channelUrls2 != null ? r_2.j1((Collection) channelUrls2) : null), nameFilter, (List) (customTypeList != null ? r_2.j1((Collection) customTypeList) : null), limit);

        // Must come after construction, because the constructor resets queryType and combinator to
        // ALL and AND.
        copy.queryType = params.queryType;
        Collection collection = params.userIds;
        copy.userIds = collection != null ? r_2.j1(collection) : null;
        copy.combinator = params.combinator;
        copy.nextToken = params.nextToken;
        Collection collection2 = params.customTypesFilter;
        List copyList = collection2 != null ? r_2.j1(collection2) : null;
        copy.customTypesFilter = copyList != null ? r_2.j1(copyList) : null;
        copy.previousToken = params.previousToken;
        copy.currentToken = params.currentToken;
        Collection collection3 = params.operatorUserIds;
        List copyList2 = collection3 != null ? r_2.j1(collection3) : null;
        copy.operatorUserIds = (copyList2 != null ? r_2.j1(copyList2) : null);
        copy.includeUnread = includeUnread;
        copy.createdAfter = createdAfter;
        copy.createdBefore = createdBefore;

        return copy;
    }
}
