/*
 * Continuation wrapper that settles the race between a caller asking for the result and a resume
 * arriving, using one atomic result slot. resumeWith stores the value in the slot while it reads
 * UNDECIDED, or forwards it to the delegate once getOrThrow has marked the slot
 * COROUTINE_SUSPENDED. getOrThrow either claims the slot as suspended or returns the stored value,
 * rethrowing the exception held by a Failure. Whichever side reaches the slot first decides
 * whether the value is returned directly or delivered through the delegate.
 */
package app.context2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import app.base.Failure;

import app.intrinsics.CoroutineSingletons;

import app.lambda.StackFrame;

/**
 * Continuation that accepts exactly one result, whether it arrives before or after
 * {@link #getOrThrow()} is called.
 */
public final class SafeContinuation<T> implements Continuation<T>, StackFrame {

    private volatile Object result;

    public final Continuation delegate;
    /**
     * Every state change to result goes through compareAndSet on this updater, so a concurrent
     * resume and getOrThrow cannot both claim the UNDECIDED state.
     */
    public static final AtomicReferenceFieldUpdater RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class,"result");

    @Override
    public CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        while (true) {
            Object result_property = this.result;
            CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
            if (result_property == undecided) {
                // The inner loop retries only while the slot still reads UNDECIDED; once another
                // thread has changed it, the outer loop re-reads the slot and takes the other
                // branch.
                do {
                    if (RESULT_UPDATER.compareAndSet(this, undecided, result)) {
                        return;
                    }
                } while (RESULT_UPDATER.get(this) == undecided);
                continue;
            } else {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (result_property != suspended) {
                    // Any other value means a result was already stored or forwarded, so a second
                    // resume is refused with this exception.
                    throw new IllegalStateException("Already resumed");
                } else {
                    do {
                        // Switching to RESUMED before calling the delegate lets exactly one resume
                        // pass the result on.
                        if (RESULT_UPDATER.compareAndSet(this, suspended, CoroutineSingletons.RESUMED)) {
                            this.delegate.resumeWith(result);
                            return;
                        }
                    } while (RESULT_UPDATER.get(this) == suspended);
                }
            }
        }
    }

    @Override
    public final StackFrame getCallerFrame() {
        Continuation con = this.delegate;
        if (con instanceof StackFrame) {
            return (StackFrame) con;
        }
        return null;
    }

    /**
     * The first argument is the starting slot state; passing UNDECIDED is what lets resumeWith and
     * getOrThrow race for the slot.
     */
    public SafeContinuation(CoroutineSingletons intercepted, Continuation ucont) {
        this.delegate = ucont;
        this.result = intercepted;
    }

    public final Object getOrThrow() {
        Object result = this.result;

        CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
        if (result == undecided) {
            AtomicReferenceFieldUpdater updater = RESULT_UPDATER;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            do {
                // Winning this swap means no result has arrived yet, so the caller suspends and
                // the later resumeWith forwards the value to the delegate.
                if (updater.compareAndSet(this, undecided, coroutineSingletons)) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            } while (updater.get(this) == undecided);
            // Losing the swap means resumeWith stored a value in the meantime, so the slot is read
            // again.
            result = this.result;
        }

        // RESUMED means the value already went to the delegate, so the caller is told to suspend
        // instead of receiving it.
        if (result == CoroutineSingletons.RESUMED) {
            result = CoroutineSingletons.COROUTINE_SUSPENDED;
        } else if (result instanceof Failure) {
            throw sneakyThrow(((Failure) result).exception);
        }

        return result;
    }

    @Override
    public String toString() {
        return "SafeContinuation for " + delegate;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

}
