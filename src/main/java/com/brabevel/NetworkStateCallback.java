/*
 * Relays default-network events from ConnectivityManager to the owning advertiser's listeners.
 * Each event is logged and turned into one action: availability into ConnectionOnAction, loss into
 * ConnectionLostAction and unavailability into ConnectionOffAction. It runs on whatever Handler
 * the owner registered it with.
 */
package com.brabevel;

import android.net.ConnectivityManager;
import android.net.Network;

import com.brabevel.core.nativecore.wrappers.Plog;
import com.brabevel.core.util.internal.PTRAdvertiserExtKt;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
  public NetworkStateCallback(NetworkConnectivityAdvertiser owner) {
    super();
    this.owner = owner;
  }

  /**
   * Set once in the constructor; every event is advertised through this owner.
   */
  final NetworkConnectivityAdvertiser owner;

  @Override
  public final void onAvailable(Network network) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(network, "network");
    super.onAvailable(network);
    Plog.v("Network connection is available");
    PTRAdvertiserExtKt.advertise(owner, ConnectionOnAction.INSTANCE);
  }

  @Override
  public final void onLost(Network network) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(network, "network");
    super.onLost(network);
    Plog.v("Network connection is lost");
    PTRAdvertiserExtKt.advertise(this.owner, ConnectionLostAction.INSTANCE);
  }

  @Override
  public final void onUnavailable() {
    super.onUnavailable();
    Plog.v("Network connection is unavailable");
    PTRAdvertiserExtKt.advertise(this.owner, ConnectionOffAction.INSTANCE);
  }
}
