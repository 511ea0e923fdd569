/*
 * Holds two coroutine bodies, picked by label. Label 0 turns an HttpCacheResponse for an
 * AudienceRequest into an InternalData with an expiry time and ETag and hands it to the
 * RequestHandler's success listener; for a 304 with no cached body it reports to the error
 * listener instead. Label 1 wraps an update type and two actions in a ProcessingNode and puts it
 * in a StoryConditionManager's queue under the queue's lock. If that node is the only one there,
 * it runs the node's first action and launches a QueueRunCoroutine. create and invoke build a
 * fresh copy for each run before invokeSuspend does the work.
 */
package app.network2;

import com.google.android.gms.internal.measurement.l3_2;

import app.factories.BeaconScanner;
import app.factories.InternalData;
import app.factories.InternalMetaData;
import app.factories.NodeList;
import app.factories.ProcessingNode;
import app.factories.StoryConditionManager;
import app.factories.UpdateType;

import app.calendar2.AppUtilsKt;

import app.lambda.ArityLambda;

import collections.CollectionUtils;

import functions.Action;

import kotlin.coroutines.Continuation;

import loading.QueueRunCoroutine;

import app.flow2.a0_2;
import app.flow2.z_2;

import uo.p_2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DataUpdateCoroutine extends ArityLambda implements gp.e_2 {
  /**
   * 0 selects the response-delivery body and 1 the queue body; the other fields change meaning
   * with it.
   */
  public final int label;
  public final Object payload;
  public final Object dataSource;
  public final Object handler;
  /**
   * For label 0 this is the coroutine scope set in create; for label 1 it holds the UpdateType, so
   * create must not overwrite it there.
   */
  public Object scope;

  public DataUpdateCoroutine(
    HttpCacheResponse response,
    AudienceRequest request,
    RequestHandler handler,
    Continuation continuation){
    super(2,continuation);
    this.label=0;
    this.payload=response;
    this.dataSource=request;
    this.handler=handler;
  }
  public DataUpdateCoroutine(
    UpdateType type,
    Action func1,
    Action func2,
    StoryConditionManager super1,
    Continuation continuation){
    super(2,continuation);
    this.label=1;
    this.scope=type;
    this.payload=func1;
    this.dataSource=func2;
    this.handler=super1;
  }
  @Override
  final public Continuation create(Object obj, Continuation continuation) {
  int label=this.label;Object handler=this.handler;Object dataSource=this.dataSource;Object payload=this.payload;
  switch(label){
  case 0:DataUpdateCoroutine coroutine0=new DataUpdateCoroutine((HttpCacheResponse)payload,(AudienceRequest)dataSource,(RequestHandler)handler,continuation);coroutine0.scope=obj;return coroutine0;
  default:return new DataUpdateCoroutine((UpdateType)this.scope,(Action)payload,(Action)dataSource,(StoryConditionManager)handler,continuation);
  }}
  @Override
  final public Object invoke(Object scope, Object continuation) {
  p_2 unit=p_2.a;
  int label=this.label;Object handler=this.handler;Object dataSource=this.dataSource;Object payload=this.payload;
  switch(label){
  case 0:DataUpdateCoroutine coroutine0=new DataUpdateCoroutine((HttpCacheResponse)payload,(AudienceRequest)dataSource,(RequestHandler)handler,(Continuation)continuation);coroutine0.scope=(z_2)scope;return coroutine0.invokeSuspend(unit);
  default:return new DataUpdateCoroutine((UpdateType)this.scope,(Action)payload,(Action)dataSource,(StoryConditionManager)handler,(Continuation)continuation).invokeSuspend(unit);
  }}
  @Override
  final public Object invokeSuspend(Object result) {
  zo.a_2 suspended=zo.a_2.COROUTINE_SUSPENDED;
  int label=this.label;Object handler=this.handler;Object dataSource=this.dataSource;Object payload=this.payload;
  switch(label){
  case 0:l3_2.i0(result);
    z_2 scope=(z_2)this.scope;
    HttpCacheResponse response=(HttpCacheResponse)payload;
    uo.h_2 pair;
    p_2 unit=p_2.a;
    // 304: reuse the body of the cache entry the request was made with
    if(response.status==304){
      InternalData cached=(InternalData)((AudienceRequest)dataSource).cacheEntry;
      String data=cached==null?null:cached.data;
      if(data==null){
      BeaconScanner onFailure=((RequestHandler)handler).errorListener;
      // The listener is optional; without one, a 304 lacking a cache body ends here and nothing is
      // delivered.
      if(onFailure!=null)onFailure.invoke("API data load failed: Local cache not found: 304}");
      return unit;
      }else pair=new uo.h_2(data,DataSource.ETag);
    }else pair=new uo.h_2(response.response,DataSource.Network);
    // Data taken from the cache entry is labelled ETag, and a fresh body is labelled Network.
    String data=(String)pair.a;
    DataSource dataSource2=(DataSource)pair.b;
    Map<String,String> headers=response.header;
    String etag=null;
    if(headers!=null)etag=headers.get("Etag");
    Long cacheMaxAge=response.cacheControlMaxAge;
    // Without a max-age the data is kept for 180000 ms (three minutes); max-age=60 gives 60000, so
    // the expiry is now plus one minute.
    long maxAge=cacheMaxAge==null?180000L:cacheMaxAge.longValue();
    // A null body is stored as an empty string.
    String data3=data==null?"":data;
    long currentTimeMillis=System.currentTimeMillis()+maxAge;

    AudienceRequest request=(AudienceRequest)dataSource;
    // The expiry time, the ETag header and the request's path form the metadata of the new entry.
    InternalData cacheEntry=
    new InternalData(data3,dataSource2,
    new InternalMetaData(Long.valueOf(currentTimeMillis),etag,request.getPath()));
    BeaconScanner listener=((RequestHandler)handler).successListener;
    if(listener!=null){
    UpdateType requestType=(UpdateType)request.requestType;
    listener.invoke(new RequestEvent(requestType,cacheEntry));
    }
    return unit;
  default:if(true)l3_2.i0(result);
    UpdateType type=(UpdateType)this.scope;
    Action func1=(Action)payload;
    Action action=(Action)dataSource;
    fp.a_2.u(type,"type");

    // The new node starts with priority 2 and is raised to 1 only when it becomes the running head
    // below.
    ProcessingNode node=new ProcessingNode();
    node.priority=2;
    node.kind=type;
    node.first=func1;
    node.second=action;
    node.next=null;
    StoryConditionManager half=(StoryConditionManager)handler;
    np.j_2[] kProperties=StoryConditionManager.delegatedProperties;
    NodeList taskQueue=half.getQueue();
    List singleton=AppUtilsKt.singletonListOf(node);
    ProcessingNode selected;
    // Removing same-kind entries, appending and choosing the head all happen under the queue's
    // monitor, so concurrent updates see a consistent queue.
    synchronized(taskQueue){
      int index=0;
      Iterator iterator=singleton.iterator();
      for(;iterator.hasNext();){
      Object item=iterator.next();int i4=index+1;
      // A negative index means the counter overflowed int.
      if(index<0){AppUtilsKt.throwIndexOverflow();throw null;}
      ProcessingNode current=(ProcessingNode)item;
      if(index<singleton.size()-1)
      current.next=(ProcessingNode)CollectionUtils.getOrNull(singleton,i4);

      // Before appending, removeKind is called with a kind chosen by the new node's ordinal;
      // ordinal 1 passes null, and ordinals 4, 6 and above remove nothing.
      switch(current.kind.ordinal()){
      case 0:taskQueue.removeKind(UpdateType.PeltedorLocalData);break;
      case 1:taskQueue.removeKind(null);break;
      case 2:taskQueue.removeKind(UpdateType.ProductFallbackUpdate);break;
      case 3:taskQueue.removeKind(UpdateType.UserDataUpdate);break;
      case 5:taskQueue.removeKind(UpdateType.ProductDataUpdate);break;
      case 7:taskQueue.removeKind(UpdateType.ClientAutomatedShoppableUpdate);break;
      default:
      }
      taskQueue.items.add(current);
      index=i4;
      }

      // A node is started only when the queue holds exactly as many nodes as were just added: its
      // first action runs, its priority becomes 1 and it becomes head. Otherwise another node is
      // still queued and selected stays null.
      if(taskQueue.items.size()==singleton.size()){
      selected=(ProcessingNode)CollectionUtils.firstOrNull(taskQueue.items);
        if(selected!=null){
        selected.priority=1;
        Action first=selected.first;
        if(first!=null)first.invoke();
        }
      taskQueue.head = selected;
      }else selected=null;
    }
    // The QueueRunCoroutine is launched in the manager's lazily created scope after the lock is
    // released, and only for a node started above.
    if(selected!=null)
    a0_2.N(
      (z_2)half.lazyScope.getValue(),null,0,
      new QueueRunCoroutine(half,selected,null,2),
    3);
    return p_2.a;
  }}
}
