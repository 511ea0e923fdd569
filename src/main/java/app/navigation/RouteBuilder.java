package app.navigation;

import java.util.Map;

/**
 * Builds a route's path for navigation: the route name, each path argument as one more segment,
 * then the query arguments that are not null, e.g. programme?index=3 or session/42.
 */
public final class RouteBuilder {
    private RouteBuilder() {
    }

    public static String buildRoute(String name, String[] pathArgs, Map<String, ?> queryArgs) {
        StringBuilder path = new StringBuilder(name);
        for (String arg : pathArgs) {
            path.append('/').append(arg);
        }
        if (queryArgs != null) {
            char separator = '?';
            for (Map.Entry<String, ?> entry : queryArgs.entrySet()) {
                if (entry.getValue() == null) continue;
                path.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
                separator = '&';
            }
        }
        return path.toString();
    }
}
