package app.sheet

import com.galnotro.forumevents.R

/**
 * The tabs over the programme, in the order the sheet content switches on (written from its
 * callers): ProgrammeContent draws my calendar for ordinal 0, a tab's sessions for 1 to 3 and the
 * recommendations for 4; FilterSheetContent filters the view model of 1, 2 or 3. The programme
 * route's index is the ordinal (none is 1, the notification of a joined session sends 0).
 */
enum class SessionTab(val titleRes: Int) {
    MY_CALENDAR(R.string.tab_my_calendar),
    ALL_SESSIONS(R.string.tab_all_sessions),
    OFFICIAL_PROGRAMME(R.string.tab_official_programme),
    ACCREDITED_PROGRAMME(R.string.tab_accredited_programme),
    RECOMMENDED(R.string.tab_recommended)
}
