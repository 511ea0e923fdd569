/*
 * Lock that never blocks: lock, lockInterruptibly and unlock do nothing, and both tryLock forms
 * return true. newCondition throws for every kind.
 */
package app.peltedor.gesture;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public final class NoOpLock implements Lock {
    public final int kind;

    public NoOpLock(int kind) {
        this.kind = kind;
    }

    @Override
    public final void lock() {
    }

    @Override
    public final void lockInterruptibly() {
    }

    @Override
    public final Condition newCondition() {
        switch (kind) {
            case 0:
            default:
                // Every kind refuses to create a Condition, since nothing is ever held to wait on.
                throw new UnsupportedOperationException("Should not be called");
        }
    }

    @Override
    public final boolean tryLock() {
        return true;
    }

    @Override
    public final boolean tryLock(long time, TimeUnit timeUnit) {
        switch (kind) {
            case 0:
                // Only kind 0 null-checks the unit, and the result is true either way.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeUnit, "unit");
                return true;
            default:
                return true;
        }
    }

    @Override
    public final void unlock() {
    }
}
