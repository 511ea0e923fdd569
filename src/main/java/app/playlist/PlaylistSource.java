package app.playlist;

/**
 * Source that yields a playlist snapshot and resolves a playlist together with a snapshot.
 */
public interface PlaylistSource {

    ha.l_2 getSnapshot();

    ha.l_2 resolve(Playlist playlist, PlaylistSnapshot snapshot);
}
