/*
 * Singleton route to the business cards list. It has no arguments, so its registered path is the
 * fixed string "business_cards".
 */
package app.compose.screens;

public final class BusinessCardsListRoute extends Route {
    
    public static final BusinessCardsListRoute INSTANCE = new BusinessCardsListRoute("business_cards");
    
    @Override
    public boolean equals(Object other) {
        // Any two instances are equal because the route carries no data. The constant hashCode
        // keeps that contract.
        if (this == other) {
            return true;
        } else if (!(other instanceof BusinessCardsListRoute)) {
            return false;
        } else {
            return true;
        }
    }
    
    @Override
    public int hashCode() {
        return 1403721389;
    }
    
    @Override
    public String toString() {
        return "BusinessCardsList";
    }
    
    public BusinessCardsListRoute(String path) {
        super(path);
    }
}
