package app.compose.screens;

/**
 * Holds a fixed route pattern (what the graph registers); getPath returns it unchanged unless a
 * subclass overrides it to fill in the pattern's arguments.
 */
public abstract class Route {
    
    public final String route;
    
    public Route(String path) {
        this.route = path;
    }
    
    public String getPath() {
        return route;
    }
}
