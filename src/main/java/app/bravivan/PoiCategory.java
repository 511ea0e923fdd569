/*
 * Wraps a Pointr POI type string and maps it to a localized label and a drawable icon. Both
 * lookups switch on the exact type string over the same eleven known types. Unknown types give ""
 * from getDisplayName and -1 from getIconResource. The label is read from the app context's
 * resources on each call.
 */
package app.bravivan;

import kotlin.jvm.internal.Intrinsics;
import util.ContextProvider;

import com.galnotro.forumevents.App;
import com.galnotro.forumevents.R;

public final class PoiCategory {
    /**
     * Raw type as the POI manager reports it; getPoisForCategory filters on this value.
     */
    public final String type;

    public PoiCategory(String type) {
        // A null type is rejected here, so the switches below never see null; a switch on a null
        // String would throw.
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
    }

    /**
     * Known types map to localized labels. Any other type, including a different spelling or case,
     * gives "", which loadPoiCategories uses to drop the type. The "miscellanous" spelling must
     * match the fallback category built in BraviVanViewModel.
     */
    public final String getDisplayName() {
        switch (this.type) {
            case "toilets": {
                App app = App.instance;
                // Resolved against the current resource configuration on every call, so the label
                // follows the app's locale at the moment of the call; nothing is cached.
                String string = ContextProvider.INSTANCE.appContext().getResources().getString(R.string.toilets);
                // Throws if getString returned null.
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                return string;
            }
            case "pharmacy": {
                App app = App.instance;
                String string2 = ContextProvider.INSTANCE.appContext().getResources().getString(R.string.information);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                return string2;
            }
            case "printing-service": {
                App app = App.instance;
                String string3 = ContextProvider.INSTANCE.appContext().getResources().getString(R.string.printing);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                return string3;
            }
            case "miscellanous": {
                App app = App.instance;
                String string4 = ContextProvider.INSTANCE.appContext().getResources().getString(R.string.miscellanous);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                return string4;
            }
            case "meeting-space": {
                App app = App.instance;
                String string5 = ContextProvider.INSTANCE.appContext().getResources().getString(R.string.meeting_space);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                return string5;
            }
            case "lounge": {
                App app = App.instance;
                String string6 = ContextProvider.INSTANCE.appContext().getResources().getString(R.string.lounges);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                return string6;
            }
            case "food-beverage": {
                App app = App.instance;
                String string7 = ContextProvider.INSTANCE.appContext().getResources().getString(R.string.food);
                Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                return string7;
            }
            case "exhibition-hall": {
                App app = App.instance;
                String string8 = ContextProvider.INSTANCE.appContext().getResources().getString(R.string.exhibitions);
                Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                return string8;
            }
            case "charging-station": {
                App app = App.instance;
                String string9 = ContextProvider.INSTANCE.appContext().getResources().getString(R.string.charging);
                Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
                return string9;
            }
            case "my_sessions": {
                App app = App.instance;
                String string10 = ContextProvider.INSTANCE.appContext().getResources().getString(R.string.my_sessions);
                Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
                return string10;
            }
            case "shuttle-station": {
                App app = App.instance;
                String string11 = ContextProvider.INSTANCE.appContext().getResources().getString(R.string.shuttles);
                Intrinsics.checkNotNullExpressionValue(string11, "getString(...)");
                return string11;
            }
            default:
                return "";
        }
    }

    /**
     * Returns a drawable id for each known type and -1 for any other. Since -1 is not a valid
     * resource id, callers must check for it before loading the icon.
     */
    public final int getIconResource() {
        String str = this.type;
        switch (str) {
            case "toilets":
                return R.drawable.maps_toilets;
            case "pharmacy":
                return R.drawable.maps_hospital;
            case "printing-service":
                return R.drawable.maps_printing;
            case "miscellanous":
                return R.drawable.icon_24_search;
            case "meeting-space":
                return R.drawable.maps_shuttles;
            case "lounge":
                return R.drawable.maps_lounges;
            case "food-beverage":
                return R.drawable.maps_food;
            case "exhibition-hall":
                return R.drawable.maps_exhibitions;
            case "charging-station":
                return R.drawable.maps_charge;
            case "my_sessions":
                return R.drawable.maps_sessions;
            case "shuttle-station":
                return R.drawable.maps_shuttles;
            default:
                return -1;
        }
    }
}
