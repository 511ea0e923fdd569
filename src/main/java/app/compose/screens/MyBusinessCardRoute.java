package app.compose.screens;

import kotlin.collections.MapsKt;

import app.navigation.RouteBuilder;

/**
 * @noinspection ALL
 */
public final class MyBusinessCardRoute extends NavRoute {

    public final boolean editProfile;

    public MyBusinessCardRoute(boolean editProfile) {
        // The pattern has no placeholder; edit_profile is added only as a query argument in
        // getPath.
        super("my_business_card");
        this.editProfile = editProfile;
    }

    @Override
    public final String getPath() {
        String[] strArr = new String[0];
        Boolean valueOf = this.editProfile;
        String str = "edit_profile";
        // The boolean goes into the query, so true and false produce different paths.
        return RouteBuilder.buildRoute("my_business_card", strArr, MapsKt.mapOf(new kotlin.Pair(str, valueOf)));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyBusinessCardRoute)) {
            return false;
        }
        MyBusinessCardRoute myBusinessCardRoute = (MyBusinessCardRoute) obj;
        // Equality depends only on editProfile.
        return this.editProfile == myBusinessCardRoute.editProfile;
    }

    public final int hashCode() {
        int flag = this.editProfile ? 1 : 0;
        // Gives 1 for true and 0 for false.
        return flag != 0 ? 1 : flag;
    }

    public final String toString() {
        return "MyBusinessCard(editProfile=" + this.editProfile + ")";
    }
}
