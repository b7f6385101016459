/*
 * Robolectric tests check that every generated resource ID resolves back to its own package, type
 * and name, and that launching the package opens MainActivity with the expected title and theme.
 * Both tests share one application context and its resources.
 */
package id.evririo.driver;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void everyIdResolvesToTheResourceItNames() throws Exception {
    // Each nested class of R is one resource type, such as string or raw, and its public static
    // int fields are the IDs.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals("id.evririo.driver", res.getResourcePackageName(id));
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Entry names may contain dots, which become underscores in field names, so a style named
        // Theme.App matches field Theme_App.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        // The keep raw resource is exempt; every other raw file must begin with this four-byte
        // big-endian value.
        if (type == R.raw.class && id != R.raw.keep) {
          assertEquals(0x00010000, new DataInputStream(res.openRawResource(id)).readInt());
        }
      }
    }
    assertEquals("Driver", res.getString(R.string.app_name));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void launcherStartsMainActivity() {
    Intent launch = app.getPackageManager().getLaunchIntentForPackage("id.evririo.driver");
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    // setup runs the activity through create and resume, so the theme set in onCreate is already
    // in effect.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    assertFalse(activity.isFinishing());
    assertEquals("Driver", activity.getTitle().toString());
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    // Resolving colorPrimary through the activity's styled attributes shows that the applied theme
    // supplies the app's own color.
    int[] colorPrimary = {android.R.attr.colorPrimary};
    assertEquals(res.getColor(R.color.colorPrimary, null),
        activity.obtainStyledAttributes(colorPrimary).getColor(0, 0));
  }
}
