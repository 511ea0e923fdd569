package app.compose.screens;

/**
 * Holds a fixed path string; getPath returns it unchanged unless a subclass overrides it.
 */
public abstract class NavRoute {
    
    public final String path;
    
    public NavRoute(String path) {
        this.path = path;
    }
    
    public String getPath() {
        return path;
    }
}
