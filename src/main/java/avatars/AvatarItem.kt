package avatars

/** One avatar of a list (written from its caller, app.session.ui.MemberSectionContent): a picture's URL and the initials shown while it loads. */
class AvatarItem(val url: String, val initials: String)
