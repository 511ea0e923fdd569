/*
 * Repository holding the endpoint path that NotificationsViewModel sets when it builds it.
 */
package app.notifications;

import com.galnotro.connectivity_library.utils.Repository;

public final class NotificationRepository extends Repository {
    public String endpoint;
}
