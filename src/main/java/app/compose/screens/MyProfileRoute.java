/*
 * Singleton route to the user's own profile, with the fixed path "my_profile". It has no fields,
 * so every instance is equal to every other.
 */
package app.compose.screens;

public final class MyProfileRoute extends Route {
    
    public static final MyProfileRoute INSTANCE = new MyProfileRoute("my_profile");
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MyProfileRoute)) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * A constant hash matches the field-less equality.
     */
    @Override
    public int hashCode() {
        return 2108596809;
    }
    
    @Override
    public String toString() {
        return "MyProfile";
    }
    
    public MyProfileRoute(String path) {
        super(path);
    }
}
