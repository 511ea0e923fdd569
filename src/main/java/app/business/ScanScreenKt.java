/*
 * Composable scan screen that ties local UI state to a flow view model. It keeps one state holder
 * across recompositions and observes the view model's flow LiveData as a second state. Both states
 * feed a sheet slot, and text feeds a second slot of a layout call. A handler gets the nav
 * controller and the local state, and a launched effect submits value to the view model's flow.
 */
package app.business;

import app.core.ComposableWrapper;

import app.core.ContactErrorLog;

import app.members.SheetLambda;

import app.session.ui.UiActionHandler;

import app.ui3.ContentSlot;

import c7.f0_2;

import app.scan.d6_2;

import app.state.g1_2;
import app.state.l_2;
import app.state.m_2;
import app.state.q_2;
import app.state.s3_2;
import app.state.x1_2;

import app.flow2.a0_2;

public abstract class ScanScreenKt {
    public static final void ScanScreen(f0_2 navController, BaseFlowViewModel viewModel, Object value, String text, m_2 composer, int changed) {
        fp.a_2.u(navController, "navController");
        fp.a_2.u(viewModel, "viewModel");
        q_2 composerImpl = (q_2) composer;
        composerImpl.b0(-1991178227);
        composerImpl.a0(-492369756);
        Object rememberedValue = composerImpl.P();
        // When the remembered slot holds l_2.a, a new holder seeded with null is created and
        // stored with m0, so later passes reuse the same holder.
        if (rememberedValue == l_2.a) {
            rememberedValue = com.bumptech.glide.d_2.J(null, s3_2.a);
            composerImpl.m0(rememberedValue);
        }
        composerImpl.t(false);
        g1_2 localState = (g1_2) rememberedValue;
        // Observed flow state; its changes reach the sheet slot built below.
        g1_2 flowState = com.bumptech.glide.d_2.L(viewModel.flow.getLiveData(), null, composerImpl);
        d6_2.b(androidx.compose.foundation.layout.c_2.c, null, a0_2.B(composerImpl, -1434767960, new ComposableWrapper(text, changed, 5)), null, null,
                null, 0, false, null, false, null, 0.0F, 0L, 0L, 0L, 0L, 0L,
                a0_2.B(composerImpl, -1070448241, new SheetLambda(flowState, localState, 0)), composerImpl, 390, 12582912, 131066);
        com.bumptech.glide.d_2.a(false, new UiActionHandler(5, navController, localState), composerImpl, 0, 1);
        // The effect's coroutine calls viewModel.flow.request(value) once when it runs.
        ContactErrorLog.launchedEffect(null, null, new ViewModelSubmitCoroutine(viewModel, value, null), composerImpl, 512, 3);
        x1_2 scope = composerImpl.x();
        // When the composer returns a scope, its d field gets a ContentSlot that holds all five
        // arguments of this call.
        if (scope != null) {
            scope.d = new ContentSlot(navController, viewModel, value, text, changed);
        }
    }
}
