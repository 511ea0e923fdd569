/*
 * Value holder for one HTTP reply on the cache path: the body (null on 304), the headers, the
 * status and the max-age in milliseconds from parseMaxAge, or null without one. equals, hashCode
 * and toString cover all four fields, so two replies carrying the same data compare equal.
 */
package app.network2;

import com.google.android.gms.internal.measurement.g6_2;

import java.util.Map;

public final class HttpCacheResponse {
  /**
   * Milliseconds, not seconds; DataUpdateCoroutine adds it to the current time.
   */
  public final Long cacheControlMaxAge;
  public final Map<String,String> header;
  public final String response;
  public final int status;

  public HttpCacheResponse(
    String response,
    Map<String,String> header,
    int status,
    Long cacheControlMaxAge
  ) {
    this.response=response;
    this.header=header;
    this.status=status;
    this.cacheControlMaxAge=cacheControlMaxAge;
  }

  @Override
  public boolean equals(Object other) {
    if(this==other)return true;

    if(!(other instanceof HttpCacheResponse))
    return false;
    HttpCacheResponse httpCacheResponse=(HttpCacheResponse)other;

    if(!fp.a_2.k(
    this.response,
    httpCacheResponse.response))
    return false;
    if(!fp.a_2.k(
    this.header,
    httpCacheResponse.header))
    return false;

    if(this.status!=httpCacheResponse.status)
    return false;
    if(!fp.a_2.k(
    this.cacheControlMaxAge,
    httpCacheResponse.cacheControlMaxAge))
    return false;

    return true;
  }

  @Override
  public int hashCode() {
    String string=this.response;
    int i=(string==null?0:string.hashCode())*31;
    Map<String,String> map=this.header;
    int i2=(i+(map==null?0:map.hashCode()))*31;

    int i3=this.status;
    i2=g6_2.u(i3,i2,31);
    Long cacheControlMaxAge=this.cacheControlMaxAge;
    if(cacheControlMaxAge!=null)
    i2+=cacheControlMaxAge.hashCode();
    return i2;
  }

  @Override
  public String toString() {
    return
      "HTTPResponse(response="+
      this.response+
      ", header="+
      this.header+
      ", status="+
      this.status+
      ", cacheControlMaxAge="+
      this.cacheControlMaxAge+
      ")";
  }
}
