package app.compose.screens;

/**
 * Base of the routes built on NavRoute; the path handling is in Route.
 */
public abstract class RepositoryHolder extends Route {
    public RepositoryHolder(String path) {
        super(path);
    }
}
