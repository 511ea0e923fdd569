/*
 * Offers three ways to build an EventItem: text and subtitle with no image or placeholder as
 * Default; image, text and placeholder with an empty subtitle as Organization; or every value
 * given directly.
 */
package app.ui.components;

public final class TextOnlyStackItem extends EventItem {
    public TextOnlyStackItem(String text, String subtitle) {
        super(null, text, subtitle, null, EventItemType.Default);
        fp.a_2.u(text, "text");
        fp.a_2.u(subtitle, "subtitle");
    }

    public TextOnlyStackItem(String imageUrl, String text, String placeHolder) {
        super(imageUrl, text, "", placeHolder, EventItemType.Organization);
    }

    public TextOnlyStackItem(String imageUrl, String text, String subtitle, String placeHolder, EventItemType role) {
        super(imageUrl, text, subtitle, placeHolder, role);
    }
}
