/*
 * Hands a topic section to ShortlistPage: invoke takes a composer and flags and calls
 * TopicCarousel when variant is 0, or TopicSection otherwise. It passes count, items, title,
 * handler and changed with bit 1 set through m0.s_2.o. The two constructors differ only in
 * parameter order: title before handler sets variant 1, and handler before title sets variant 0.
 */
package app.members

import actions.EditAction

class ResultSection : kotlin.jvm.internal.Lambda<Any?>, gp.e_2 {
    val variant: Int
    val count: Int
    val items: List<*>
    val title: String
    val handler: EditAction
    val changed: Int

    constructor(count: Int, items: List<*>, title: String, handler: EditAction, changed: Int) : super(2) {
        this.variant = 1
        this.count = count
        this.items = items
        this.title = title
        this.handler = handler
        this.changed = changed
    }

    constructor(count: Int, items: List<*>, handler: EditAction, title: String, changed: Int) : super(2) {
        this.variant = 0
        this.count = count
        this.items = items
        this.handler = handler
        this.title = title
        this.changed = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = uo.p_2.a
        when (variant) {
            0 -> {
                invoke(p1 as m0.m_2, (p2 as Number).toInt())
                return unit
            }
            else -> {
                invoke(p1 as m0.m_2, (p2 as Number).toInt())
                return unit
            }
        }
    }

    /**
     * flags is not used; the stored changed value is the one that reaches ShortlistPage.
     */
    fun invoke(composer: m0.m_2, flags: Int) {
        when (variant) {
            0 -> {
                ShortlistPage.TopicCarousel(count, m0.s_2.o(changed or 1), composer, handler, title, items)
                return
            }
            else -> {
                ShortlistPage.TopicSection(count, m0.s_2.o(changed or 1), composer, handler, title, items)
                return
            }
        }
    }
}
