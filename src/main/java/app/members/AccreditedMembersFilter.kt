/*
 * Applies the chosen filters to the accredited members view model, resets its paging, and pushes
 * the query plus filter values, paired with the ACCREDITED member type, onto the model's trigger.
 */
package app.members

import com.galnotro.connectivity_library.repositories.MembersRepository
import filters.prepareFilters
import shared.accreditedMembersViewModel

// Applies the selected filters to the accredited members list and triggers a new search.
internal object AccreditedMembersFilter : Function1<ArrayList<SelectedValue<Any>>, Unit> {
	override fun invoke(selectedFilters: ArrayList<SelectedValue<Any>>) {
		prepareFilters(selectedFilters)
		accreditedMembersViewModel().setFilters(selectedFilters)
		val viewModel = accreditedMembersViewModel()
		// Paging is reset before the push, so the new search starts at page zero.
		viewModel.pageIndex = 0
		viewModel.enabled = true
		viewModel.isLoading = false
		viewModel.hasMore = true
		val text = (accreditedMembersViewModel().query ?: "") + "#####" + accreditedMembersViewModel().joinSelectedValues()
		// The "#####" separator keeps text at least five characters long, so queryText is never
		// null here.
		val queryText = if (text.length > 0) text else null
		val accreditedMember = accreditedMembersViewModel()
		val emit = accreditedMember.trigger
		val join = Pair(queryText, MembersRepository.MemberType.ACCREDITED)
		emit.push(join)
	}
}
