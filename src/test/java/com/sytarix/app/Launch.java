package com.sytarix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sytarix.app.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The README's start command (not a test; left out of the test run): Robolectric is the app's host
 * here. With the backend stand-in running and backend.url pointing at it, this launches
 * SplashActivity, starts each screen the app asks for, and prints it.
 */
public class Launch extends AppTest {

    @Test
    public void run() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("backend stand-in: " + server.baseUrl);
        System.out.println("screen: " + screen.getClass().getSimpleName());
        for (int second = 0; second < 10; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
            Intent next = nextStarted();
            if (next != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                System.out.println("screen: " + screen.getClass().getSimpleName());
            }
        }
    }
}
