/*
 * Ties a UUID key to a weakly held SaveableStateHolder so that d can remove that key's saved state
 * from the holder. The key is settled once, at construction, from the h1_2 passed in. Field b is
 * not set here and must be assigned before d runs.
 */
package androidx.navigation.compose;

import androidx.lifecycle.h1_2;
import androidx.lifecycle.o1_2;

import java.lang.ref.WeakReference;
import java.util.UUID;

import app.kotlin.util.Intrinsics;
import w0.SaveableStateHolder;

public final class a_2 extends o1_2 {
    public WeakReference b;
    public final UUID a;

    public a_2(h1_2 savedStateHandle) {
        // When b yields null for this key, a random UUID is made and passed to c under the same
        // key. Either way, a ends up non-null.
        UUID uuid = (UUID) savedStateHandle.b("SaveableStateHolder_BackStackEntryKey");
        if (uuid == null) {
            uuid = UUID.randomUUID();
            savedStateHandle.c(uuid, "SaveableStateHolder_BackStackEntryKey");
        }
        this.a = uuid;
    }

    @Override
    public final void d() {
        // Calling d while b is still unassigned throws. If the referent has already been
        // collected, removeState is skipped and only the reference is cleared.
        WeakReference saveableStateHolderRef = this.b;
        if (saveableStateHolderRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saveableStateHolderRef");
            throw null;
        }
        SaveableStateHolder stateHolder = (SaveableStateHolder) saveableStateHolderRef.get();
        if (stateHolder != null) {
            stateHolder.removeState(this.a);
        }
        WeakReference weakReference = this.b;
        if (weakReference == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saveableStateHolderRef");
            throw null;
        }
        weakReference.clear();
    }
}
