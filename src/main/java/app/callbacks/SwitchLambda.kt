/*
 * Dispatches on the code k to one of several unrelated single-argument actions, each reading its
 * captured values from l, m, n and o by position. Codes 0 and 2 route through a, 5 and 6 through
 * c, and 3 and 8 through the typed invoke; the rest run inline in invoke(Any?). ResumableAction
 * builds variant 0 to step an animation and report clamping. Every cast is unchecked, so a
 * mismatched code and argument fails with ClassCastException when invoked.
 */
package app.callbacks

import android.os.Bundle
import com.sendbird.android.exception.SendbirdException
import com.galnotro.models_library.FilterModel
import app.ui.lambdas.l2_2
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.state.p3_2

/**
 * Several single-argument callbacks merged into one class; [k] selects which one runs
 * and [l], [m], [n], [o] hold the values it captured.
 */
@Suppress("UNCHECKED_CAST")
class a_2 : Lambda<Any?>, (Any?) -> Any? {
    /**
     * Chosen once at construction; the navigation constructor always sets 4.
     */
    @JvmField
    val k: Int

    /**
     * l to o hold captured values whose types depend on k; the first constructor stores first to
     * fourth in that order.
     */
    @JvmField
    val l: Any?

    @JvmField
    val m: Any?

    @JvmField
    val n: Any?

    @JvmField
    val o: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, variant: Int) : super(1) {
        k = variant
        l = first
        m = second
        n = third
        o = fourth
    }

    /**
     * Variant 4: controller in l, node in m, arguments in n, and in o the flag that is set when
     * navigation runs.
     */
    constructor(navigated: Ref.BooleanRef, controller: c7.r_2, node: c7.a0_2, args: Bundle?) : super(1) {
        k = 4
        o = navigated
        l = controller
        m = node
        n = args
    }

    /**
     * For k 3 with a non-null input service whose state b() holds, stores the result of g0.g1_2.c
     * in state.e, returning g0.y_2() either way. Any other k adds an observer built from m, n and
     * o to the lifecycle of the owner in l.
     */
    fun invoke(scope: m0.o0_2): m0.n0_2 {
        when (k) {
            3 -> {
                val inputService = l as h2.z_2?
                if (inputService != null) {
                    val state = m as l2_2
                    if (state.b()) {
                        state.e = g0.g1_2.c(inputService, n as h2.y_2, state.d, o as h2.n_2, state.t, state.u)
                    }
                }
                return g0.y_2()
            }
            else -> {
                val observer = an.f2_2(m as androidx.lifecycle.y_2, n as rp.z_2, o as p3_2)
                val owner = l as androidx.lifecycle.g0_2
                owner.lifecycle.a(observer)
                return an.g2_2(owner, observer, 0)
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        return when (k) {
            0 -> {
                a(p1 as m_2)
                Unit
            }
            1 -> {
                // Variant 1 runs per frame: a non-null value in the state held by l replaces the
                // frame time as play time, while restarts set the start time c from the frame
                // time.
                val frameTimeNanos = (p1 as Number).toLong()
                val override = (l as m0.g1_2).value as p3_2?
                val playTimeNanos = if (override != null) (override.value as Number).toLong() else frameTimeNanos
                val transition = m as o0_2
                val durationScale = n as Ref.FloatRef
                val scope = o as rp.z_2
                val animations = transition.a
                // A new start time or a changed duration scale restarts every animation.
                if (transition.c == Long.MIN_VALUE || durationScale.element != e_2.p(scope.coroutineContext)) {
                    transition.c = frameTimeNanos
                    val size = animations.c
                    if (size > 0) {
                        val content = animations.a
                        // The size check keeps the do-while from reading index 0 of an empty list.
                        var i = 0
                        do {
                            (content[i] as j0_2).g = true
                        } while (++i < size)
                    }
                    durationScale.element = e_2.p(scope.coroutineContext)
                }
                val scale = durationScale.element
                if (scale == 0f) {
                    // Animations are disabled: jump straight to the target values.
                    val size = animations.c
                    if (size > 0) {
                        val content = animations.a
                        var i = 0
                        do {
                            val animation = content[i] as j0_2
                            animation.d.value = animation.e.d
                            animation.g = true
                        } while (++i < size)
                    }
                } else {
                    // Elapsed nanoseconds are divided by the scale, so 100,000,000 ns at scale 2
                    // gives 50,000,000 ns of play time.
                    val playTime = ((playTimeNanos - transition.c) / scale).toLong()
                    val size = animations.c
                    var allFinished = true
                    if (size > 0) {
                        val content = animations.a
                        var i = 0
                        do {
                            val animation = content[i] as j0_2
                            if (!animation.f) {
                                animation.i.b.value = false
                                // A flagged animation takes the current play time as its offset h,
                                // so its own play time starts at 0.
                                if (animation.g) {
                                    animation.g = false
                                    animation.h = playTime
                                }
                                val animationPlayTime = playTime - animation.h
                                animation.d.value = animation.e.f(animationPlayTime)
                                animation.f = animation.e.e(animationPlayTime)
                            }
                            if (!animation.f) {
                                allFinished = false
                            }
                        } while (++i < size)
                    }
                    // True while any animation is unfinished; an empty list yields false. The
                    // zero-scale branch leaves it unchanged.
                    transition.d.value = !allFinished
                }
                Unit
            }
            2 -> {
                a(p1 as m_2)
                Unit
            }
            3 -> invoke(p1 as m0.o0_2)
            4 -> {
                // The flag in o is set before the controller's a is called, so it stays set even
                // if that call throws.
                val entry = p1 as c7.l_2
                (o as Ref.BooleanRef).element = true
                (l as c7.r_2).a(m as c7.a0_2, n as Bundle?, entry, emptyList())
                Unit
            }
            5 -> {
                c(p1 as uj.v_2)
                Unit
            }
            6 -> {
                c(p1 as uj.v_2)
                Unit
            }
            7 -> {
                val groupChannel = p1 as sj.c0_2
                // When w is true, C runs only if params.a() returns a user; otherwise y gets the
                // value in m. Non-null z and A then overwrite d0 and c0.
                if (groupChannel.w) {
                    val params = l as ck.f_2
                    val user = params.a()
                    if (user != null) {
                        groupChannel.C(params.h, user)
                    }
                } else {
                    groupChannel.y(m as vm.b_2)
                }
                val params = l as ck.f_2
                val z = params.z
                if (z != null) {
                    groupChannel.d0 = z
                }
                val b = params.A
                if (b != null) {
                    groupChannel.c0 = b
                }
                val manager = n as ck.v_2
                val current = manager.a.j
                if (current?.b == (m as vm.b_2).b) {
                    groupChannel.D(vm.e_2.NONE)
                    groupChannel.I = 0L
                    manager.h().X((o as sj.f_2).g(), groupChannel.z)
                } else {
                    val fallback = o as sj.f_2
                    ck.v_2.n(manager, fallback)
                    fallback
                }
            }
            8 -> invoke(p1 as m0.o0_2)
            9 -> {
                val model = l as FilterModel
                val value = m as String
                // Single-select: tapping the held value removes it, and an emptied list becomes
                // null; any other value replaces the list, so ["a"] then "b" gives ["b"]. Only
                // this branch calls q() on n.
                if (!model.acceptsMultipleValuesSelection()) {
                    val values = model.valuesToBeSentToTheServer
                    if (values != null && values.contains(value)) {
                        model.valuesToBeSentToTheServer?.remove(value)
                        val remaining = model.valuesToBeSentToTheServer
                        if (remaining != null && remaining.isEmpty()) {
                            model.valuesToBeSentToTheServer = null
                        }
                    } else {
                        val list = ArrayList<String>()
                        list.add(value)
                        model.valuesToBeSentToTheServer = list
                    }
                    (n as c7.r_2).q()
                } else {
                    val values = model.valuesToBeSentToTheServer
                    if (values != null && values.contains(value)) {
                        model.valuesToBeSentToTheServer?.remove(value)
                        val remaining = model.valuesToBeSentToTheServer
                        if (remaining != null && remaining.isEmpty()) {
                            model.valuesToBeSentToTheServer = null
                        }
                    } else {
                        val selected = model.valuesToBeSentToTheServer ?: ArrayList()
                        selected.add(value)
                        model.valuesToBeSentToTheServer = selected
                    }
                }
                val selectionState = o as m0.g1_2
                selectionState.value = !(selectionState.value as Boolean)
                Unit
            }
            10 -> {
                val date = p1 as LocalDate
                // Midnight in the default zone is converted to epoch milliseconds; in a UTC+2 zone
                // that instant is 22:00 UTC on the previous day.
                val instant = date.atStartOfDay(ZoneId.systemDefault()).toInstant()
                val formatted = (l as nn.a2_2).j(instant.toEpochMilli(), true)
                if (formatted != null) {
                    val textState = m as Ref.ObjectRef<Any?>
                    // The text state and n's a are written only when the formatted text differs.
                    if (formatted != (textState.element as m0.g1_2).value) {
                        (n as nn.l_2).a = formatted
                        (textState.element as m0.g1_2).value = formatted
                    }
                }
                (o as m0.g1_2).value = date
                Unit
            }
            else -> {
                // Any k not listed above lands here: the list from vo.r_2.j1(data.b), its keys and
                // its jn.e_2 content go with the list size to the scope's Y.
                val gridScope = p1 as a0.f0_2
                val data = l as mo.l_2
                val list = vo.r_2.j1(data.b)
                val date = m as LocalDate
                val coroutineScope = n as rp.z_2
                val state = o as yd.u_2
                val size = list.size
                val keys = vn.i_2(list, 14)
                val itemContent = jn.e_2(list, data, date, coroutineScope, state, 4)
                val content = u0.d_2(1229287273, itemContent, true)
                (gridScope as a0.l_2).Y(size, keys, content)
                Unit
            }
        }
    }

    fun a(scope: m_2) {
        when (k) {
            0 -> {
                val animatable = l as d_2
                // Variant 0 syncs the animation state into animatable.c, then clamps the value
                // with d_2.a. If clamping changes it, the value is written to the animatable and
                // the end state in m, a() is called and the flag in o is set, which b_2 turns into
                // reason 1; the block in n runs either way.
                e_2.v(scope, animatable.c)
                val valueState = scope.e
                val clamped = d_2.a(animatable, valueState.value)
                if (clamped != valueState.value) {
                    animatable.c.b.value = clamped
                    (m as o_2).b.value = clamped
                    (n as ((d_2) -> Any?)?)?.invoke(animatable)
                    scope.a()
                    (o as Ref.BooleanRef).element = true
                } else {
                    (n as ((d_2) -> Any?)?)?.invoke(animatable)
                }
            }
            else -> {
                // Any other k feeds the change since the previous frame to m's a, then stores the
                // new value in l and scope.b() in n.
                val currentValue = (scope.e.value as Number).toFloat()
                val previousValue = l as Ref.FloatRef
                val delta = currentValue - previousValue.element
                // With previous 10 and current 25, delta is 15; if only 14 is consumed, the gap of
                // 1 exceeds 0.5 and the scope's a() is called.
                val consumed = (m as v.z1_2).a(delta)
                previousValue.element = (scope.e.value as Number).toFloat()
                (n as Ref.FloatRef).element = (scope.b() as Number).toFloat()
                // Stop once the scroll consumes noticeably less than requested.
                if (Math.abs(delta - consumed) > 0.5f) {
                    scope.a()
                }
            }
        }
    }

    fun c(it: uj.v_2) {
        when (k) {
            5 -> {
                // Variant 5: with no stored error the handler gets o's b list, then a non-empty
                // o's a list is dispatched to the target as EVENT_MESSAGE_SENT; with an error the
                // handler gets null and the error.
                val error = (l as AtomicReference<*>).get() as SendbirdException?
                if (error == null) {
                    val target = m as uj.v_2
                    val handler = n as zm.i_2?
                    handler?.a(((o as AtomicReference<*>).get() as uj.x0_2).b, null)
                    val sent = ((o as AtomicReference<*>).get() as uj.x0_2).a
                    if (!sent.isEmpty()) {
                        target.L(uj.x_2.EVENT_MESSAGE_SENT, sent, true)
                    }
                } else {
                    (n as zm.i_2?)?.a(null, error)
                }
            }
            else -> {
                // Variant 6, and any other k, follows the same flow, but the handler is held as
                // wj.c_2 and is cast to zm.b_2 when called.
                val error = (l as AtomicReference<*>).get() as SendbirdException?
                if (error == null) {
                    val target = m as uj.v_2
                    val handler = n as wj.c_2?
                    if (handler != null) {
                        val messages = ((o as AtomicReference<*>).get() as uj.x0_2).b
                        (handler as zm.b_2).a(messages, null)
                    }
                    val sent = ((o as AtomicReference<*>).get() as uj.x0_2).a
                    if (!sent.isEmpty()) {
                        target.L(uj.x_2.EVENT_MESSAGE_SENT, sent, true)
                    }
                } else {
                    val handler = n as wj.c_2?
                    if (handler != null) {
                        (handler as zm.b_2).a(null, error)
                    }
                }
            }
        }
    }
}
