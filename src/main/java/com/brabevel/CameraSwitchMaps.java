/*
 * Builds two static lookup tables that let switch statements over PTRMapAnimationType and
 * CameraRequestType branch by array index. Each array is sized to its enum's constant count and
 * maps a constant's ordinal to a case number counted from 1.
 */
package com.brabevel;

import com.brabevel.core.map.models.CameraRequestType;
import com.brabevel.core.map.views.PTRMapAnimationType;

// Ordinal lookup tables for switch statements over these enums
public abstract class CameraSwitchMaps {
   public static final int[] $SwitchMap$com$brabevel$core$map$views$PTRMapAnimationType;
   public static final int[] $SwitchMap$com$brabevel$core$map$models$CameraRequestType;

   static {
      // Unassigned slots stay 0, which matches no case. If a named constant no longer exists at
      // run time, the NoSuchFieldError is swallowed so the other entries are still filled. For
      // example, flyOver's ordinal slot holds 3.
      int[] animationTypes = new int[PTRMapAnimationType.values().length];
      try {
         animationTypes[PTRMapAnimationType.none.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         animationTypes[PTRMapAnimationType.standard.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         animationTypes[PTRMapAnimationType.flyOver.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$brabevel$core$map$views$PTRMapAnimationType = animationTypes;
      int[] requestTypes = new int[CameraRequestType.values().length];
      try {
         requestTypes[CameraRequestType.Ease.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         requestTypes[CameraRequestType.Tracking.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         requestTypes[CameraRequestType.Move.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         requestTypes[CameraRequestType.Animate.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         requestTypes[CameraRequestType.FlyOver.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$brabevel$core$map$models$CameraRequestType = requestTypes;
   }
}
