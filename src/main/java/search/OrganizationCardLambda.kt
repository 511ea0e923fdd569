/*
 * Renders one BaseOrganization as an OrganizationListItem. Only the first argument is read, and a
 * tap runs ActionLambda with code 28, the navigation controller and the organization.
 */
package search

import app.actions.ActionLambda
import app.navigation.NavigationController
import com.galnotro.models_library.BaseOrganization
import java.util.Locale

class OrganizationCardLambda(
    private val navigation: NavigationController
) : Function3<BaseOrganization, Any?, Int, Unit> {
    override fun invoke(p1: BaseOrganization, p2: Any?, p3: Int) {
        val organization = p1
        // The subtitle drops a null or blank city or country and joins the rest with ", ": "Oslo"
        // and "Norway" give "Oslo, Norway", and "Oslo" with a null country gives "Oslo".
        OrganizationListItem(
            logoUrl = organization.thumbnailUrl,
            title = organization.name,
            subtitle = listOf(
                organization.city,
                organization.country
            ).filterNot { address ->
                null == address || address.isBlank()
            }.joinToString(), badgeText = organization.mainIndustrySector?.name,
            leadingText = organization.name?.let {
                // The first character of the name, uppercased with the device locale. A null or
                // empty name gives null.
                it.firstOrNull()?.toString()?.uppercase(Locale.getDefault())
            }, onClick = ActionLambda(
                28,
                navigation, organization
            )
        )
    }

}
