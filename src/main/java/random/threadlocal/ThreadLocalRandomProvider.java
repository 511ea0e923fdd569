/*
 * RandomProvider backed by the calling thread's ThreadLocalRandom, so each thread draws from its
 * own generator. Range bounds include from and exclude until, and from not below until throws
 * IllegalArgumentException.
 */
package random.threadlocal;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import rng.RandomProvider;

public final class ThreadLocalRandomProvider extends RandomProvider {
    @Override
    public final int nextIntInRange(int from, int until) {
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    @Override
    public final long nextLongInRange(long from, long until) {
        return ThreadLocalRandom.current().nextLong(from, until);
    }

    @Override
    public final Random getRandom() {
        // The instance belongs to the calling thread; other threads must get their own through
        // current().
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return current;
    }
}
