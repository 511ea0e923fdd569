/*
 * Keeps one fixed list of four record id strings, shared through a single static field.
 */
package app.organization;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class FeaturedRecordIds {
    public static final List featuredIds = CollectionsKt.listOf(new String[]{"a0eb00000098WpKAAU", "a0eb00000098WpUAAU", "a0e0X00000V9MlnQAF", "a0eb00000098WpPAAU"});
}
