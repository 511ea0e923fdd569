package app.bravivan;

import checks.NullChecks;
import context.ContextProvider;

import com.galnotro.forumevents.App;
import com.galnotro.forumevents.R;

/**
 * Wraps a raw POI type string from the SDK.
 */
public final class PoiCategory {
    public final String type;

    public PoiCategory(String str) {
        // A null type is rejected here, so the string switches below never see null.
        NullChecks.checkParameterNotNull(str, "type");
        this.type = str;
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
                String string = ContextProvider.getAppContext().getResources().getString(R.string.toilets);
                NullChecks.checkExpressionNotNull(string, "getString(...)");
                return string;
            }
            case "pharmacy": {
                App app = App.instance;
                String string2 = ContextProvider.getAppContext().getResources().getString(R.string.information);
                NullChecks.checkExpressionNotNull(string2, "getString(...)");
                return string2;
            }
            case "printing-service": {
                App app = App.instance;
                String string3 = ContextProvider.getAppContext().getResources().getString(R.string.printing);
                NullChecks.checkExpressionNotNull(string3, "getString(...)");
                return string3;
            }
            case "miscellanous": {
                App app = App.instance;
                String string4 = ContextProvider.getAppContext().getResources().getString(R.string.miscellanous);
                NullChecks.checkExpressionNotNull(string4, "getString(...)");
                return string4;
            }
            case "meeting-space": {
                App app = App.instance;
                String string5 = ContextProvider.getAppContext().getResources().getString(R.string.meeting_space);
                NullChecks.checkExpressionNotNull(string5, "getString(...)");
                return string5;
            }
            case "lounge": {
                App app = App.instance;
                String string6 = ContextProvider.getAppContext().getResources().getString(R.string.lounges);
                NullChecks.checkExpressionNotNull(string6, "getString(...)");
                return string6;
            }
            case "food-beverage": {
                App app = App.instance;
                String string7 = ContextProvider.getAppContext().getResources().getString(R.string.food);
                NullChecks.checkExpressionNotNull(string7, "getString(...)");
                return string7;
            }
            case "exhibition-hall": {
                App app = App.instance;
                String string8 = ContextProvider.getAppContext().getResources().getString(R.string.exhibitions);
                NullChecks.checkExpressionNotNull(string8, "getString(...)");
                return string8;
            }
            case "charging-station": {
                App app = App.instance;
                String string9 = ContextProvider.getAppContext().getResources().getString(R.string.charging);
                NullChecks.checkExpressionNotNull(string9, "getString(...)");
                return string9;
            }
            case "my_sessions": {
                App app = App.instance;
                String string10 = ContextProvider.getAppContext().getResources().getString(R.string.my_sessions);
                NullChecks.checkExpressionNotNull(string10, "getString(...)");
                return string10;
            }
            case "shuttle-station": {
                App app = App.instance;
                String string11 = ContextProvider.getAppContext().getResources().getString(R.string.shuttles);
                NullChecks.checkExpressionNotNull(string11, "getString(...)");
                return string11;
            }
            default:
                return "";
        }
    }

    /**
     * Unknown types give -1, which is not a drawable, so callers must check before using it. Two
     * types share the maps_shuttles icon.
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
