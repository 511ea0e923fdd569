/*
 * Map exit-button handler that checks both arguments are non-null and then passes the click to the
 * ExitButtonEventsHandler base behaviour unchanged.
 */
package app.bravivan;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.brabevel.core.map.handlers.ExitButtonEventsHandler;
import com.brabevel.core.map.views.PTRMapWidgetFragment;

public final class MapExitButtonHandler extends ExitButtonEventsHandler {
   @Override
   public void onExitClicked(PTRMapWidgetFragment mapWidget, TextView exitButton) {
      Intrinsics.checkNotNullParameter(mapWidget, "mapWidget");
      Intrinsics.checkNotNullParameter(exitButton, "exitButton");
      super.onExitClicked(mapWidget, exitButton);
   }
}
