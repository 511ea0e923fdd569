/*
 * Defers a title call until a composer is available. Two public constructors differ only in
 * parameter order, and that order picks the target. Both targets receive the same six arguments in
 * the same order, with bit 0 of changed set first.
 */
package app.compose2

import app.state.ComposeFlags
import app.state.Composer

import functions.Action
import functions.Function2

import strings.StringResources

import com.bumptech.glide.c_2

import ui.Modifier

class TitleInvoker private constructor(
    val kind: Int,
    val style: Modifier,
    val title: String,
    val action: Action<Unit>,
    val changed: Int,
    val flags: Int
) :
    Function2<Composer, Int, Unit> {

    /**
     * Title-first order stores kind 0, so invoke calls StringResources.showTitle.
     */
    constructor(title: String, style: Modifier, action: Action<Unit>, changed: Int, flags: Int) :
        this(0, style, title, action, changed, flags)

    /**
     * Modifier-first order stores kind 1 and routes invoke to c_2.Z. Because String and Modifier
     * differ in type, swapping the two leading arguments at a call site silently selects the other
     * target.
     */
    constructor(style: Modifier, title: String, action: Action<Unit>, changed: Int, flags: Int) :
        this(1, style, title, action, changed, flags)

    override fun invoke(p1: Composer, p2: Int) {
        if (kind == 0) StringResources.showTitle(
            ComposeFlags.update(
                changed or 1
            ), flags, p1, style, title, action
        )
        else
            c_2.Z(
                ComposeFlags.update(changed or 1),
                flags,
                p1,
                style,
                title,
                action
            )
    }

}
