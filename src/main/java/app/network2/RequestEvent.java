/*
 * Pairs a request's update type with the data delivered for it; RequestHandler and
 * DataUpdateCoroutine pass it to the success listener.
 */
package app.network2;

import app.factories.InternalData;
import app.factories.UpdateType;

public final class RequestEvent {
  public final InternalData cacheEntry;
  public final UpdateType requestType;

  public RequestEvent(
    UpdateType requestType,
    InternalData cacheEntry
  ) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestType,"requestType");
    this.requestType=requestType;
    this.cacheEntry=cacheEntry;
  }
}
