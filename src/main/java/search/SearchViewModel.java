package search;

import app.ui.components.PlacementItemHolder;
import app.core.MixpanelEventBuilder;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;
import com.galnotro.models_library.MixpanelProperty;
import com.galnotro.models_library.MixpanelSubpage;

import java.util.Locale;

/**
 * Owns three pagers, each with its own PageFetchHandler variant (2, 0, 1), and two flows built
 * from KeywordHandler variants 1 and 0.
 */
public final class SearchViewModel extends BaseViewModel {
    public final SearchPagingSource resultsLoader;
    public final MemberSearchPager itemsLoader;
    public final SearchPager filtersLoader;
    public String lastTerm;
    public String eventId;
    public final PlacementItemHolder pendingLoads = new PlacementItemHolder();
    public final SimpleFlow resultsFlow = BaseViewModel.simpleFlow(this, new KeywordHandler(this, 1));
    public final SimpleFlow suggestionsFlow = BaseViewModel.simpleFlow(this, new KeywordHandler(this, 0));

    public SearchViewModel() {
        SearchPagingSource session = new SearchPagingSource(this, nm.d_2.z(this), new PageFetchHandler(this, 2));
        this.resultsLoader = session;
        MemberSearchPager member = new MemberSearchPager(this, nm.d_2.z(this), new PageFetchHandler(this, 0));
        this.itemsLoader = member;
        SearchPager organization = new SearchPager(this, nm.d_2.z(this), new PageFetchHandler(this, 1));
        this.filtersLoader = organization;
        // Observation starts only after all three loaders exist, each with a distinct IdSelector.
        this.resultsLoader.observe(IdSelector.SESSION_ID_ALT);
        this.itemsLoader.observe(IdSelector.MEMBER_ID_ALT);
        this.filtersLoader.observe(IdSelector.ORGANIZATION_ID_ALT);
    }

    /**
     * Static, with the view model passed in, so a null viewModel throws NullPointerException
     * before any event is built.
     */
    public static final void trackSearch(SearchViewModel viewModel, int count, String keyword) {
        viewModel.getClass();
        MixpanelEventBuilder createEventBuilder = Mixpanel.createEventBuilder(MixpanelEvent.Search);
        createEventBuilder.setEntity(viewModel.getEventId(), (MixpanelProperty.Key) null, MixpanelProperty.Value.Event);
        createEventBuilder.setPage(MixpanelPage.Event);
        createEventBuilder.setSubpage(MixpanelSubpage.Search);
        // Locale.ROOT keeps the keyword independent of the device locale. For example, "TITLE"
        // becomes "title" even under Turkish rules, which would otherwise give a dotless ı.
        String lowerCase = keyword.toLowerCase(Locale.ROOT);
        fp.a_2.t(lowerCase, "toLowerCase(...)");
        createEventBuilder.addProperties(new MixpanelProperty(MixpanelProperty.Key.Keyword, pp.k_2.a1(lowerCase).toString()), new MixpanelProperty(MixpanelProperty.Key.Count, Integer.valueOf(count)));
        createEventBuilder.send();
    }

    /**
     * eventId must be assigned before the first call. When it is unset, fp.a_2.l0 runs and the
     * throw after it ensures null is never returned.
     */
    public final String getEventId() {
        String str = this.eventId;
        if (str != null) {
            return str;
        }
        fp.a_2.l0("eventId");
        throw null;
    }
}
