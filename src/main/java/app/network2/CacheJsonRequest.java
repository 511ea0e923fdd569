/*
 * Carries an AudienceRequest over the request queue. The request's condition becomes the body, and
 * its headers are layered over JSON content headers. The reply becomes an HttpCacheResponse plus
 * cache metadata, wrapped in a GridItemInfo. Cache-Control max-age is read into milliseconds so
 * DataUpdateCoroutine can work out when the data expires, and parsing failures come back as error
 * results instead of being thrown.
 */
package app.network2;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;

import results.GridItemInfo;

import app.ui.ErrorCallback;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

import org.json.JSONException;

import collections.MapBuilder;
import collections.CollectionUtils;

import parsing.ViewBindings;

import pp.KeyedLookup;
import pp.RegexMatchResult;
import pp.IntParser;
import text.TextCharsets;

import http.MarkerLayerRemover;
import http.PoiTapRunnable;

import requests.EmojiMetadata;

import androidx.fragment.app.f_2;

public final class CacheJsonRequest extends EmojiMetadata {
  public final AudienceRequest cacheRequest;

  public CacheJsonRequest(
    AudienceRequest cacheRequest,
    int method,
    String url,
    f_2 networkCacheJsonRequest,
    ErrorCallback onErrorResponse
  ) {
    super(
      method,
      url,
      networkCacheJsonRequest,
      onErrorResponse
    );
    this.cacheRequest=cacheRequest;
  }

  /**
   * Returns the max-age from Cache-Control in milliseconds, or null when the headers, the header
   * or the directive are missing: "public, max-age=60" gives 60000.
   */
  public static Long parseMaxAge(Map<String,String> headers) {
    String cacheControl=headers==null?null:headers.get("Cache-Control");
    Long maxAge=null;
    if(cacheControl!=null){
      KeyedLookup keyedMaxAge=new KeyedLookup("max-age=([0-9]+)");
      RegexMatchResult result=keyedMaxAge.find(0,cacheControl);
      if(result!=null){
        String strMax=(String)CollectionUtils.getOrNull(result.groupValues(),1);
        Long maxAge2=strMax==null?null:IntParser.toLongOrNull(strMax);
        if(maxAge2!=null)
        maxAge=maxAge2*1000;
      }
    }
    return maxAge;
  }//parseMaxAge

  @Override
  public byte[] getBody() {
    String conditionStringString=this.cacheRequest.getCondition().toString();
    Charset charset=TextCharsets.DEFAULT;

    // Encode the payload for the request body
    byte[] payload=conditionStringString.getBytes(charset);
    fp.a_2.t(payload,"this as java.lang.String).getBytes(charset)");
    return payload;
  }

  @Override
  public Map<String,String> getHeaders() {
    // The JSON defaults go in first, so a Content-Type or Accept from the request's own headers
    // replaces them.
    Map<String,String> headerBodyMap=
    MapBuilder.mutableMapOf(
      new uo.h_2("Content-Type","application/json"),
      new uo.h_2("Accept","application/json")
    );
    Map<String,String> paramsHeaders=cacheRequest.getHeaders();
    headerBodyMap.putAll(paramsHeaders);
    return headerBodyMap;
  }//getHeaders

  @Override
  public GridItemInfo parseNetworkResponse(MarkerLayerRemover response) {
    Long maxAge;
    String json;
    HttpCacheResponse networkCacheResponse;
    Map<String,String> headers=response.headers;

    try {
      maxAge=parseMaxAge(headers);

      int status=response.statusCode;
      // A 304 has no body to decode, so the response text is null and DataUpdateCoroutine falls
      // back to the request's cache entry.
      if(status==304){
        networkCacheResponse=new HttpCacheResponse(
        null,
        headers,
        status,
        maxAge);
        PoiTapRunnable networkMeta=ViewBindings.parseCacheHeaders(response);
        return new GridItemInfo(networkCacheResponse,networkMeta);
      }else{

      byte[] data=response.data;
      fp.a_2.t(data,"response.data");

      // The charset comes from the response headers, with utf-8 when they name none.
      String charsetName=ViewBindings.parseCharset("utf-8",headers);
      fp.a_2.t(charsetName,"parseCharset(response.headers, PROTOCOL_CHARSET)");
      Charset charset=Charset.forName(charsetName);
      fp.a_2.t(charset,"forName(charsetName)");

      json=new String(data,charset);
      networkCacheResponse=new HttpCacheResponse(json,headers,status,maxAge);
      PoiTapRunnable networkMeta=ViewBindings.parseCacheHeaders(response);
      return new GridItemInfo(networkCacheResponse,networkMeta);
      }
    } catch (Exception e) {
    // Encoding and JSON errors are reported as ParseError, and anything else as a generic
    // VolleyError.
    if(e instanceof UnsupportedEncodingException||e instanceof JSONException){
    ParseError parseError=new ParseError(e);
    return new GridItemInfo(parseError);
    }
    VolleyError netError=new VolleyError(e);
    return new GridItemInfo(netError); }
  }//parseNetworkResponse
}
