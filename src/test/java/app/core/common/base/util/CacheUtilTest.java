/*
 * Checks CacheUtil.getCacheSize against real files written under Robolectric's cache folders,
 * reaching each of its three unit branches in turn.
 */
package app.core.common.base.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilTest {

    @Test
    public void sizeCountsBothCachesInBytesKilobytesOrMegabytes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Files.write(new File(context.getCacheDir(), "a").toPath(), new byte[1000]);
        assertEquals("1000B", CacheUtil.getCacheSize(context));
        File folder = new File(context.getExternalCacheDir(), "glide");
        folder.mkdirs();
        // A nested folder in the external cache is counted too: 1000 + 536 = 1536 bytes, shown as
        // 1.5KB.
        Files.write(new File(folder, "b").toPath(), new byte[536]);
        assertEquals("1.5KB", CacheUtil.getCacheSize(context));
        // Adding 1048576 bytes makes 1050112, just over one megabyte, so the result is 1.0MB.
        Files.write(new File(context.getCacheDir(), "c").toPath(), new byte[1024 * 1024]);
        assertEquals("1.0MB", CacheUtil.getCacheSize(context));
    }
}
