package app.bravivan;

import com.brabevel.core.pathfinding.model.Path;
import com.brabevel.core.pathfinding.session.PathSession;
import com.brabevel.core.pathfinding.session.PathSessionListener;
import com.brabevel.core.pathfinding.session.PathSessionState;
import com.galnotro.forumevents.ui.sections.maps.BraviVanFragment;

import kotlin.jvm.internal.Intrinsics;

public final class IndoorPathSessionListener implements PathSessionListener {
   public final BraviVanFragment fragment;

   public IndoorPathSessionListener(BraviVanFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPathSessionCalculatedPath(PathSession pathSession, Path calculatedPath) {
      Intrinsics.checkNotNullParameter(pathSession, "pathSession");
      Intrinsics.checkNotNullParameter(calculatedPath, "calculatedPath");
   }

   @Override
   public void onPathSessionUpdatedState(PathSession pathSession, PathSessionState sessionState) {
      Intrinsics.checkNotNullParameter(pathSession, "pathSession");
      Intrinsics.checkNotNullParameter(sessionState, "sessionState");
      BraviVanFragment fragment = this.fragment;
      // Switches on the raw ordinal, so these cases depend on the declaration order of
      // PathSessionState. States 4 and 5 clear the path's target POI (roomPois) and reset permissionHandled. State
      // 2 first aborts the session. All other states are ignored.
      switch(sessionState.ordinal()) {
      case 4:
         IndoorMapViewModel.getViewModel().roomPois.setValue(null);
         fragment.setPermissionHandled(false);
         break;
      case 2:
         pathSession.abort();
         IndoorMapViewModel.getViewModel().roomPois.setValue(null);
         fragment.setPermissionHandled(false);
         break;
      case 5:
         IndoorMapViewModel.getViewModel().roomPois.setValue(null);
         fragment.setPermissionHandled(false);
         break;
      default:
         break;
      }
   }
}
