/*
 * Lazily created singleton receiver that tells its listeners about battery changes. It registers
 * for four broadcasts: power connected, power disconnected, battery low and battery okay. On any
 * of them it reads fresh BatteryInfo from the context and passes it to every listener through the
 * inherited advertiser.
 */
package com.brabevel.core.receiver;



import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brabevel.core.management.models.BatteryInfo;
import com.brabevel.core.util.BatteryUtils;

public class BatteryLevelChangeReceiver extends PointrBroadcastReceiver<BatteryLevelChangeReceiver.Listener> {

    /**
     * The field is volatile so the double-checked locking in getInstance never hands another
     * thread a partly built instance.
     */
    private static volatile BatteryLevelChangeReceiver receiver = null;

    private void notifyBatteryInfo(BatteryInfo batteryInfo) {
        advertiser.advertise(listener -> listener.onBatteryChange(batteryInfo));
    }

    /**
     * Checks once without a lock and again inside it, so only the first calls pay for
     * synchronization and only one instance is ever built.
     */
    public static BatteryLevelChangeReceiver getInstance() {
        if (receiver == null) {
            synchronized (BatteryLevelChangeReceiver.class) {
                if (receiver == null) {
                    receiver = new BatteryLevelChangeReceiver();
                }
            }
        }

        return receiver;
    }

    @Override
    public void handleBroadcast(Context context, Intent intent) {
        // get the battery info and notify
        BatteryInfo batteryInfo = BatteryUtils.obtainBatteryInfo(context);
        notifyBatteryInfo(batteryInfo);
    }


    @Override
    public void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        filter.addAction(Intent.ACTION_BATTERY_OKAY);
        context.registerReceiver(this, filter);
    }

    /**
     * Delivers battery info straight to one listener on the caller's thread, without going through
     * the advertiser.
     */
    public static void notifyListener(BatteryInfo batteryInfo, BatteryLevelChangeReceiver.Listener listener) {
        listener.onBatteryChange(batteryInfo);
    }


    public interface Listener extends PointrBroadcastReceiver.Listener {
        void onBatteryChange(BatteryInfo batteryInfo);
    }


}
