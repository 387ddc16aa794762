/*
 * Start host (stand-in for a device): runs the app in Robolectric, its host here. It starts the server stand-in on
 * this machine, launches MainActivity, prints the screen's title and visible texts and writes target/screen.png.
 * Run: mvn -q test-compile exec:java
 */
package com.syterix.playmama.stub.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
