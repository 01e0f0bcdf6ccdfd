/*
 * Checks that the one-argument launch of ActivityResultLauncher hands its input to the
 * two-argument launch with null options.
 */
package d.a.g;

import static org.junit.Assert.assertArrayEquals;

import androidx.core.app.ActivityOptionsCompat;

import org.junit.Test;

public class LauncherTest {

    @Test
    public void oneArgumentLaunchHandsOnWithoutOptions() {
        // seen[1] starts as "unset", so finding null there afterwards shows that the options
        // argument really was passed as null.
        Object[] seen = {null, "unset"};
        ActivityResultLauncher<String> launcher = new ActivityResultLauncher<String>() {
            @Override
            public void launch(String input, ActivityOptionsCompat options) {
                seen[0] = input;
                seen[1] = options;
            }

            @Override
            public void unregister() {
            }
        };
        launcher.launch("input");
        assertArrayEquals(new Object[]{"input", null}, seen);
    }
}
