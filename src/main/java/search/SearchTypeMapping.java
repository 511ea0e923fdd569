/*
 * Builds, once at class load, an array indexed by Search.Object.Metadata.Type ordinal, mapping
 * session to 1, member to 2, organization to 3, and any other constant to 0.
 */
package search;

import com.galnotro.models_library.Search;

public abstract class SearchTypeMapping {
    public static final int[] $SwitchMap$com$galnotro$models_library$Search$Object$Metadata$Type;

    static {
        int[] ordinals = new int[Search.Object.Metadata.Type.values().length];
        // Catching NoSuchFieldError lets initialization finish when the runtime enum lacks this
        // constant; its slot then stays 0.
        try {
            ordinals[Search.Object.Metadata.Type.session.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Search.Object.Metadata.Type.member.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Search.Object.Metadata.Type.organization.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$galnotro$models_library$Search$Object$Metadata$Type = ordinals;
    }
}
