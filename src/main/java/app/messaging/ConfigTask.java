/*
 * Runs one deferred action picked by an integer type, using one or two stored objects and a
 * boolean flag. Type 0 configures the Firebase Messaging notification delegate and completes a
 * ResultCallback in every case. Types 1 to 4 and any other value forward the objects and flag to
 * static view methods, with casts that must match what the caller stored.
 */
package app.messaging;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;
import android.widget.TextView;

import com.brabevel.E;
import com.brabevel.core.map.viewmodels.level_selector.LevelViewModel;
import com.brabevel.core.map.views.PTRMapWidgetFragment;
import com.brabevel.core.map.views.level_selector.LevelSelectorView;
import com.brabevel.core.map.views.level_selector.LevelView;
import com.brabevel.core.map.views.poi.PoiDetailsView;
import com.brabevel.g2_2;

import mf.ResultCallback;

public final class ConfigTask implements Runnable {

    public ConfigTask(Object object, Object object2, boolean flag, int type) {
        this.type = type;
        this.object = object;
        this.object2 = object2;
        this.flag = flag;
    }

    /**
     * Takes the flag before the second object; otherwise it sets the same fields as the first
     * constructor.
     */
    public ConfigTask(Object object, boolean reduced_motion, Object dashboard, int type) {
        this.type = type;
        this.object = object;
        this.flag = reduced_motion;
        this.object2 = dashboard;
    }

    @Override
    public final void run() {
        int i = this.type;
        boolean reduced_motion = this.flag;
        Object dashboard = this.object2;
        Object demo2 = this.object;
        // The type selects which deferred action runs with the stored arguments.
        switch (i) {
            case 0:
                Context ccon = (Context) demo2;
                ResultCallback resultCallback = (ResultCallback) dashboard;
                try {
                    // Only a call whose Binder calling uid equals the app's own uid may change the
                    // delegate; otherwise it logs and returns, and the finally block still
                    // completes the callback.
                    if (Binder.getCallingUid() != ccon.getApplicationInfo().uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + ccon.getPackageName());
                        return;
                    }
                    // Falls back to the given context when getApplicationContext returns null.
                    Context appContext = ccon.getApplicationContext();
                    if (appContext == null) {
                        appContext = ccon;
                    }
                    // Records in the messaging preferences that proxy notification setup ran,
                    // before the delegate itself is changed.
                    SharedPreferences.Editor edit = appContext.getSharedPreferences("com.google.firebase.messaging", 0).edit();
                    edit.putBoolean("proxy_notification_initialized", true);
                    edit.apply();
                    NotificationManager notificationManager = ccon.getSystemService(NotificationManager.class);
                    // A true flag hands notification delegation to the com.google.android.gms
                    // package. A false flag clears the delegate only when that package holds it,
                    // so a delegate set to any other package is left alone.
                    if (reduced_motion) {
                        notificationManager.setNotificationDelegate("com.google.android.gms");
                    } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                        notificationManager.setNotificationDelegate(null);
                    }
                } finally {
                    resultCallback.complete(null);
                }
                return;
            case 1:
                // The remaining branches only pass the stored objects and flag to static view
                // helpers; the default branch passes the flag between its two objects.
                PTRMapWidgetFragment.M((PTRMapWidgetFragment) demo2, (E) dashboard, reduced_motion);
                return;
            case 2:
                LevelSelectorView.j((LevelSelectorView) demo2, (LevelViewModel) dashboard, reduced_motion);
                return;
            case 3:
                LevelView.b((LevelView) demo2, (LevelViewModel) dashboard, reduced_motion);
                return;
            case 4:
                PoiDetailsView.j((g2_2) demo2, (PoiDetailsView) dashboard, reduced_motion);
                return;
            default:
                PoiDetailsView.o((TextView) demo2, reduced_motion, (PoiDetailsView) dashboard);
                return;
        }
    }

    public final int type;
    public final Object object;
    public final Object object2;
    public final boolean flag;
}
