package app.compose.screens;

/**
 * @noinspection ALL
 */
public abstract class NavRoute extends RepositoryHolder {
    public NavRoute(String str) {
        super(str);
    }
}
