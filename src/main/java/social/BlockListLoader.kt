/*
 * Turns the JSON held by a BlockState into Sender values on invoke: branch 0 reads the "blockee"
 * object, 1 reads "blocker", and any other branch maps the "friend_discoveries" array into a list.
 */
package social

import functions.Action
import kotlin.jvm.internal.Lambda
import model.Sender
import net.jsonArray
import net.jsonObject

class BlockListLoader(@JvmField val source: BlockState, @JvmField val branch: Int) : Lambda<Any?>(0), Action {

    /**
     * Returns null when the json or the requested object is absent; any branch other than 0 reads
     * "blocker".
     */
    fun loadBlockRelation(): Sender? {
        return when (branch) {
            0 -> {
                source.json?.jsonObject("blockee")?.let { blockee ->
                    Sender(source.client, blockee)
                }
            }
            else -> {
                source.json?.jsonObject("blocker")?.let { blocker ->
                    Sender(source.client, blocker)
                }
            }
        }
    }

    override fun invoke() = when (branch) {
        0 -> {
            loadBlockRelation()
        }
        1 -> {
            loadBlockRelation()
        }
        else -> {
            // A missing json or array gives an empty list rather than null.
            source.json?.jsonArray("friend_discoveries")?.map { contact ->
                Sender(source.client, contact)
            }
            ?: emptyList()
        }
    }
}
