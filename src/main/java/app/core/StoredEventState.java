package app.core;

/**
 * What the main screen knows of the stored current event: Idle before the store is read, NoData
 * when no event is stored, HasData with its preferences. Written from its subclasses and their
 * readers (LoadProfileJob, FollowDeepLinkCoroutine).
 */
public abstract class StoredEventState {
}
