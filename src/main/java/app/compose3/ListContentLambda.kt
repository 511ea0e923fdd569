/*
 * Wraps one captured list and, through kind, acts as one of several callbacks over it. These
 * include placing a layout's placeables, running stored functions and filling a JSON array. Others
 * deliver the list to channel, change-log or collection handlers, copy group members into entries,
 * or declare lazy list items. For kinds 24, 26 and 28 the untyped invoke builds items whose key,
 * content type and content all capture the same list. The content-type lambdas it creates, kinds
 * 25 and 27, fall through to the index overload.
 */
package app.compose3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.unit.IntOffset
import broadcast.GroupChannelHandler
import broadcast.InternalHandler
import channel.ChannelEvent
import app.channel.GroupChannel
import checks.TypeChecks
import events.EventContext
import events.EventOrigin
import events.EventSource
import handlers.ChangeLogHandler
import handlers.CollectionHandler
import jsonutil.JsonArrays
import keys.IndexedKey
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.json.JsonArrayBuilder
import listeners.CollectionListener
import lookup.IndexedLookup
import members.MemberEntry
import rows.ItemKeys
import rows.RowContent
import rows.RowItemContent
import rows.RowSelectors
import sections.SectionKeys

/**
 * Lambda working on a captured list; [kind] selects which behaviour runs.
 */
class ListContentLambda(list: List<Any?>?, kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    @JvmField
    val kind: Int = kind

    @JvmField
    val items: List<Any?>? = list

    @Suppress("UNCHECKED_CAST")
    fun invoke(scope: LazyListScope) {
        // A null list throws here, before any items are declared.
        val list = items!!
        when (kind) {
            24 -> {
                // Kind 24 passes no key, so items are keyed by position, and its content type
                // comes from an IndexedLookup over RowSelectors.contentType.
                scope.items(
                    list.size,
                    null,
                    IndexedLookup(8, list, RowSelectors.contentType),
                    composableLambdaInstance(-632812321, true, RowContent(list, 1))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }

            // Kind 26 keys items through ItemKeys.selector and builds RowItemContent with 0; the
            // branch below, reached by kind 28, uses SectionKeys.selector and 1.
            26 -> {
                scope.items(
                    list.size,
                    IndexedKey(4, list, ItemKeys.selector),
                    ListContentLambda(list, 25),
                    composableLambdaInstance(-1091073711, true, RowItemContent(0, list, list))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }

            else -> {
                scope.items(
                    list.size,
                    IndexedKey(5, list, SectionKeys.selector),
                    ListContentLambda(list, 27),
                    composableLambdaInstance(-1091073711, true, RowItemContent(1, list, list))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val list = items
        when (kind) {
            // These kinds return Unit after dropCountOrAll has placed the list's entries in the
            // given scope.
            0, 1, 2, 3, 5, 6, 7 -> {
                dropCountOrAll(p1 as PlacementScope)
                return Unit
            }

            4 -> {
                // Every entry must be a one-argument function; all receive the same argument in
                // list order, and a null list throws.
                val size = list!!.size
                for (index in 0 until size) {
                    (list[index] as (Any?) -> Any?).invoke(p1)
                }
                return Unit
            }

            8 -> {
                val builder = p1 as JsonArrayBuilder
                for (element in JsonArrays.fromList(list)) {
                    builder.add(element)
                }
                return Unit
            }

            // Unlike kind 8, a null list is replaced by an empty list, and a non-null list is
            // copied before conversion.
            9 -> {
                val builder = p1 as JsonArrayBuilder
                for (element in JsonArrays.fromList(list?.toList() ?: emptyList())) {
                    builder.add(element)
                }
                return Unit
            }

            10 -> {
                val handler = p1 as ChangeLogHandler
                // The whole list goes to the handler in one call, tagged with the channel
                // changelog source and default origin.
                handler.onChangeLogs(EventContext(EventSource.CHANNEL_CHANGELOG, EventOrigin.DEFAULT), list)
                return Unit
            }

            11 -> {
                (p1 as GroupChannelHandler).onChannelsUpdated(list)
                return Unit
            }

            12, 14 -> {
                TypeChecks.verify(p1)
                // The receiver type is never instantiated, so this path always fails.
                throw NullPointerException()
            }

            13 -> {
                val handler = p1 as InternalHandler
                // Each element is cast to ChannelEvent as it is read, and a null list fails the
                // cast.
                for (event in list as List<ChannelEvent>) {
                    handler.onEvent(event)
                }
                return Unit
            }

            15 -> {
                val groupChannel = p1 as GroupChannel
                val entries = list as Iterable<MemberEntry>
                // Entries whose key has no member in the channel keep their current member; with
                // three entries and two matching keys, two members are set.
                for (entry in entries) {
                    val member = groupChannel.getMember(entry.key)
                    if (member != null) {
                        entry.setMember(member)
                    }
                }
                // The same list is returned, now carrying the members, rather than Unit.
                return entries as List<*>
            }

            16 -> {
                val listener = p1 as CollectionListener
                (listener as CollectionHandler).onItemsUpdated(list, null)
                return Unit
            }

            24, 26, 28 -> {
                invoke(p1 as LazyListScope)
                return Unit
            }

            else -> {
                // Any other kind, including 25 and 27, treats the argument as an item index, and
                // the result is null rather than Unit.
                invoke((p1 as Number).toInt())
                return null
            }
        }
    }

    /** Content type for the item at [index]: the item is read, no type is assigned. */
    fun invoke(index: Int): Any? {
        // An index outside the list throws here, as does a null list.
        items!![index]
        return null
    }

    fun dropCountOrAll(scope: PlacementScope) {
        val list = items
        // Placeable.place and its variants are members of PlacementScope, so they can only be
        // called inside the scope.
        with(scope) {
            when (kind) {
                0, 3 -> {
                    val size = list!!.size
                    for (index in 0 until size) {
                        (list[index] as Placeable).place(0, 0)
                    }
                }

                1, 6 -> {
                    val size = list!!.size
                    for (index in 0 until size) {
                        (list[index] as Placeable).placeRelative(0, 0)
                    }
                }

                2 -> {
                    if (list != null) {
                        val size = list.size
                        for (index in 0 until size) {
                            // Each entry pairs a Placeable with its IntOffset and is placed with
                            // zIndex 0; a null list places nothing instead of throwing.
                            val pair = list[index] as Pair<*, *>
                            (pair.first as Placeable).place(pair.second as IntOffset, 0f)
                        }
                    }
                }

                5 -> {
                    val size = list!!.size
                    for (index in 0 until size) {
                        (list[index] as Placeable).placeRelativeWithLayer(0, 0)
                    }
                }

                else -> {
                    // Only kind 7 reaches here from invoke; for an empty list, 0..-1 is an empty
                    // range, so nothing is placed.
                    for (index in 0..list!!.lastIndex) {
                        (list[index] as Placeable).placeRelative(0, 0)
                    }
                }
            }
        }
    }
}
