package app.sheet

import app.programme.ProgrammeViewModel

/**
 * The programme's view models as the filter sheet content reads them (written from
 * FilterSheetContent's calls): one a sessions tab, each with its own filters. SessionsScreen sets them.
 */
object SessionFilterScreen {
    internal lateinit var onlyOfficial: ProgrammeViewModel
    internal lateinit var onlyAccredited: ProgrammeViewModel
    internal lateinit var allSessions: ProgrammeViewModel

    /** Tab 1's (SessionTab.ALL_SESSIONS). */
    fun getOnlyOfficialViewModel(): ProgrammeViewModel = onlyOfficial

    /** Tab 2's (SessionTab.OFFICIAL_PROGRAMME). */
    fun getOnlyAccreditedViewModel(): ProgrammeViewModel = onlyAccredited

    /** Tab 3's (SessionTab.ACCREDITED_PROGRAMME). */
    fun getAllSessionsViewModel(): ProgrammeViewModel = allSessions
}
