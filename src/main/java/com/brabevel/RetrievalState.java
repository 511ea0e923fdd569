/*
 * Three retrieval states, each carrying a fixed int code from 0 to 2.
 */
package com.brabevel;

public enum RetrievalState {
   Unknown(0),
   Marked(1),
   Retrieved(2);

   private final int value;

   private RetrievalState(int value) {
      this.value = value;
   }

   public final int getValue() {
      return this.value;
   }
}
