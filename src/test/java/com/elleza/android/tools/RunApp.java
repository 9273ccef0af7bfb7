/*
 * Runs only AppLauncher.launch through JUnitCore, prints the stack trace of each failure and exits
 * with 0 on success and 1 otherwise.
 */
package com.elleza.android.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * {@code mvn -q test-compile exec:java} (see pom): starts the backend replacement and the app under
 * Robolectric outside surefire. {@code -Dlogin=phone:password} logs in as that seeded user on the
 * login screen, so the run ends on the home page.
 */
public final class RunApp {
    public static void main(String[] args) {
        // Sets the default only when the property is not given, so an explicit -D value on the
        // command line wins.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(Request.method(AppLauncher.class, "launch"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // An explicit exit makes the process status report the result to the caller of exec:java.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
