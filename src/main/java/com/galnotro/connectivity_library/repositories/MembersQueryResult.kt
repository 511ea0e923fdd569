/*
 * Holds one page of members plus parsed filters, the queried member type and the reported total
 * count.
 */
package com.galnotro.connectivity_library.repositories

import com.galnotro.models_library.FilterModel
import com.galnotro.models_library.Member

data class MembersQueryResult(
    val members: List<Member>,
    val filters: ArrayList<FilterModel>?,
    val type: MembersRepository.MemberType,
    val totalCount: Int?,
)
