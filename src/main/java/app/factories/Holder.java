/*
 * Mutable single-slot box holding one ContentItem in a public field.
 */
package app.factories;

import content.ContentItem;

public final class Holder {
    public ContentItem value;
}
