/*
 * Repository subclass with no members of its own, so all of its behaviour comes from Repository.
 */
package app.network;

import com.galnotro.connectivity_library.utils.Repository;

public final class ApplicationRepository extends Repository {
}
