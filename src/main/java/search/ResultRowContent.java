package search;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;

import com.galnotro.models_library.BaseOrganization;
import com.galnotro.models_library.Member;
import com.galnotro.models_library.Session;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A results list's row content as SearchScreenKt.showResultsList takes it (a composable of the
 * result, in its JVM form): kind 0 draws a session, 1 a participant, 2 an organisation. The
 * tree's own row lambdas (SessionOrMemberCardLambda, OrganizationCardLambda) draw through card
 * composables that exist nowhere.
 */
public final class ResultRowContent implements Function3<Object, Composer, Integer, Unit> {
    private final int kind;
    private final NavController navController;

    public ResultRowContent(int kind, NavController navController) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public Unit invoke(Object item, Composer composer, Integer changed) {
        switch (kind) {
            case 0:
                SearchPageKt.SessionSearchItem((Session) item, navController, composer, 0);
                break;
            case 1:
                SearchPageKt.ParticipantSearchItem((Member) item, navController, composer, 0);
                break;
            default:
                SearchPageKt.OrganizationSearchItem((BaseOrganization) item, navController, composer, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
