package com.cyvaza.tv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import dating.server.DatingServer;

import java.util.function.BooleanSupplier;

/** What the app's tests share: the stand-in server, and waiting for the network on the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The stand-in server up, with its seed data as it starts. */
    public static void startServer() {
        DatingServer.ensureRunning();
        DatingServer.reset();
    }

    /** Runs the main looper until the condition holds, while Volley and the parser work. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
