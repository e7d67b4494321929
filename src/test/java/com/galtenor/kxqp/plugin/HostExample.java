package com.galtenor.kxqp.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host app's part, played under Robolectric: it shows the floating ball over its Activity and
 * prints what the ball reports. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
  @Test
  public void showFloatBall() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FloatBallManager manager = FloatBallManager.b();
    // Key prefix under which the ball's place is kept.
    manager.a("host_example_");
    manager.setFloatBallListener(new FloatBallManager.FloatBallListener() {
      @Override
      public void onShow() {
        System.out.println("floating ball: shown");
      }

      @Override
      public void onHide() {
        System.out.println("floating ball: hidden");
      }

      @Override
      public void onDragEnd() {
        System.out.println("floating ball: dropped");
      }
    });
    manager.a(activity);
    // Runs the posted window add, so onShow prints before the test ends.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
