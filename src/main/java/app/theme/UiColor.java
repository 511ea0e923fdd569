/*
 * Holds an immutable palette of 43 named colors, each kept as a long value. Construction copies
 * every argument into a public final field, and nothing changes afterwards. equals compares the
 * colors field by field through ComposeCalls.colorEquals, hashCode folds the same fields in the
 * same order into a 31-based hash, and toString spells out every field by name using
 * ComposeCalls.colorString with builder helpers from HashUtils and SessionFormatter. The three
 * methods only read fields, so they can be called in any order and any number of times.
 */
package app.theme;

import androidx.compose.ui.graphics.Color;

import app.codec.SessionFormatter;

import app.compose.ComposeCalls;

import app.compose3.HashUtils;

/**
 * Declared final, so no subclass can exist; that is what lets equals accept any UiColor through
 * instanceof alone, without a subclass adding state the comparison would miss.
 */
public final class UiColor {
   /**
    * Every color is a separate public final long, read directly by callers and by the methods
    * below. The declaration order here is also the order of the constructor parameters, the equals
    * chain, the hash chain and the toString output, so a new color has to be inserted at the same
    * position in all five places to keep them aligned.
    */
   public final long mainBackground;
   public final long secondaryBackground;
   public final long tertiaryBackground;
   /**
    * Names ending in a number, such as mainText60 or standaloneText20, are independent fields with
    * their own values; nothing in this class derives them from the unsuffixed color.
    */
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
   /**
    * black is the last field: equals returns its comparison directly instead of testing it inside
    * the chain, and hashCode adds its hash without the trailing multiplication by 31.
    */
   public final long black;

   /**
    * Takes all 43 colors by position. Because every parameter is a long, passing two colors in
    * swapped order still compiles and produces a different palette. The values are stored exactly
    * as given, with no range or format check, so whatever long a caller passes is what equals,
    * hashCode and toString later see.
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
    * Two palettes are equal only when all 43 colors match under ComposeCalls.colorEquals; the type check
    * also rejects null.
    */
   @Override
   public final boolean equals(Object other) {
      // The same reference means equal without reading any field, which also covers comparing a
      // palette with itself.
      if (this == other) {
         return true;
      } else if (!(other instanceof UiColor)) {
         return false;
      } else {
         // The cast cannot fail, since the instanceof test has just passed.
         UiColor color = (UiColor) other;
         // Colors are compared in declaration order and the chain returns at the first mismatch,
         // so two palettes that differ only in black run through all 43 comparisons, while two
         // that differ in mainBackground stop after one.
         if (!ComposeCalls.colorEquals(this.mainBackground, color.mainBackground)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.secondaryBackground, color.secondaryBackground)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.tertiaryBackground, color.tertiaryBackground)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.mainText, color.mainText)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.mainText60, color.mainText60)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.secondaryText, color.secondaryText)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.tertiaryText, color.tertiaryText)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.quaternaryText, color.quaternaryText)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.placeholderText, color.placeholderText)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.standaloneText, color.standaloneText)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.standaloneText20, color.standaloneText20)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.whiteMainText, color.whiteMainText)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.whiteSecondaryText, color.whiteSecondaryText)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.whiteTertiaryText, color.whiteTertiaryText)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.whiteQuaternaryText, color.whiteQuaternaryText)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.linkText, color.linkText)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.redText, color.redText)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.orangeText, color.orangeText)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.separator, color.separator)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.separator50, color.separator50)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.border, color.border)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.primary, color.primary)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.primary75, color.primary75)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.lightPrimary, color.lightPrimary)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.veryLightPrimary, color.veryLightPrimary)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.lightGraySurface, color.lightGraySurface)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.veryLightGraySurface, color.veryLightGraySurface)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.red, color.red)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.red15, color.red15)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.lightRed, color.lightRed)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.green, color.green)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.lightGreen, color.lightGreen)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.yellow, color.yellow)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.blue, color.blue)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.lightBlue, color.lightBlue)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.orange, color.orange)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.lightOrange, color.lightOrange)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.gray, color.gray)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.lightGray, color.lightGray)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.veryLightGray, color.veryLightGray)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.white, color.white)) {
            return false;
         } else if (!ComposeCalls.colorEquals(this.white20, color.white20)) {
            return false;
         } else {
            // Reaching this point means the first 42 colors matched, so the result now depends
            // only on black.
            return ComposeCalls.colorEquals(this.black, color.black);
         }
      }
   }

   /**
    * Equal palettes must hash alike: this method hashes the raw long of each color, while equals
    * goes through ComposeCalls.colorEquals, so a change to how either one treats a color has to be
    * mirrored in the other.
    */
   @Override
   public final int hashCode() {
      Object hashSeed = Color.Companion;
      // Starts the hash from mainBackground alone. Long.hashCode folds the upper and lower 32 bits
      // together with XOR, so a value of 0x100000002L hashes to 1 ^ 2 = 3, and the running hash
      // becomes 3 * 31 = 93 before the next color is mixed in.
      int hash = Long.hashCode(this.mainBackground) * 31;
      // Each following color is passed to HashUtils.combine together with the running hash and the
      // multiplier 31, in the same order as the equals chain.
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
      // veryLightPrimary is mixed in with the step written out: its Long.hashCode is added to the
      // running hash and the sum is multiplied by 31. With a running hash of 93 and a color whose
      // Long.hashCode is 7, the result is (7 + 93) * 31 = 3100; int overflow on larger values
      // simply wraps, as Java defines.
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
      // black closes the chain by plain addition: with a running hash of 3100 and a black whose
      // Long.hashCode is 5, the method returns 3105.
      return Long.hashCode(this.black) + hash;
   }

   /**
    * Produces "UiColor(mainBackground=..., ..., black=...)", with each color rendered by
    * ComposeCalls.colorString.
    */
   @Override
   public final String toString() {
      // The builder starts with the opening label, the first two colors and the label of the
      // third. Every appendAll call below then adds a value, the next label, another value and the
      // label after that, so each call ends with a dangling label whose value opens the following
      // call.
      StringBuilder builder = HashUtils.startBuilder("UiColor(mainBackground=", ComposeCalls.colorString(this.mainBackground), ", secondaryBackground=", ComposeCalls.colorString(this.secondaryBackground), ", tertiaryBackground=");
      // Labels carry a leading comma and space, so the output reads as comma-separated name=value
      // pairs with no separator left before the closing parenthesis.
      HashUtils.appendAll(builder, ComposeCalls.colorString(this.tertiaryBackground), ", mainText=", ComposeCalls.colorString(this.mainText), ", mainText60=");
      HashUtils.appendAll(builder, ComposeCalls.colorString(this.mainText60), ", secondaryText=", ComposeCalls.colorString(this.secondaryText), ", tertiaryText=");
      HashUtils.appendAll(builder, ComposeCalls.colorString(this.tertiaryText), ", quaternaryText=", ComposeCalls.colorString(this.quaternaryText), ", placeholderText=");
      HashUtils.appendAll(builder, ComposeCalls.colorString(this.placeholderText), ", standaloneText=", ComposeCalls.colorString(this.standaloneText), ", standaloneText20=");
      HashUtils.appendAll(builder, ComposeCalls.colorString(this.standaloneText20), ", whiteMainText=", ComposeCalls.colorString(this.whiteMainText), ", whiteSecondaryText=");
      HashUtils.appendAll(builder, ComposeCalls.colorString(this.whiteSecondaryText), ", whiteTertiaryText=", ComposeCalls.colorString(this.whiteTertiaryText), ", whiteQuaternaryText=");
      HashUtils.appendAll(builder, ComposeCalls.colorString(this.whiteQuaternaryText), ", linkText=", ComposeCalls.colorString(this.linkText), ", redText=");
      HashUtils.appendAll(builder, ComposeCalls.colorString(this.redText), ", orangeText=", ComposeCalls.colorString(this.orangeText), ", separator=");
      HashUtils.appendAll(builder, ComposeCalls.colorString(this.separator), ", separator50=", ComposeCalls.colorString(this.separator50), ", border=");
      HashUtils.appendAll(builder, ComposeCalls.colorString(this.border), ", primary=", ComposeCalls.colorString(this.primary), ", primary75=");
      HashUtils.appendAll(builder, ComposeCalls.colorString(this.primary75), ", lightPrimary=", ComposeCalls.colorString(this.lightPrimary), ", veryLightPrimary=");
      HashUtils.appendAll(builder, ComposeCalls.colorString(this.veryLightPrimary), ", lightGraySurface=", ComposeCalls.colorString(this.lightGraySurface), ", veryLightGraySurface=");
      HashUtils.appendAll(builder, ComposeCalls.colorString(this.veryLightGraySurface), ", red=", ComposeCalls.colorString(this.red), ", red15=");
      HashUtils.appendAll(builder, ComposeCalls.colorString(this.red15), ", lightRed=", ComposeCalls.colorString(this.lightRed), ", green=");
      HashUtils.appendAll(builder, ComposeCalls.colorString(this.green), ", lightGreen=", ComposeCalls.colorString(this.lightGreen), ", yellow=");
      HashUtils.appendAll(builder, ComposeCalls.colorString(this.yellow), ", blue=", ComposeCalls.colorString(this.blue), ", lightBlue=");
      HashUtils.appendAll(builder, ComposeCalls.colorString(this.lightBlue), ", orange=", ComposeCalls.colorString(this.orange), ", lightOrange=");
      HashUtils.appendAll(builder, ComposeCalls.colorString(this.lightOrange), ", gray=", ComposeCalls.colorString(this.gray), ", lightGray=");
      HashUtils.appendAll(builder, ComposeCalls.colorString(this.lightGray), ", veryLightGray=", ComposeCalls.colorString(this.veryLightGray), ", white=");
      // After this call the builder ends with the label for black, which SessionFormatter.finish
      // completes.
      HashUtils.appendAll(builder, ComposeCalls.colorString(this.white), ", white20=", ComposeCalls.colorString(this.white20), ", black=");
      // finish is given black's rendered value and the closing parenthesis, and its result is
      // returned as the whole description.
      return SessionFormatter.finish(builder, ComposeCalls.colorString(this.black), ")");
   }
}
