package com.brabevel.core.util;

/**
 * One advertisement: what to tell each listener of an advertiser.
 */
public interface AdvertiseFunction<T> {
    void advertise(T listener);
}
