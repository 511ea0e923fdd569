package app.playlist;

import android.net.Uri;

/**
 * Callback interface for playlist load errors and for the start of a refresh.
 */
public interface PlaylistErrorListener {

    boolean onPlaylistLoadError(Uri url, oe.k_2 loadErrorInfo, boolean shouldRetry);

    void onRefreshStarted();
}
