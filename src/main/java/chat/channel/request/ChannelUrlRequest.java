/*
 * Describes a request for one group channel, addressed by its channel URL. The constructor builds
 * the endpoint path once by formatting a URL template with the channel URL, and records whether
 * the default template was chosen. d returns that path and c returns that flag. The other
 * overrides return fixed values, and getParams builds a new map on every call.
 */
package chat.channel.request;

import com.google.android.gms.internal.measurement.l3_2;

import j.y2_2;

import java.util.LinkedHashMap;
import java.util.Map;

import app.chat.i_2;

import nk.f_2;

import vm.p_2;

import vo.u_2;

public final class ChannelUrlRequest implements f_2 {
  // 0 adds the feed channel flag to the query params
  public final int requestType;

  public final String url;

  public final boolean usesDefaultUrl;

  public ChannelUrlRequest(String channelUrl, int requestType, boolean useAlternateUrl) {
    super();
    this.requestType = requestType;
    fp.a_2.u(channelUrl, "channelUrl");
    // useAlternateUrl picks the template, and c later reports the opposite of this flag.
    String url = ok.a_2.GROUPCHANNELS_CHANNELURL.url(useAlternateUrl);
    Object[] objArr = new Object[] { l3_2.n0(channelUrl) };
    // The template is formatted with a single argument: the channel URL after it passes through
    // l3_2.n0.
    this.url = y2_2.p(objArr, 1, url, "format(this, *args)");
    this.usesDefaultUrl = !useAlternateUrl;
  }

  @Override

  public final i_2 k() {
    return i_2.DEFAULT;
  }

  @Override

  public final boolean c() {
    return usesDefaultUrl;
  }

  @Override

  public final Map g() {
    return u_2.a;
  }

  @Override

  public final p_2 b() {
    return null;
  }

  @Override

  public final boolean e() {
    return true;
  }

  @Override

  public final boolean f() {
    return true;
  }

  @Override

  public final String d() {
    return url;
  }

  @Override

  public final boolean h() {
    return false;
  }

  @Override

  public final Map j() {
    return u_2.a;
  }

  @Override

  public final boolean i() {
    return true;
  }

  @Override

  public final Map getParams() {
    // A LinkedHashMap keeps the insertion order. For example, requestType 0 gives four entries,
    // and any other value gives three.
    Map map = new LinkedHashMap();
    map.put("member", "true");
    map.put("show_read_receipt", "true");
    map.put("show_delivery_receipt", "true");
    if (requestType == 0) {
      map.put("is_feed_channel", "true");
    }
    return map;
  }
}
