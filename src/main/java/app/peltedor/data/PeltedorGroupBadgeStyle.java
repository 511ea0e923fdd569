/*
 * Immutable value type for a badge's text, two colors, an end time and a template, each nullable.
 * The constructor takes a seen1 bitmask in which bits 1, 2, 4, 8 and 16 select whether each
 * argument is kept. A clear bit stores null, so every field defaults to null. equals, hashCode and
 * toString cover all five fields in declaration order.
 */
package app.peltedor.data;

import com.google.android.gms.internal.measurement.g6_2;

public final class PeltedorGroupBadgeStyle {
    public final String text;
    public final ColorWrapper textColor;
    public final ColorWrapper backgroundColor;
    public final Long endTime;
    public final String template;

    public PeltedorGroupBadgeStyle(
        int seen1,
        String text,
        ColorWrapper textColor,
        ColorWrapper backgroundColor,
        Long endTime,
        String template
    ) {
        if ((seen1 & 1) == 0) {
            this.text = null;
        } else {
            this.text = text;
        }
        if ((seen1 & 2) == 0) {
            this.textColor = null;
        } else {
            this.textColor = textColor;
        }
        if ((seen1 & 4) == 0) {
            this.backgroundColor = null;
        } else {
            this.backgroundColor = backgroundColor;
        }
        if ((seen1 & 8) == 0) {
            this.endTime = null;
        } else {
            this.endTime = endTime;
        }
        if ((seen1 & 16) == 0) {
            this.template = null;
        } else {
            this.template = template;
        }
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PeltedorGroupBadgeStyle)) return false;
        PeltedorGroupBadgeStyle that = (PeltedorGroupBadgeStyle) other;
        if (!fp.a_2.k(text, that.text)) return false;
        if (!fp.a_2.k(textColor, that.textColor)) return false;
        if (!fp.a_2.k(backgroundColor, that.backgroundColor)) return false;
        if (!fp.a_2.k(endTime, that.endTime)) return false;
        if (!fp.a_2.k(template, that.template)) return false;
        return true;
    }

    public int hashCode() {
        // Each step is result * 31 plus the field's hash, with null counting as 0. With only text
        // "a" set, the hash is 97 * 31^4 = 89581537.
        int result = text == null ? 0 : text.hashCode();
        // Colors hash through their int color field rather than the wrapper, and Integer.hashCode
        // returns that int unchanged.
        result = result * 31 + (textColor == null ? 0 : Integer.hashCode(textColor.color));
        result = result * 31 + (backgroundColor == null ? 0 : Integer.hashCode(backgroundColor.color));
        result = result * 31 + (endTime == null ? 0 : endTime.hashCode());
        result = result * 31 + (template == null ? 0 : template.hashCode());
        return result;
    }

    public String toString() {
        // g6_2.l receives the builder together with the template and the closing parenthesis.
        return g6_2.l(new StringBuilder("PeltedorGroupBadgeStyle(text=")
            .append(text)
            .append(", textColor=").append(textColor)
            .append(", backgroundColor=").append(backgroundColor)
            .append(", endTime=").append(endTime)
            .append(", template="),
            template, ')');
    }
}
