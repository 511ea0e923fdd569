package app.participants

/**
 * The sections of my details (written from the callers that carry one: MyDetailsOption, a row of the
 * page, and NavigateToActionCoroutine, which opens the row's editor). Each opens the editor of the
 * section of its name, my_details_edit/{section_name}, whose names ParticipantDetailsLambda and
 * ProfileSections.labelResIdFor take.
 */
enum class ActionId {
    ABOUT,
    EMAIL,
    MOBILE_PHONE,
    FIXED_PHONE,
    LINKEDIN,
    TWITTER,
    FACEBOOK,
    INSTAGRAM,
    YOUTUBE,
    TIKTOK,
}
