/*
 * Checks that the views take their strings, colours and drawables from the resources named for
 * them: the close dialog's title and cancel button, the voice view's animated icon, and views that
 * FirstShadeView and ProgressDialog find by id name. The last test fixes what a missing name does:
 * an unknown id gives 0 or null, while an unknown string or drawable throws
 * Resources.NotFoundException.
 */
package com.galtenor.kxqp.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.galtenor.kxqp.plugin.ui.resource.ResourceLoader;
import com.galtenor.kxqp.plugin.ui.resource.StringResources;
import com.galtenor.kxqp.plugin.ui.resource.ThemeResources;
import com.galtenor.kxqp.plugin.ui.resource.ViewThemeBinder;
import com.galtenor.kxqp.plugin.ui.view.FirstShadeView;
import com.galtenor.kxqp.plugin.ui.view.ProgressDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The views build from the packaged resources, looked up by name. */
@RunWith(RobolectricTestRunner.class)
public class ResourceLayerTest {
  private Activity activity;

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  @Test
  public void closeDialogTakesItsStringsColoursAndDrawables() {
    FloatCloseDialog dialog = new FloatCloseDialog(activity);
    ViewGroup titleLayout = (ViewGroup) ((ViewGroup) dialog.getChildAt(0)).getChildAt(0);
    TextView title = (TextView) titleLayout.getChildAt(0);
    assertEquals("Notice", title.getText().toString());
    // The expected colour is looked up by the name dialog_title_color in the app package, so the
    // test does not hard-code its value.
    assertEquals(activity.getColor(activity.getResources().getIdentifier(
        "dialog_title_color", "color", activity.getPackageName())), title.getCurrentTextColor());
    TextView cancel = (TextView) ((ViewGroup) titleLayout.getChildAt(2)).getChildAt(0);
    assertEquals("Close", cancel.getText().toString());
    // A StateListDrawable background lets the cancel button change its look with its pressed or
    // other state.
    assertTrue(cancel.getBackground() instanceof StateListDrawable);
  }

  @Test
  public void voiceRecordViewHoldsAnAnimatedRecordIcon() throws Exception {
    // The static manager instance is reset before the voice view is built, as in the manager
    // tests.
    FloatBallManagerTest.newManager();
    VoiceRecordView view = new VoiceRecordView(activity);
    assertTrue(view.recordIcon.getDrawable() instanceof AnimationDrawable);
    assertEquals(3, view.recordAnimation.getNumberOfFrames());
  }

  @Test
  public void firstShadeViewAndProgressDialogFindTheirLayoutsViewsByName() {
    FirstShadeView shade = new FirstShadeView(activity);
    // ViewThemeBinder.a takes an id name and a root view, and what it returns is used as the view
    // found under that root.
    TextView prompt = (TextView) ViewThemeBinder.a("tv_first_shade_promp", shade);
    assertTrue(prompt.getText().toString().startsWith("Tap the ball"));
    assertTrue(ViewThemeBinder.a("ll_dialog", shade).getBackground() != null);

    // The progress dialog's content is found by a numeric id looked up from its name, then its
    // note and image by name inside that content.
    ProgressDialog dialog = ProgressDialog.a(activity);
    View content = dialog.findViewById(activity.getResources().getIdentifier(
        "custom_progress_dialog_layout02", "id", activity.getPackageName()));
    assertEquals("Adding…", ((TextView) ViewThemeBinder.a("progress_note", content)).getText().toString());
    ImageView image = (ImageView) ViewThemeBinder.a("custom_progress_dialog_img", content);
    // An AnimationDrawable background means the image has frames to run while the dialog shows.
    assertTrue(image.getBackground() instanceof AnimationDrawable);
  }

  @Test
  public void aNameThatIsNotThereGivesZeroNullOrNotFound() {
    ResourceLoader loader = new ResourceLoader(activity);
    // An id name that does not exist gives 0 from the lookup and null from the view search, with
    // no exception.
    assertEquals(0, StringResources.c(loader, "no_such_view"));
    assertNull(ViewThemeBinder.a("no_such_view", new FirstShadeView(activity)));
    try {
      // Strings and drawables have no such fallback: an unknown name throws, so callers must pass
      // names that exist.
      StringResources.getString(loader, "no_such_string");
      fail();
    } catch (Resources.NotFoundException expected) {
      // documented in the README
    }
    try {
      ThemeResources.getDrawableByName(loader, "no_such_drawable");
      fail();
    } catch (Resources.NotFoundException expected) {
      // documented in the README
    }
  }
}
