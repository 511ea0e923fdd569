/*
 * Trie node keyed by codepoint. addMetadata walks the codepoints from start to end inclusive,
 * creating a child per codepoint as needed, and stores the emoji at the node for the last one.
 */
package emoji;

import android.util.SparseArray;

public final class MetadataNode {
    public EmojiMetadata metadata;
    public final SparseArray children;

    public MetadataNode(int initialCapacity) {
        this.children = new SparseArray<>(initialCapacity);
    }

    /**
     * Recurses once per codepoint: start 0 and end 1 create a child for codepoint 0 and a
     * grandchild for codepoint 1 holding the emoji; adding the same sequence again replaces that
     * emoji.
     */
    public final void addMetadata(EmojiMetadata emoji, int start, int end) {
        int codepoint = emoji.getCodepointAt(start);
        SparseArray sparseArray = this.children;
        MetadataNode metadataNode = null;
        if (sparseArray == null) {
            metadataNode = null;
        } else {
            metadataNode = (MetadataNode) sparseArray.get(codepoint);
        }
        if (metadataNode == null) {
            metadataNode = new MetadataNode(1);
            sparseArray.put(emoji.getCodepointAt(start), metadataNode);
        }
        if (end > start) {
            metadataNode.addMetadata(emoji, start + 1, end);
        } else {
            metadataNode.metadata = emoji;
        }
    }
}
