package app.config

/**
 * What a people-list tab hands its MembersScreen (written from MembersTabsContent's calls, which pass
 * `participantsConfig()`, `speakersConfig()`... with the tab's member type): the key of the tab's own
 * ShortlistViewModel, so each tab keeps its own list, page, query and filters (as the filter lambdas
 * reach a separate view model a tab: searchMembersViewModel, speakersViewModel...).
 */
class MembersConfig(val viewModelKey: String)

fun participantsConfig() = MembersConfig("participants")

fun speakersConfig() = MembersConfig("speakers")
