package app.sheet

import com.galnotro.forumevents.R

/**
 * The tabs over the programme, in the order the sheet switches on (written from its callers).
 */
enum class SessionTab(val titleRes: Int) {
    PROGRAMME(R.string.tab_programme),
    ALL_SESSIONS(R.string.tab_all_sessions),
    OFFICIAL_PROGRAMME(R.string.tab_official_programme),
    MY_CALENDAR(R.string.tab_my_calendar),
    ACCREDITED_PROGRAMME(R.string.tab_accredited_programme)
}
