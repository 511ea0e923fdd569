/*
 * Iterates a 32-way trie-backed list by keeping one buffer per level, from the root to the current
 * leaf, and reloading only the levels that change as the index moves.
 */
package trie.iterator

import com.bumptech.glide.d_2
import java.util.NoSuchElementException

internal class PersistentListIterator<out E>(root: Array<Any?>, index: Int, size: Int, depth: Int) :
    TrieIterator<E>(index, size) {

    internal var depth: Int = depth

    private var buffers: Array<Any?> = arrayOfNulls<Any?>(depth)

    /**
     * True when the index sits at size; the buffers then hold the leaf of the last element rather
     * than a leaf for the index.
     */
    private var leafChanged: Boolean = index == size

    /** Element at the current index in the leaf buffer. */
    @Suppress("UNCHECKED_CAST")
    internal val current: E
        get() = (buffers[depth - 1] as Array<E>)[index and 31]

    init {
        buffers[0] = root
        reset(index - if (leafChanged) 1 else 0, 1)
    }

    private fun reset(index: Int, iBuffers: Int) {
        // Fills levels from iBuffers downward; with depth 3 and iBuffers 1, the shift goes 10 and
        // then 5.
        var shift = (this.depth - iBuffers) * 5
        for (iDepth in iBuffers until depth) {
            @Suppress("UNCHECKED_CAST")
            buffers[iDepth] = (buffers[iDepth - 1] as Array<Any?>)[d_2.E(index, shift)]
            shift -= 5
        }
    }

    internal fun shiftLeaf(iBuffers: Int) {
        var shift = 0
        // Raises shift while the slot computed for it equals iBuffers, which next passes as 0 and
        // previous as 31, then reloads buffers from the matching level down.
        while (d_2.E(index, shift) == iBuffers) shift += 5
        if (shift > 0) reset(index, depth - 1 - shift / 5 + 1)
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        return current.also {
            index++
            when (index) {
                size -> leafChanged = true
                else -> shiftLeaf(0)
            }
        }
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        index--
        return when (leafChanged) {
            true -> { leafChanged = false; current }
            else -> { shiftLeaf(31); current }
        }
    }
}
