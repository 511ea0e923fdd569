package app.members

import com.galnotro.connectivity_library.repositories.MembersRepository
import filters.prepareFilters
import shared.speakersViewModel

// Applies the selected filters to the speakers list and triggers a new search.
// Arguments:
// - selectedFilters: List of selected values to filter members by.
internal object SpeakersMembersFilter : Function1<ArrayList<SelectedValue<Any>>, Unit> {
    override fun invoke(selectedFilters: ArrayList<SelectedValue<Any>>) {
        prepareFilters(selectedFilters)
        speakersViewModel().setFilters(selectedFilters)
        val viewModel = speakersViewModel()
        // Reset paging so results for the new filters replace the old ones from page zero instead
        // of continuing a previous load.
        viewModel.pageIndex = 0
        viewModel.enabled = true
        viewModel.isLoading = false
        viewModel.hasMore = true
        // A null query becomes an empty string. The "#####" separator makes the text at least five
        // characters long, so the null branch below is never taken.
        val text = (speakersViewModel().query ?: "") + "#####" +
                speakersViewModel().joinSelectedValues()
        val queryText = if (text.length <= 0) null else text
        val item = speakersViewModel()
        val emit = item.trigger
        // Tagging the pair with the SPEAKERS type tells the members repository which list to load.
        val obj = queryText.to(MembersRepository.MemberType.SPEAKERS)
        emit.push(obj)
    }
}
