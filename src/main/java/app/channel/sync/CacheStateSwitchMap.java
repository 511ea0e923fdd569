/*
 * Maps each CollectionState ordinal to a case number from 1 to 4 for switch statements; any state
 * not listed keeps 0.
 */
package app.channel.sync;

import app.collection.CollectionState;

public abstract class CacheStateSwitchMap {
  public static final int[] collectionStateMapping;

  static {
    int[] mapping = new int[CollectionState.values().length];
    mapping[CollectionState.CREATED.ordinal()] = 1;
    mapping[CollectionState.INITIALIZE_STARTED.ordinal()] = 2;
    mapping[CollectionState.INITIALIZED_CACHE.ordinal()] = 3;
    mapping[CollectionState.DISPOSED.ordinal()] = 4;
    collectionStateMapping = mapping;
  }
}
