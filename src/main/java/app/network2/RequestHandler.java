/*
 * Sends AudienceRequests and reports results through two optional listeners, which the caller sets
 * before use. A request whose getCacheEntry() returns an entry is answered at once from it.
 * Otherwise a CacheJsonRequest goes onto a request queue built from the context, and its reply is
 * delivered later.
 */
package app.network2;

import android.content.Context;

import app.factories.BeaconScanner;
import app.factories.InternalData;
import app.factories.UpdateType;

import app.flow2.StateHolder;

import app.ui.ErrorCallback;

import trust.MediaTypes;

import http.NetworkQueue;
import http.FileUploadRequest;

import retry.TimeoutPolicy;

import androidx.fragment.app.f_2;

public final class RequestHandler {
  public BeaconScanner errorListener;
  public final StateHolder dispatcher;
  public BeaconScanner successListener;
  public final NetworkQueue requestQueue;

  public RequestHandler(Context context,StateHolder dispatcher){
    fp.a_2.u(context,"context");
    fp.a_2.u(dispatcher,"dispatcher");
    this.dispatcher=dispatcher;
    this.requestQueue=MediaTypes.newRequestQueue(context);
  }
  public final void handleRequest(AudienceRequest request){
    InternalData cacheEntry=request.getCacheEntry();
    // getCacheEntry(), not the cacheEntry field, decides the path, so a request whose method
    // returns null goes to the network even when it holds an entry for 304 replies.
    if(cacheEntry==null){
    int type=request.type;
    String url=request.url;
    f_2 f=new f_2(14,this,request);
    ErrorCallback listener=new ErrorCallback(21,this);
    FileUploadRequest cacheJsonRequest=new CacheJsonRequest(request,type,url,f,listener);
    TimeoutPolicy timeout=new TimeoutPolicy(10_000,1);
    cacheJsonRequest.retryPolicy=timeout;
    // Retries are enabled for server and connection errors under the timeout policy, and the
    // queue's own cache is bypassed.
    cacheJsonRequest.retryOnServerErrors=true;
    cacheJsonRequest.retryOnConnectionErrors=true;
    cacheJsonRequest.shouldCache=false;
    this.requestQueue.add(cacheJsonRequest);
    }else{
      // The cached data and metadata are kept but relabelled Cache, so the listener can tell where
      // they came from.
      InternalData dataSource=new InternalData(cacheEntry.data,
      DataSource.Cache,cacheEntry.metaData);
      BeaconScanner listener=this.successListener;
      if(listener!=null){
      UpdateType updateType=(UpdateType)request.requestType;
      listener.invoke(new RequestEvent(updateType,dataSource));
      }
    }
  }//handleRequest
}
