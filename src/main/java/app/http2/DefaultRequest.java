/*
 * Describes a request of the given QueryType with an empty path, so it targets the base URL
 * itself. It requires auth and a session, is cacheable and retryable, is not multipart, and has no
 * body or params, with empty headers and query params.
 */
package app.http2;

import java.util.Map;

import app.chat.QueryType;

import api.ApiRequest;

import body.Sender;

import collections.Unspecified;

public final class DefaultRequest implements ApiRequest {

  public final String urlPath;
  public final QueryType okHttpType;

  public DefaultRequest(QueryType okHttpType) {
    super();
    this.okHttpType = okHttpType;
    this.urlPath = "";
  }

  @Override
  public final String getPath() {
    return this.urlPath;
  }

  @Override
  public final boolean isAuthRequired() {
    return true;
  }

  @Override
  public final boolean isSessionRequired() {
    return true;
  }

  @Override
  public final QueryType getType() {
    return okHttpType;
  }

  @Override
  public final Map getHeaders() {
    return Unspecified.EMPTY;
  }

  @Override
  public final Map getParams() {
    // Returns null rather than the empty map that getHeaders and getQueryParams return.
    return null;
  }

  @Override
  public final Sender getBody() {
    return null;
  }

  @Override
  public final boolean isMultipart() {
    return false;
  }

  @Override
  public final boolean isCacheable() {
    return true;
  }

  @Override
  public final boolean isRetryable() {
    return true;
  }

  @Override
  public final Map getQueryParams() {
    return Unspecified.EMPTY;
  }
}
