/*
 * Dispatches composable calls the same way as ContentSlot, but with five captured slots. The
 * untyped invoke casts its arguments to Composer and Int, and the typed invoke picks a branch by
 * kind and forwards the slots to one composable without a skip check. Kind 0 calls a on a captured
 * u0.d_2 and ORs bit 0 in after updateChangedFlags; each other branch passes
 * updateChangedFlags(changed or 1). Kinds 0 to 5 have their own branches, and any other value
 * reaches ItemListWithHeader.
 */
package app.ui3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import dialogs.Dialogs
import forms.StateForms
import kotlin.jvm.internal.Lambda
import lists.ItemLists
import settings.SettingItem
import state.ScreenState
import viewmodels.DetailViewModel

/**
 * Having a single constructor means the caller chooses kind and must order first to fifth to match
 * the casts of that kind's branch.
 */
class ContentSlotAlt : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    // Selects which captured body runs in invoke.
    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    val fifth: Any?

    @JvmField
    val changed: Int

    constructor(
        changed: Int,
        kind: Int,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?
    ) : super(2) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        // changed is stored as given; bit 0 is only added inside invoke.
        this.changed = changed
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // composerArg must be a Composer and changedArg any Number, or the casts throw; Unit is
        // always returned.
        invoke(composerArg as Composer, (changedArg as Number).toInt())
        return Unit
    }

    fun invoke(composer: Composer, flags: Int) {
        // No branch checks flags or composer.skipping before calling; skipping is left to the
        // callee, which receives the forced changed value.
        when (kind) {
            0 -> {
                (first as u0.d_2).a(second, third, fourth, fifth, composer, updateChangedFlags(changed) or 1)
                return
            }

            1 -> {
                StateForms.StateFieldsWithAction(
                    first as MutableState<*>, second as MutableState<*>, third as MutableState<*>,
                    fourth as Function1<*, *>, fifth as Function0<*>, composer, updateChangedFlags(changed or 1)
                )
                return
            }

            2 -> {
                Dialogs.ActionDialog(
                    first as String, second as String, third as String, fourth as Function0<*>,
                    fifth as DetailViewModel, composer, updateChangedFlags(changed or 1)
                )
                return
            }

            3 -> {
                Dialogs.CallbackDialog(
                    first as String, second as String, third as String, fourth as Function0<*>,
                    fifth as Function1<*, *>, composer, updateChangedFlags(changed or 1)
                )
                return
            }

            4 -> {
                // Kinds 4 and 5 differ in the function called, e or f, and in the type of fourth,
                // String or mp.g_2.
                com.google.android.gms.internal.measurement.l3_2.e(
                    first as SettingItem, second as Pair<*, *>, third as String, fourth as String,
                    fifth as Function1<*, *>, composer, updateChangedFlags(changed or 1)
                )
                return
            }

            5 -> {
                com.google.android.gms.internal.measurement.l3_2.f(
                    first as SettingItem, second as Pair<*, *>, third as String, fourth as mp.g_2,
                    fifth as Function1<*, *>, composer, updateChangedFlags(changed or 1)
                )
                return
            }

            else -> {
                // Any kind other than 0 to 5 lands here.
                ItemLists.ItemListWithHeader(
                    first as String, second as String, third as ScreenState, fourth as Function1<*, *>,
                    fifth as Function1<*, *>, composer, updateChangedFlags(changed or 1)
                )
                return
            }
        }
    }
}
