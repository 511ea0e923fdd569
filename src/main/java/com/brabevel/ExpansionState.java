/*
 * Three expansion states, each carrying a fixed int code from 0 to 2.
 */
package com.brabevel;

public enum ExpansionState {
   Unknown(0),
   Selected(1),
   Expanded(2);

   private final int value;

   private ExpansionState(int value) {
      this.value = value;
   }

   public final int getValue() {
      return this.value;
   }
}
