package d.a.g;

import static org.junit.Assert.assertArrayEquals;

import androidx.core.app.ActivityOptionsCompat;

import org.junit.Test;

public class LauncherTest {

    @Test
    public void oneArgumentLaunchHandsOnWithoutOptions() {
        Object[] seen = {null, "unset"};
        b<String> launcher = new b<String>() {
            @Override
            public void b(String input, ActivityOptionsCompat options) {
                seen[0] = input;
                seen[1] = options;
            }

            @Override
            public void c() {
            }
        };
        launcher.a("input");
        assertArrayEquals(new Object[]{"input", null}, seen);
    }
}
