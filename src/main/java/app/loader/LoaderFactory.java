/*
 * Builds Loader instances, each with a fresh Allocator sized by maxDataSize and the given
 * Producer, all drawing on one static BufferPool.
 */
package app.loader;

import allocation.Allocator;

import buffers.BufferPool;

import loading.Loader;

public abstract class LoaderFactory {
    // Shared by every loader created here
    public static final BufferPool pool = new BufferPool(15);

    public static Loader create(int maxDataSize, Producer remover) {
        return new Loader(new Allocator(maxDataSize), remover, pool);
    }
}
