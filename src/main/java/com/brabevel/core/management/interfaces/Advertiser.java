package com.brabevel.core.management.interfaces;

/**
 * Something listeners of type T can register with, to be told of its events.
 */
public interface Advertiser<T> {
    void addListener(T listener);

    void removeListener(T listener);
}
