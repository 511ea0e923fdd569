/*
 * View model owning three search loaders, for sessions, members and organizations, each built on
 * viewModelScope with its own KeywordHandler and then linked to its loadingState through observe
 * with a matching IdSelector. It also exposes two SimpleFlows built from SearchFlowFactory and a
 * static helper that reports a search with its keyword and result count. eventId must be set
 * before trackSearch or getEventId is called.
 */
package search;

import androidx.lifecycle.ViewModelKt;

import app.ui.components.PlacementItemHolder;
import app.core.MixpanelEventBuilder;

import com.galnotro.connectivity_library.model.BaseViewModel;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;
import com.galnotro.models_library.MixpanelProperty;
import com.galnotro.models_library.MixpanelSubpage;

import java.util.Locale;

public final class SearchViewModel extends BaseViewModel {
    public final SearchPagingSource sessionsLoader;
    public final MemberSearchPager membersLoader;
    public final SearchPager organizationsLoader;
    public String lastTerm;
    public String eventId;
    public final PlacementItemHolder pendingLoads = new PlacementItemHolder();
    public final BaseViewModel.SimpleFlow resultsFlow = BaseViewModel.simpleFlow(this, new SearchFlowFactory(1, this));
    public final BaseViewModel.SimpleFlow suggestionsFlow = BaseViewModel.simpleFlow(this, new SearchFlowFactory(0, this));

    public SearchViewModel() {
        SearchPagingSource session = new SearchPagingSource(this, ViewModelKt.getViewModelScope(this), new KeywordHandler(2, this));
        this.sessionsLoader = session;
        MemberSearchPager member = new MemberSearchPager(this, ViewModelKt.getViewModelScope(this), new KeywordHandler(0, this));
        this.membersLoader = member;
        SearchPager organization = new SearchPager(this, ViewModelKt.getViewModelScope(this), new KeywordHandler(1, this));
        this.organizationsLoader = organization;
        // observe runs only after all three loaders are assigned, and once per loader, since a
        // second observe on the same loader would throw.
        this.sessionsLoader.observe(IdSelector.Companion.getSESSION_ID_ALT());
        this.membersLoader.observe(IdSelector.Companion.getMEMBER_ID_ALT());
        this.organizationsLoader.observe(IdSelector.Companion.getORGANIZATION_ID_ALT());
    }

    public static final void trackSearch(SearchViewModel viewModel, int count, String keyword) {
        // Throws NullPointerException when viewModel is null, before any event is built.
        viewModel.getClass();
        MixpanelEventBuilder createEventBuilder = Mixpanel.createEventBuilder(MixpanelEvent.Search);
        createEventBuilder.setEntity(viewModel.getEventId(), (String) null, MixpanelProperty.Value.Event);
        createEventBuilder.setPage(MixpanelPage.Event);
        createEventBuilder.setSubpage(MixpanelSubpage.Search);
        // Lowercased with Locale.ROOT so the result does not depend on the device language, then
        // trimmed: "  Rust " is sent as "rust".
        String lowerCase = keyword.toLowerCase(Locale.ROOT);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        createEventBuilder.addProperties(new MixpanelProperty(MixpanelProperty.Key.Keyword, kotlin.text.StringsKt.trim((CharSequence) lowerCase).toString()), new MixpanelProperty(MixpanelProperty.Key.Count, Integer.valueOf(count)));
        createEventBuilder.send();
    }

    public final String getEventId() {
        String str = this.eventId;
        if (str != null) {
            return str;
        }
        // Reading eventId before it is set throws UninitializedPropertyAccessException here, so
        // the following throw null is never reached.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("eventId");
        throw null;
    }
}
