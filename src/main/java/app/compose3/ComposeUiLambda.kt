/*
 * Holds four captured values and a mode, and runs one of four bodies. Modes 0 to 2 read the
 * arguments as a composer and a changed-flags int and emit UI. Any other mode reads them as a zip
 * extra-field header id and data size, and then reads timestamps from the captured input. In that
 * zip mode, modTime, accessTime and createTime must be Ref.LongRef holders that are filled in
 * place, so the caller reads the results after invoke, which returns Unit.
 */
package app.compose3

import androidx.compose.foundation.layout.FillElement
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * The three fields named after timestamps are reused by modes 0 to 2 for UI values of other types,
 * so what each one is cast to depends on mode.
 */
class ComposeUiLambda(
    val input: Any?,
    val modTime: Any?,
    val accessTime: Any?,
    val createTime: Any?,
    val mode: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(o1: Any?, o2: Any?): Any? {
        when (mode) {
            0 -> invoke(o1 as m0.m_2, (o2 as Number).toInt())
            1 -> invoke(o1 as m0.m_2, (o2 as Number).toInt())
            2 -> invoke(o1 as m0.m_2, (o2 as Number).toInt())
            else -> {
                // In zip mode, o1 is the header id and o2 the declared size of its data; any id
                // other than 0x5455 is passed over without reading anything from input.
                val headerId = (o1 as Number).toInt()
                val dataSize = (o2 as Number).toLong()
                // 0x5455: zip extended timestamp extra field
                if (headerId == 0x5455) {
                    // The flags byte needs at least one byte of data, so this check runs before
                    // anything is read.
                    if (dataSize < 1L) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    } else {
                        val source = input as yq.h_2
                        val flags = source.readByte().toInt()
                        // Bits 0, 1 and 2 of the flags byte mark which of the modified, accessed
                        // and created times follow; higher bits are ignored.
                        val hasModified = (flags and 1) == 1
                        val hasAccessed = (flags and 2) == 2
                        val hasCreated = (flags and 4) == 4
                        // The expected size is the flags byte plus four bytes per present time;
                        // for flags 0x05 (modified and created) sizeCalc becomes 9, so a dataSize
                        // of 5 throws.
                        var sizeCalc = 1L

                        if (hasModified) {
                            sizeCalc += 4
                        }
                        if (hasAccessed) {
                            sizeCalc += 4
                        }
                        if (hasCreated) {
                            sizeCalc += 4
                        }

                        if (dataSize < sizeCalc) {
                            throw IOException("bad zip: extended timestamp extra too short")
                        } else {
                            // Times are read in the fixed order modified, accessed, created,
                            // matching the field layout; each stored value is in seconds and is
                            // multiplied by 1000 to give milliseconds.
                            if (hasModified) {
                                (modTime as Ref.LongRef).element = source.P() * 1000L
                            }
                            if (hasAccessed) {
                                (accessTime as Ref.LongRef).element = source.P() * 1000L
                            }
                            if (hasCreated) {
                                (createTime as Ref.LongRef).element = source.P() * 1000L
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }

    fun invoke(composer: m0.m_2, changed: Int) {
        val modifierCompanion = z0.o_2.b
        when (mode) {
            0 -> {
                // When changed masked with 0xb equals 2 and G() is true, U() is called and the
                // body returns without emitting anything; modes 1 and 2 repeat this check.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as m0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                // In mode 0, input is the transition, modTime is the spec passed to s.f_2,
                // accessTime is the state this content stands for, and createTime is its content
                // function.
                val transition = input as t.t1_2<*>
                val specLambda = s.f_2(2, modTime as t.d0_2)
                val composerImpl = composer as m0.q_2
                // Each a0 call in this block is closed by a later t(false) in nested order, so
                // adding or removing one side of a pair unbalances the groups.
                composerImpl.a0(-1338768149)
                val converter = t.y1_2.a
                composerImpl.a0(-142660079)
                val currentState = transition.b()
                composerImpl.a0(-438678252)
                // Alpha is 1 when a state equals accessTime and 0 otherwise; for example, moving
                // from accessTime to another state gives initialAlpha 1 and targetAlpha 0, so the
                // animated value runs from 1 to 0.
                val initialAlpha = if (currentState == accessTime) 1.0f else 0.0f
                composerImpl.t(false)
                val targetState = transition.c.value
                composerImpl.a0(-438678252)
                val targetAlpha = if (targetState != accessTime) 0.0f else 1.0f
                composerImpl.t(false)
                val alpha = t.e_2.n(
                    transition, initialAlpha, targetAlpha,
                    specLambda.invoke(transition.c(), composerImpl, 0) as t.d0_2, converter, composerImpl
                )
                composerImpl.t(false)
                composerImpl.t(false)
                composerImpl.a0(317054099)
                // The GraphicsLayerLambda is stored in the composer and rebuilt only when alpha
                // changed or P() returns m0.l_2.a, so recomposition reuses the same block.
                val alphaChanged = composerImpl.g(alpha)
                var layerBlock = composerImpl.P()
                if (alphaChanged || layerBlock == m0.l_2.a) {
                    layerBlock = GraphicsLayerLambda(alpha, 0)
                    composerImpl.m0(layerBlock)
                }
                val graphicsBlock = layerBlock as Function1<*, *>
                composerImpl.t(false)
                val modifier = androidx.compose.ui.graphics.a_2.k(modifierCompanion, graphicsBlock)
                val content = createTime as Function3<Any?, Any?, Any?, Any?>
                composerImpl.a0(733328855)
                val measurePolicy = y.s_2.c(z0.b_2.a, false, composerImpl)
                composerImpl.a0(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.p()
                val nodeFactory = u1.k_2.b
                val skippableContent = androidx.compose.ui.layout.a_2.k(modifier)
                // The applier must be an m0.e_2 before any node is set up; otherwise F() is called
                // and a NullPointerException is thrown.
                if (composerImpl.a !is m0.e_2) {
                    com.bumptech.glide.d_2.F()
                    throw NullPointerException()
                }
                composerImpl.d0()
                // O selects between building a node through nodeFactory and calling p0(); the hash
                // below is written in the first case, or when P() differs from compositeKeyHash.
                if (composerImpl.O) {
                    composerImpl.o(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy, u1.k_2.f)
                com.bumptech.glide.c_2.Q1(composerImpl, localMap, u1.k_2.e)
                val setHash = u1.k_2.i
                if (composerImpl.O || composerImpl.P() != compositeKeyHash) {
                    j.y2_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                }
                s.e_2.x(composerImpl, skippableContent, composerImpl, 0, 2058660585)
                // The content receives accessTime, the same state used in the alpha comparison.
                content.invoke(accessTime, composerImpl, 0)
                s.e_2.y(composerImpl, false, true, false, false)
                return
            }

            1 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as m0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                // In mode 1, input must be a j0.c5_2, and modTime, accessTime and createTime must
                // be a String, an m0.p3_2 and a MainActivity, all captured into the a0.h_2 content
                // passed through rp.a0_2.B.
                val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                j0.b5_2.a(
                    `in`.z_2.a, fillModifier, input as j0.c5_2, false, null, 0.0f, 0L, 0L, 0L,
                    rp.a0_2.B(
                        composer, -2017554528,
                        a0.h_2(modTime as String, accessTime as m0.p3_2, createTime as MainActivity, 8)
                    ),
                    composer, 805306934, 504
                )
                return
            }

            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as m0.q_2
                    if (composerImpl.G()) {
                        composerImpl.U()
                        return
                    }
                }
                // In mode 2, input, accessTime and createTime must each be a Ref.LongRef and
                // modTime an m0.g1_2; all four reach the child only through eo.y0_2.
                val modifier = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                val arrangement = y.m_2.f
                val firstRef = input as Ref.LongRef
                val valueState = modTime as m0.g1_2
                val secondRef = accessTime as Ref.LongRef
                val thirdRef = createTime as Ref.LongRef
                val composerImpl = composer as m0.q_2
                composerImpl.a0(693286680)
                val measurePolicy = y.g1_2.a(arrangement, z0.b_2.j, composerImpl)
                composerImpl.a0(-1323940314)
                // Node setup repeats mode 0's sequence up to the hash write; unlike mode 0,
                // skippableContent is invoked directly and a0(2058660585) is called before the
                // child.
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.p()
                val nodeFactory = u1.k_2.b
                val skippableContent = androidx.compose.ui.layout.a_2.k(modifier)
                if (composerImpl.a !is m0.e_2) {
                    com.bumptech.glide.d_2.F()
                    throw NullPointerException()
                }
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.o(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                com.bumptech.glide.c_2.Q1(composerImpl, measurePolicy, u1.k_2.f)
                com.bumptech.glide.c_2.Q1(composerImpl, localMap, u1.k_2.e)
                val setHash = u1.k_2.i
                if (composerImpl.O || composerImpl.P() != compositeKeyHash) {
                    j.y2_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                }
                skippableContent.invoke(m0.n2_2(composerImpl), composerImpl, 0)
                composerImpl.a0(2058660585)
                j0.m2_2.m(
                    eo.y0_2(firstRef, valueState, secondRef, thirdRef), null, false, null, eo.c_2.a,
                    composerImpl, 805306368, 510
                )
                s.e_2.y(composerImpl, false, true, false, false)
                return
            }
        }
    }
}
