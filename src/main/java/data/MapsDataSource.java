package data;

/**
 * The map screen's data source, written from its one caller (BraviVanViewModel), which only
 * creates it; the screen's lookups go through the map SDK's managers.
 */
public final class MapsDataSource {
}
