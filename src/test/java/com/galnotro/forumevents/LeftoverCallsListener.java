package com.galnotro.forumevents;

import org.junit.runner.notification.RunListener;

/**
 * Surefire listener (app/pom.xml). A request that a test starts may still be running on an OkHttp
 * thread after Robolectric has torn that test's application down, and then fails there. Mixpanel's
 * crash handler would end the whole test JVM for it (System.exit(10)); with a default handler in
 * place it hands the error on, and it is printed instead.
 */
public class LeftoverCallsListener extends RunListener {
    static {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            System.out.println("Uncaught on " + thread.getName() + " after its test: " + error);
        });
    }
}
