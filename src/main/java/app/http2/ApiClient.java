/*
 * Sends one HTTP request and turns the reply into a JSON object, wrapping each thrown failure in a
 * SendbirdException. makeRequestBuilder fills a builder with the standard headers, the base URL
 * plus a path, an optional session key and the custom headers. execute runs a built Request
 * through an ApiCall and records ApiResultStat entries with statsCollector. It then hands the
 * Response to parseResponse, which logs it through logResponse and maps a 500 status or a flagged
 * error body to exceptions. The canceled flag and the activeCall reference are shared between
 * execute and whatever code cancels a call, and activeCall holds at most one call.
 */
package app.http2;

import android.net.TrafficStats;
import android.util.Log;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.exception.SendbirdNetworkException;
import com.sendbird.android.internal.stats.ApiResultStat;
import com.sendbird.android.shadow.com.google.gson.JsonSyntaxException;

import http.HttpUrl;
import app.http.ConnectionEntry;
import app.http.ReplacedResponseBody;
import app.http.ResponseBody;
import app.http.Response;
import app.http.RequestBuilder;

import app.log.LogLevel;
import app.log.Logger2;
import app.log.LogCategory;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.core2.AppContext;

import app.context.EventDispatcher;

import app.calendar2.AppUtilsKt;

import pp.StringUtils;

import app.init.ChatInitializer;
import chat.ConnectionState;

import json.JsonElement2;
import json.JsonObject2;

import agent.SdkAgentInfo;

import transport.Request;

import api.SdkConfig;

import debug.DebugSdkConfig;

import execution.ApiCall;

import net.JsonUtils;

import request.MultiHandler;

import tuples.Pair;

public final class ApiClient {

  public final SdkConfig sdkInfo;
  public final AppContext appContext;
  public final ConnectionEntry httpClient;
  public final String baseUrl;
  public final Map customHeaders;
  /**
   * The Session-Key header is sent only when this is true and sessionKey is non-null.
   */
  public final boolean includeSessionKey;
  public final String sessionKey;
  public final EventDispatcher statsCollector;
  /**
   * Set from outside to cancel. execute consumes it with getAndSet(false) before starting, and
   * reads it again when an IOException arrives to label the failure as a cancellation.
   */
  public final AtomicBoolean canceled;
  /**
   * Holds the ApiCall while execute is running it. It is cleared after a successful parse and in
   * both of execute's failure handlers.
   */
  public final AtomicReference activeCall;

  public ApiClient(
      SdkConfig sdkInfo,
      AppContext appContext,
      ConnectionEntry httpClient,
      String baseUrl,
      Map customHeaders,
      boolean includeSessionKey,
      String sessionKey,
      EventDispatcher statsCollectorManager
  ) {
    super();
    this.sdkInfo = sdkInfo;
    this.appContext = appContext;
    this.httpClient = httpClient;
    this.baseUrl = baseUrl;
    this.customHeaders = customHeaders;
    this.includeSessionKey = includeSessionKey;
    this.sessionKey = sessionKey;
    this.statsCollector = statsCollectorManager;
    this.canceled = new AtomicBoolean(false);
    this.activeCall = new AtomicReference();
  }

  /**
   * Logs only the method and URL; the request body is not logged here.
   */
  public static void logRequest(Request request) {
    String method = (String) request.method;
    HttpUrl url = (HttpUrl) request.url;
    Logger2.debugWithTag(LogCategory.API, "API request [" + method + " " + url + "]");
  }

  /**
   * Picks one of three log forms. A DebugSdkConfig gets a body-free DEBUG line paired with an
   * INTERNAL line carrying the body. A config reporting isDebug logs the body at DEBUG, and any
   * other config logs at DEV with the SDK name added.
   */
  public final void logResponse(
      String method,
      HttpUrl url,
      int code,
      Response response,
      Object body
  ) {
    // Every log line includes the TLS version, or null when no handshake is recorded.
    String tlsVersion = response.handshake == null ? null : response.handshake.tlsVersion.javaName();
    if (sdkInfo instanceof DebugSdkConfig) {
      int minOrder = Logger2.minLevel.getOrder$sendbird_release();
      LogLevel logLevel = LogLevel.DEBUG;
      // Compares level orders, so the pair is built only when the minimum level's order is not
      // above DEBUG's.
      if (minOrder <= logLevel.getOrder$sendbird_release()) {
        LogCategory logCategory = LogCategory.API;
        Pair[] messages = new Pair[2];
        messages[0] = new Pair(logLevel, "API response " + tlsVersion + " [" + method + " " + url + "] - " + code + " { BODY SKIPPED }");
        messages[1] = new Pair(LogLevel.INTERNAL, "API response " + tlsVersion + " [" + method + " " + url + "] - " + code + " " + body);
        Logger2.logLowestLevel(logCategory, messages);
      }
    } else if (sdkInfo.isDebug()) {
      ArrayList loggers = Logger2.loggers;
      if (Logger2.isLoggable(LogLevel.DEBUG)) {
        Logger2.debugWithTag(LogCategory.API, "API response " + tlsVersion + " [" + method + " " + url + "] - " + code + " " + body);
      }
    } else {
      ArrayList loggers = Logger2.loggers;
      if (Logger2.isLoggable(LogLevel.DEV)) {
        Logger2.devWithTag(LogCategory.API, "API response " + sdkInfo.getName() + " " + tlsVersion + " [" + method + " " + url + "] - " + code + " " + body);
      }
    }
  }

  /**
   * Any exception while filling the builder is wrapped as a SendbirdException with code 800110.
   * This includes a ClassCastException from a custom header whose key or value is not a String.
   */
  public final RequestBuilder makeRequestBuilder(String urlPath) throws SendbirdException {
    String currentSessionKey = sessionKey;
    Logger2.debug("++ hasSessionKey : " + (currentSessionKey != null));
    StringBuilder builder = new StringBuilder();
    AppContext appContext = this.appContext;
    String osVersion = appContext.osVersion;
    String sdkVersion = appContext.sdkVersion;
    // The SendBird header value is comma separated. With OS version X, SDK version Y and app id Z
    // it starts "Android,X,Y,Z", and a user segment may be appended below.
    builder.append("Android," + osVersion + "," + sdkVersion + "," + appContext.appInfo.appId);
    String userId = appContext.getUserId();
    if (userId != null) {
      String userIdValue = l3_2.n0(userId);
      // The user segment is added only when l3_2.n0 gives a non-blank value for the current user
      // id; getUserId is called a second time for the appended value.
      if (userIdValue != null && !StringUtils.isBlank(userIdValue)) {
        builder.append("," + l3_2.n0(appContext.getUserId()));
      }
    }
    try {
      RequestBuilder rb;
      rb = new RequestBuilder();
      rb.addHeader("Accept", "application/json");
      rb.addHeader("User-Agent", "Jand/" + sdkVersion);
      rb.addHeader("SB-User-Agent", appContext.getUserAgent());
      rb.addHeader("SB-SDK-User-Agent", ((SdkAgentInfo) appContext.sdkAgentHolder.getValue()).getAgent());
      String value = builder.toString();
      rb.addHeader("SendBird", value);
      rb.addHeader("Connection", "keep-alive");
      rb.addHeader("Request-Sent-Timestamp", String.valueOf(System.currentTimeMillis()));
      // The path is appended to baseUrl by plain concatenation, so any separating slash has to
      // come from one of the two strings.
      rb.url(baseUrl + urlPath);
      if (includeSessionKey && currentSessionKey != null) {
        rb.addHeader("Session-Key", currentSessionKey);
      }
      // Custom headers are added after the standard ones and the session key.
      Iterator iter = customHeaders.entrySet().iterator();
      while (iter.hasNext()) {
        Map.Entry entry = (Map.Entry) iter.next();
        rb.addHeader((String) entry.getKey(), (String) entry.getValue());
      }
      return rb;
    } catch (Exception e) {
      Logger2.debug("makeRequestBuilder exception: " + e.getMessage());
      throw new SendbirdException((Throwable) e, 800110);
    }
  }

  /**
   * Returns the body as a JsonObject2. It throws on a 500 status, on unreadable JSON, and on a
   * non-2xx body flagged as an error.
   */
  public final JsonObject2 parseResponse(Response response) throws SendbirdException {
    Request request = response.request;
    String method = (String) request.method;
    HttpUrl url = (HttpUrl) request.url;
    int code = response.code;
    // A 500 reply is rejected with its status message and code 500901 before the body is read, so
    // its body is never parsed or logged.
    if (500 == code) {
      String message = response.message;
      Logger2.debugWithTag(LogCategory.API, "API response [" + method + " " + url + "] - " + code + " " + message);
      throw new SendbirdException(message, 500901);
    }
    ResponseBody body = response.body;
    // A missing body yields an empty JsonObject2 whatever the status code, so a non-2xx reply
    // without a body is not raised as an error.
    if (body == null) {
      logResponse(method, url, code, response, "Body null");
      return new JsonObject2();
    }
    // Assumes the body is a ReplacedResponseBody. Any other type fails here with a
    // ClassCastException outside the try below, which execute then wraps with code 800220.
    InputStream inputStream = ((ReplacedResponseBody) body).source.inputStream();
    JsonObject2 jsonObject;
    try {
      JsonElement2 jsonReader = MultiHandler.parseJsonReader(new InputStreamReader(inputStream));
      logResponse(method, url, code, response, jsonReader);
      jsonObject = jsonReader.asJsonObject();
    } catch (JsonSyntaxException e) {
      logResponse(method, url, code, response, "Invalid json");
      throw new SendbirdException((Throwable) e, 800130);
    } catch (Exception e) {
      logResponse(method, url, code, response, "Unknown exception");
      throw new SendbirdException((Throwable) e, 800130);
    } finally {
      // The stream is closed whether parsing succeeded or threw; a close failure is only logged
      // and never replaces the result.
      try {
        inputStream.close();
      } catch (IOException e) {
        Logger2.debug("Failed to close response body");
      }
    }
    int statusCode = response.code;
    // Only statuses outside 200..299 are inspected. For example, 204 returns the parsed object
    // directly, while 404 goes on to the error check.
    if (200 > statusCode || 299 < statusCode) {
      JsonObject2 errorJson = c_2.c2(jsonObject);
      // A non-2xx body is raised only when the value from c_2.c2 has "error" set to true;
      // otherwise the parsed object is returned like a success.
      if (errorJson != null && Objects.equals(JsonUtils.getBoolean(errorJson, "error"), Boolean.TRUE)) {
        JsonObject2 messageJson = c_2.c2(jsonObject);
        String errorMessage = (messageJson == null) ? null : JsonUtils.getString(messageJson, "message");
        // A missing message becomes "", and a missing code becomes 0 below.
        if (errorMessage == null) {
          errorMessage = "";
        }
        JsonObject2 codeJson = c_2.c2(jsonObject);
        Integer errorCode = (codeJson == null) ? null : JsonUtils.getInt(codeJson, "code");
        throw new SendbirdException(errorMessage, ((errorCode == null) ? 0 : errorCode));
      }
    }
    return jsonObject;
  }

  /**
   * Runs the request synchronously on the calling thread. A received response records a success
   * stat before its body is parsed, and each failure thrown from here records a failed stat with
   * its code and message.
   */
  public final JsonObject2 execute(Request request) throws SendbirdException {
    EventDispatcher statsCollectorManager = this.statsCollector;
    AppContext appContext = this.appContext;
    SdkConfig sdkInfo = this.sdkInfo;
    AtomicReference activeCall = this.activeCall;
    AtomicBoolean canceled = this.canceled;
    long currentTimeMillis = System.currentTimeMillis();
    try {
      // Keeps the IOException handler below legal for the Java compiler.
      if (false) {
        throw (IOException) null;
      }
      // getAndSet clears the flag, so a cancellation issued before the call rejects only this
      // call, with code 800240, and the next execute proceeds.
      if (canceled.getAndSet(false)) {
        ArrayList loggers = Logger2.loggers;
        Logger2.devWithTag(LogCategory.API, "The request already canceled");
        throw new SendbirdException("Canceled", 800240);
      }
      logRequest(request);
      ConnectionEntry connectionEntry = this.httpClient;
      ApiCall call = new ApiCall(connectionEntry, request, false);
      // Publishing the call before executing lets other code reach the in-flight ApiCall through
      // activeCall.
      activeCall.set(call);
      System.currentTimeMillis();
      TrafficStats.setThreadStatsTag(24);
      Response response = call.execute();
      // Latency comes from the response's own timestamps: sent at 1000 and received at 1250 gives
      // 250 ms. The failure paths instead measure from the start of execute.
      long latency = response.receivedResponseAtMillis - response.sentRequestAtMillis;
      ApiResultStat item = new ApiResultStat(sdkInfo.getSdkVersion(), ((String) request.method).toUpperCase(Locale.ROOT), true, latency, null, null);
      statsCollectorManager.append(item);
      // Parsing runs after the success stat is appended, so an error reply appears in the stats as
      // a completed round trip before its exception adds a failed stat.
      JsonObject2 jsonObject = parseResponse(response);
      activeCall.set(null);
      return jsonObject;
    } catch (IOException ioException) {
      try {
        Logger2.devExceptionWithTag(LogCategory.API, (Throwable) ioException);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        SendbirdException se;
        // The pieces are joined without spaces, for example "Request(GET url) failed.Network
        // offline.IOException: timeout.".
        String s = "Request(" + (String) request.method + " " + (HttpUrl) request.url + ") failed.";
        // A cancellation takes priority and suppresses the user, network and connection details.
        if (canceled.get()) {
          s = s + "Request canceled.";
        } else {
          if (appContext.currentUser == null) {
            s = s + "User disconnected (logged out).";
          }
          if (!appContext.isNetworkConnected()) {
            s = s + "Network offline.";
          }
          ConnectionState connectionState;
          // The chat state is read defensively, and any exception counts as CLOSED. It is read
          // again for the message text, so the two reads can differ.
          try {
            connectionState = ChatInitializer.getChatMain(true).getState();
          } catch (Exception e) {
            connectionState = ConnectionState.CLOSED;
          }
          if (connectionState != ConnectionState.OPEN) {
            StringBuilder stateBuilder = new StringBuilder().append(s).append("Connection closed. Current state: ");
            ConnectionState currentState;
            try {
              currentState = ChatInitializer.getChatMain(true).getState();
            } catch (Exception e) {
              currentState = ConnectionState.CLOSED;
            }
            s = stateBuilder.append(currentState).append('.').toString();
          }
        }
        s = s + "IOException: " + ioException.getMessage() + ".";
        // Only a cancelled call becomes a plain SendbirdException with code 800240; any other IO
        // failure becomes a SendbirdNetworkException.
        if (canceled.get()) {
          se = new SendbirdException(800240, s, (Throwable) ioException);
        } else {
          se = new SendbirdNetworkException(s, (Throwable) ioException);
        }
        ApiResultStat failureStat = new ApiResultStat(sdkInfo.getSdkVersion(), ((String) request.method).toUpperCase(Locale.ROOT), false, elapsed, se.a, se.getMessage());
        statsCollectorManager.append(failureStat);
        Logger2.devExceptionWithTag(LogCategory.API, (Throwable) se);
        throw se;
      } catch (Throwable failure) {
        // The built exception is rethrown after activeCall is cleared. The outer Throwable handler
        // does not catch it again, since both handlers belong to the same try.
        activeCall.set(null);
        throw failure;
      }
    } catch (Throwable error) {
      try {
        Logger2.devExceptionWithTag(LogCategory.API, error);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // SendbirdExceptions thrown above, such as the early cancel or parseResponse errors, pass
        // through unchanged. Anything else is wrapped with code 800220, with the stack trace in
        // its message.
        SendbirdException sendbirdException = error instanceof SendbirdException
              ? (SendbirdException) error
              : new SendbirdException(AppUtilsKt.replaceIndent("\n                Request(" + (String) request.method + " " + (HttpUrl) request.url + ") failed.\n                " + Log.getStackTraceString(error) + "\n            "), 800220);
        ApiResultStat errorStat = new ApiResultStat(sdkInfo.getSdkVersion(), ((String) request.method).toUpperCase(Locale.ROOT), false, elapsed, sendbirdException.a, sendbirdException.getMessage());
        statsCollectorManager.append(errorStat);
        Logger2.devExceptionWithTag(LogCategory.API, sendbirdException);
        throw sendbirdException;
      } catch (Throwable failure) {
        activeCall.set(null);
        throw failure;
      }
    }
  }
}
