/*
 * Builds lookup tables, once at class load, that turn enum constants into small case numbers by
 * indexing with their ordinals. MessageChangeType constants map to 1 through 7, for example
 * PENDING_TO_FAILED to 2. CollectionLifecycle DISPOSED maps to 1 and CREATED to 2, and any
 * constant not listed stays 0.
 */
package app.channel.sync;

import app.channel.ops.MessageChangeType;
import collection.CollectionLifecycle;

public abstract class SwitchMappings {
    public static final int[] $SwitchMap$app$channel$ops$MessageChangeType;
    public static final int[] $SwitchMap$collection$CollectionLifecycle;

    static {
        // The table is sized from values(), so every ordinal is a valid index even for constants
        // that keep the default 0.
        int[] changeTypeMap = new int[MessageChangeType.values().length];
        changeTypeMap[MessageChangeType.PENDING_CREATED.ordinal()] = 1;
        changeTypeMap[MessageChangeType.PENDING_TO_FAILED.ordinal()] = 2;
        changeTypeMap[MessageChangeType.FAILED_TO_PENDING.ordinal()] = 3;
        changeTypeMap[MessageChangeType.PENDING_TO_SUCCEEDED.ordinal()] = 4;
        changeTypeMap[MessageChangeType.FAILED_TO_SUCCEEDED.ordinal()] = 5;
        changeTypeMap[MessageChangeType.TRANSLATED.ordinal()] = 6;
        changeTypeMap[MessageChangeType.NOTHING.ordinal()] = 7;
        $SwitchMap$app$channel$ops$MessageChangeType = changeTypeMap;
        int[] lifecycleMap = new int[CollectionLifecycle.values().length];
        lifecycleMap[CollectionLifecycle.DISPOSED.ordinal()] = 1;
        lifecycleMap[CollectionLifecycle.CREATED.ordinal()] = 2;
        int[] initPolicyMap = new int[InitPolicy.values().length];
        initPolicyMap[InitPolicy.CACHE_AND_REPLACE_BY_API.ordinal()] = 1;
        $SwitchMap$collection$CollectionLifecycle = lifecycleMap;
    }
}
