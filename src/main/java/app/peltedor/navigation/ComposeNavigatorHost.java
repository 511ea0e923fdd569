/*
 * Destination tied to a BottomSheetNavigator whose content is always the shared ComposableContent
 * lambda. The navigator is null-checked only after the superclass constructor has already received
 * it.
 */
package app.peltedor.navigation;

import app.functions.ComposeFunction4;
import app.kotlin.util.Intrinsics;
import app.navgraph.DestinationBase;
import app.navgraph.PollStatus;

public final class ComposeNavigatorHost extends DestinationBase implements PollStatus {
    public final ComposeFunction4 content;

    public ComposeNavigatorHost(BottomSheetNavigator bottomSheetNavigator) {
        super(bottomSheetNavigator);
        ComposeFunction4 composeFunction4 = ComposableContent.composableLambda;
        Intrinsics.checkNotNullParameter(bottomSheetNavigator, "navigator");
        this.content = composeFunction4;
    }
}
