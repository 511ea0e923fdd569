/*
 * Builds a table once, during class initialization, that maps each PathSessionState ordinal to a
 * fixed case number from 1 to 6, so switches use stable numbers rather than raw ordinals.
 */
package app.bravivan;

import com.brabevel.core.pathfinding.session.PathSessionState;

public abstract class PathSessionStateMap {
   public static final int[] $SwitchMap$com$brabevel$core$pathfinding$session$PathSessionState;

   static {
      // Ordinals not set below stay 0, and each try ignores NoSuchFieldError, so a missing
      // constant leaves its slot at 0 instead of failing class initialization.
      int[] mapping = new int[PathSessionState.values().length];
      try {
         mapping[PathSessionState.Aborted.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[PathSessionState.Active.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[PathSessionState.Arrived.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[PathSessionState.Faded.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[PathSessionState.Failed.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[PathSessionState.Init.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$brabevel$core$pathfinding$session$PathSessionState = mapping;
   }
}
