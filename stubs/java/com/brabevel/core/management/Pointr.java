// Stand-in for the maps SDK engine (com.brabevel.core.management.Pointr, native libmultiplatform,
// not served): only the members the app's start path calls. The engine's licence check always
// refuses here: start() leaves the state FAILED_VALIDATION.
package com.brabevel.core.management;

import android.content.Context;

import com.brabevel.core.management.models.PTRParams;

public class Pointr {

    /** The engine states, with the values the engine reports. */
    public enum State {
        OFF(0), CONFIGURING(1), VALIDATING(2), REGISTERING(3), RUNNING(4),
        FAILED_VALIDATION(-1), FAILED_REGISTRATION(-2), NO_INTERNET(-3), FAILED_INVALID_DEEPLINK_URL(-4);

        private final int value;

        State(int value) {
            this.value = value;
        }

        public int getVal() {
            return value;
        }
    }

    private static Pointr pointr;

    private final Context context;
    private PTRParams params;
    private State state = State.OFF;
    private final PermissionManager permissionManager;
    private final ConfigurationManager configurationManager = new ConfigurationManager();

    private Pointr(Context context, PTRParams params) {
        this.context = context.getApplicationContext();
        this.params = params;
        this.permissionManager = new PermissionManager(this.context);
    }

    /** Creates the one instance, or gives the existing one the new params. */
    public static synchronized Pointr with(Context context, PTRParams params) {
        if (pointr == null) {
            pointr = new Pointr(context, params);
        } else {
            pointr.params = params;
        }
        return pointr;
    }

    public static Pointr getPointr() {
        return pointr;
    }

    public State getState() {
        return state;
    }

    public PermissionManager getPermissionManager() {
        return permissionManager;
    }

    public ConfigurationManager getConfigurationManager() {
        return configurationManager;
    }

    /** Validates the licence, which this stand-in always refuses. */
    public synchronized void start() {
        state = State.VALIDATING;
        state = State.FAILED_VALIDATION;
    }
}
