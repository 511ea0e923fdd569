/*
 * Adds nothing to Repository; MainViewModel keeps one as settingsRepository.
 */
package app.screens;

import com.galnotro.connectivity_library.utils.Repository;

public final class SettingsRepository extends Repository {
}
