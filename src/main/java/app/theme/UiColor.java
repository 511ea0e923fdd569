package app.theme;

import app.codec.SessionFormatter;

import app.compose3.HashUtils;

import ui.canvas.ColorValue;

/**
 * Immutable theme palette of 43 colors, each held as a packed long. The constructor, equals,
 * hashCode and toString list the fields in the same order, so a new color must be added to all
 * four or palettes may compare, hash or print inconsistently.
 */
public final class UiColor {
   public final long mainBackground;
   public final long secondaryBackground;
   public final long tertiaryBackground;
   public final long mainText;
   public final long mainText60;
   public final long secondaryText;
   public final long tertiaryText;
   public final long quaternaryText;
   public final long placeholderText;
   public final long standaloneText;
   public final long standaloneText20;
   public final long whiteMainText;
   public final long whiteSecondaryText;
   public final long whiteTertiaryText;
   public final long whiteQuaternaryText;
   public final long linkText;
   public final long redText;
   public final long orangeText;
   public final long separator;
   public final long separator50;
   public final long border;
   public final long primary;
   public final long primary75;
   public final long lightPrimary;
   public final long veryLightPrimary;
   public final long lightGraySurface;
   public final long veryLightGraySurface;
   public final long red;
   public final long red15;
   public final long lightRed;
   public final long green;
   public final long lightGreen;
   public final long yellow;
   public final long blue;
   public final long lightBlue;
   public final long orange;
   public final long lightOrange;
   public final long gray;
   public final long lightGray;
   public final long veryLightGray;
   public final long white;
   public final long white20;
   public final long black;

   /**
    * Every argument is a long and is passed by position, so swapping two of them still compiles;
    * keep call sites in the field order shown here.
    */
   public UiColor(long mainBackground, long secondaryBackground, long tertiaryBackground, long mainText, long mainText60, long secondaryText, long tertiaryText, long quaternaryText, long placeholderText, long standaloneText, long standaloneText20, long whiteMainText, long whiteSecondaryText, long whiteTertiaryText, long whiteQuaternaryText, long linkText, long redText, long orangeText, long separator, long separator50, long border, long primary, long primary75, long lightPrimary, long veryLightPrimary, long lightGraySurface, long veryLightGraySurface, long red, long red15, long lightRed, long green, long lightGreen, long yellow, long blue, long lightBlue, long orange, long lightOrange, long gray, long lightGray, long veryLightGray, long white, long white20, long black) {
      this.mainBackground = mainBackground;
      this.secondaryBackground = secondaryBackground;
      this.tertiaryBackground = tertiaryBackground;
      this.mainText = mainText;
      this.mainText60 = mainText60;
      this.secondaryText = secondaryText;
      this.tertiaryText = tertiaryText;
      this.quaternaryText = quaternaryText;
      this.placeholderText = placeholderText;
      this.standaloneText = standaloneText;
      this.standaloneText20 = standaloneText20;
      this.whiteMainText = whiteMainText;
      this.whiteSecondaryText = whiteSecondaryText;
      this.whiteTertiaryText = whiteTertiaryText;
      this.whiteQuaternaryText = whiteQuaternaryText;
      this.linkText = linkText;
      this.redText = redText;
      this.orangeText = orangeText;
      this.separator = separator;
      this.separator50 = separator50;
      this.border = border;
      this.primary = primary;
      this.primary75 = primary75;
      this.lightPrimary = lightPrimary;
      this.veryLightPrimary = veryLightPrimary;
      this.lightGraySurface = lightGraySurface;
      this.veryLightGraySurface = veryLightGraySurface;
      this.red = red;
      this.red15 = red15;
      this.lightRed = lightRed;
      this.green = green;
      this.lightGreen = lightGreen;
      this.yellow = yellow;
      this.blue = blue;
      this.lightBlue = lightBlue;
      this.orange = orange;
      this.lightOrange = lightOrange;
      this.gray = gray;
      this.lightGray = lightGray;
      this.veryLightGray = veryLightGray;
      this.white = white;
      this.white20 = white20;
      this.black = black;
   }

   /**
    * Two palettes are equal only when all 43 colors match under ColorValue.isSame; the type check
    * also rejects null.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UiColor)) {
         return false;
      } else {
         UiColor color = (UiColor) other;
         // Colors are compared in declaration order and the first mismatch returns false, so later
         // colors are not examined.
         if (!ColorValue.isSame(this.mainBackground, color.mainBackground)) {
            return false;
         } else if (!ColorValue.isSame(this.secondaryBackground, color.secondaryBackground)) {
            return false;
         } else if (!ColorValue.isSame(this.tertiaryBackground, color.tertiaryBackground)) {
            return false;
         } else if (!ColorValue.isSame(this.mainText, color.mainText)) {
            return false;
         } else if (!ColorValue.isSame(this.mainText60, color.mainText60)) {
            return false;
         } else if (!ColorValue.isSame(this.secondaryText, color.secondaryText)) {
            return false;
         } else if (!ColorValue.isSame(this.tertiaryText, color.tertiaryText)) {
            return false;
         } else if (!ColorValue.isSame(this.quaternaryText, color.quaternaryText)) {
            return false;
         } else if (!ColorValue.isSame(this.placeholderText, color.placeholderText)) {
            return false;
         } else if (!ColorValue.isSame(this.standaloneText, color.standaloneText)) {
            return false;
         } else if (!ColorValue.isSame(this.standaloneText20, color.standaloneText20)) {
            return false;
         } else if (!ColorValue.isSame(this.whiteMainText, color.whiteMainText)) {
            return false;
         } else if (!ColorValue.isSame(this.whiteSecondaryText, color.whiteSecondaryText)) {
            return false;
         } else if (!ColorValue.isSame(this.whiteTertiaryText, color.whiteTertiaryText)) {
            return false;
         } else if (!ColorValue.isSame(this.whiteQuaternaryText, color.whiteQuaternaryText)) {
            return false;
         } else if (!ColorValue.isSame(this.linkText, color.linkText)) {
            return false;
         } else if (!ColorValue.isSame(this.redText, color.redText)) {
            return false;
         } else if (!ColorValue.isSame(this.orangeText, color.orangeText)) {
            return false;
         } else if (!ColorValue.isSame(this.separator, color.separator)) {
            return false;
         } else if (!ColorValue.isSame(this.separator50, color.separator50)) {
            return false;
         } else if (!ColorValue.isSame(this.border, color.border)) {
            return false;
         } else if (!ColorValue.isSame(this.primary, color.primary)) {
            return false;
         } else if (!ColorValue.isSame(this.primary75, color.primary75)) {
            return false;
         } else if (!ColorValue.isSame(this.lightPrimary, color.lightPrimary)) {
            return false;
         } else if (!ColorValue.isSame(this.veryLightPrimary, color.veryLightPrimary)) {
            return false;
         } else if (!ColorValue.isSame(this.lightGraySurface, color.lightGraySurface)) {
            return false;
         } else if (!ColorValue.isSame(this.veryLightGraySurface, color.veryLightGraySurface)) {
            return false;
         } else if (!ColorValue.isSame(this.red, color.red)) {
            return false;
         } else if (!ColorValue.isSame(this.red15, color.red15)) {
            return false;
         } else if (!ColorValue.isSame(this.lightRed, color.lightRed)) {
            return false;
         } else if (!ColorValue.isSame(this.green, color.green)) {
            return false;
         } else if (!ColorValue.isSame(this.lightGreen, color.lightGreen)) {
            return false;
         } else if (!ColorValue.isSame(this.yellow, color.yellow)) {
            return false;
         } else if (!ColorValue.isSame(this.blue, color.blue)) {
            return false;
         } else if (!ColorValue.isSame(this.lightBlue, color.lightBlue)) {
            return false;
         } else if (!ColorValue.isSame(this.orange, color.orange)) {
            return false;
         } else if (!ColorValue.isSame(this.lightOrange, color.lightOrange)) {
            return false;
         } else if (!ColorValue.isSame(this.gray, color.gray)) {
            return false;
         } else if (!ColorValue.isSame(this.lightGray, color.lightGray)) {
            return false;
         } else if (!ColorValue.isSame(this.veryLightGray, color.veryLightGray)) {
            return false;
         } else if (!ColorValue.isSame(this.white, color.white)) {
            return false;
         } else if (!ColorValue.isSame(this.white20, color.white20)) {
            return false;
         } else {
            // Once every earlier color has matched, black alone decides the result.
            return ColorValue.isSame(this.black, color.black);
         }
      }
   }

   /**
    * Every color that equals compares is also folded into the hash, so palettes that are equal
    * field by field get the same hash.
    */
   @Override
   public final int hashCode() {
      int hashSeed = ColorValue.hashSeed;
      // The first color seeds the running hash as its hash code times 31; each later step folds in
      // one more color using the multiplier 31.
      int hash = Long.hashCode(this.mainBackground) * 31;
      hash = HashUtils.combine(this.secondaryBackground, hash, 31);
      hash = HashUtils.combine(this.tertiaryBackground, hash, 31);
      hash = HashUtils.combine(this.mainText, hash, 31);
      hash = HashUtils.combine(this.mainText60, hash, 31);
      hash = HashUtils.combine(this.secondaryText, hash, 31);
      hash = HashUtils.combine(this.tertiaryText, hash, 31);
      hash = HashUtils.combine(this.quaternaryText, hash, 31);
      hash = HashUtils.combine(this.placeholderText, hash, 31);
      hash = HashUtils.combine(this.standaloneText, hash, 31);
      hash = HashUtils.combine(this.standaloneText20, hash, 31);
      hash = HashUtils.combine(this.whiteMainText, hash, 31);
      hash = HashUtils.combine(this.whiteSecondaryText, hash, 31);
      hash = HashUtils.combine(this.whiteTertiaryText, hash, 31);
      hash = HashUtils.combine(this.whiteQuaternaryText, hash, 31);
      hash = HashUtils.combine(this.linkText, hash, 31);
      hash = HashUtils.combine(this.redText, hash, 31);
      hash = HashUtils.combine(this.orangeText, hash, 31);
      hash = HashUtils.combine(this.separator, hash, 31);
      hash = HashUtils.combine(this.separator50, hash, 31);
      hash = HashUtils.combine(this.border, hash, 31);
      hash = HashUtils.combine(this.primary, hash, 31);
      hash = HashUtils.combine(this.primary75, hash, 31);
      hash = HashUtils.combine(this.lightPrimary, hash, 31);
      // veryLightPrimary is folded in inline: its hash code is added to the running value and the
      // sum is multiplied by 31.
      hash = (Long.hashCode(this.veryLightPrimary) + hash) * 31;
      hash = HashUtils.combine(this.lightGraySurface, hash, 31);
      hash = HashUtils.combine(this.veryLightGraySurface, hash, 31);
      hash = HashUtils.combine(this.red, hash, 31);
      hash = HashUtils.combine(this.red15, hash, 31);
      hash = HashUtils.combine(this.lightRed, hash, 31);
      hash = HashUtils.combine(this.green, hash, 31);
      hash = HashUtils.combine(this.lightGreen, hash, 31);
      hash = HashUtils.combine(this.yellow, hash, 31);
      hash = HashUtils.combine(this.blue, hash, 31);
      hash = HashUtils.combine(this.lightBlue, hash, 31);
      hash = HashUtils.combine(this.orange, hash, 31);
      hash = HashUtils.combine(this.lightOrange, hash, 31);
      hash = HashUtils.combine(this.gray, hash, 31);
      hash = HashUtils.combine(this.lightGray, hash, 31);
      hash = HashUtils.combine(this.veryLightGray, hash, 31);
      hash = HashUtils.combine(this.white, hash, 31);
      hash = HashUtils.combine(this.white20, hash, 31);
      // black is added last without the multiplier, so it is the final term of the hash.
      return Long.hashCode(this.black) + hash;
   }

   /**
    * Produces "UiColor(mainBackground=..., ..., black=...)", with each color rendered by
    * ColorValue.format.
    */
   @Override
   public final String toString() {
      // Each call ends with the label of the next field, and the following call starts with that
      // field's value, so moving a field means moving both its label and its value.
      StringBuilder builder = HashUtils.startBuilder("UiColor(mainBackground=", ColorValue.format(this.mainBackground), ", secondaryBackground=", ColorValue.format(this.secondaryBackground), ", tertiaryBackground=");
      HashUtils.appendAll(builder, ColorValue.format(this.tertiaryBackground), ", mainText=", ColorValue.format(this.mainText), ", mainText60=");
      HashUtils.appendAll(builder, ColorValue.format(this.mainText60), ", secondaryText=", ColorValue.format(this.secondaryText), ", tertiaryText=");
      HashUtils.appendAll(builder, ColorValue.format(this.tertiaryText), ", quaternaryText=", ColorValue.format(this.quaternaryText), ", placeholderText=");
      HashUtils.appendAll(builder, ColorValue.format(this.placeholderText), ", standaloneText=", ColorValue.format(this.standaloneText), ", standaloneText20=");
      HashUtils.appendAll(builder, ColorValue.format(this.standaloneText20), ", whiteMainText=", ColorValue.format(this.whiteMainText), ", whiteSecondaryText=");
      HashUtils.appendAll(builder, ColorValue.format(this.whiteSecondaryText), ", whiteTertiaryText=", ColorValue.format(this.whiteTertiaryText), ", whiteQuaternaryText=");
      HashUtils.appendAll(builder, ColorValue.format(this.whiteQuaternaryText), ", linkText=", ColorValue.format(this.linkText), ", redText=");
      HashUtils.appendAll(builder, ColorValue.format(this.redText), ", orangeText=", ColorValue.format(this.orangeText), ", separator=");
      HashUtils.appendAll(builder, ColorValue.format(this.separator), ", separator50=", ColorValue.format(this.separator50), ", border=");
      HashUtils.appendAll(builder, ColorValue.format(this.border), ", primary=", ColorValue.format(this.primary), ", primary75=");
      HashUtils.appendAll(builder, ColorValue.format(this.primary75), ", lightPrimary=", ColorValue.format(this.lightPrimary), ", veryLightPrimary=");
      HashUtils.appendAll(builder, ColorValue.format(this.veryLightPrimary), ", lightGraySurface=", ColorValue.format(this.lightGraySurface), ", veryLightGraySurface=");
      HashUtils.appendAll(builder, ColorValue.format(this.veryLightGraySurface), ", red=", ColorValue.format(this.red), ", red15=");
      HashUtils.appendAll(builder, ColorValue.format(this.red15), ", lightRed=", ColorValue.format(this.lightRed), ", green=");
      HashUtils.appendAll(builder, ColorValue.format(this.green), ", lightGreen=", ColorValue.format(this.lightGreen), ", yellow=");
      HashUtils.appendAll(builder, ColorValue.format(this.yellow), ", blue=", ColorValue.format(this.blue), ", lightBlue=");
      HashUtils.appendAll(builder, ColorValue.format(this.lightBlue), ", orange=", ColorValue.format(this.orange), ", lightOrange=");
      HashUtils.appendAll(builder, ColorValue.format(this.lightOrange), ", gray=", ColorValue.format(this.gray), ", lightGray=");
      HashUtils.appendAll(builder, ColorValue.format(this.lightGray), ", veryLightGray=", ColorValue.format(this.veryLightGray), ", white=");
      HashUtils.appendAll(builder, ColorValue.format(this.white), ", white20=", ColorValue.format(this.white20), ", black=");
      // Appends black's value and the closing parenthesis, then returns the finished text.
      return SessionFormatter.finish(builder, ColorValue.format(this.black), ")");
   }
}
