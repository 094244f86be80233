/*
 * compressVideoLow is run on a small temporary file, and its listener's outcome is collected while
 * the Robolectric main looper is idled. The test checks that the output matches the input byte for
 * byte and that a missing source ends in onFail.
 */
package repository.widget.videocompressorr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** No codec: the "compressed" file is a copy; a missing source reports failure, never success. */
@RunWith(RobolectricTestRunner.class)
public class VideoCompressTest {

    private String result(String src, String dst) throws Exception {
        // A final holder the listener can append to; empty means no outcome yet.
        final StringBuilder sb = new StringBuilder();
        VideoCompress.compressVideoLow(src, dst, new VideoCompress.CompressListener() {
            public void onStart() { }
            public void onSuccess() { sb.append("ok"); }
            public void onFail() { sb.append("fail"); }
            public void onProgress(float percent) { }
        });
        // The main looper is idled between short sleeps, about 2 seconds at most.
        for (int i = 0; i < 200 && sb.length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return sb.toString();
    }

    @Test
    public void copiesSourceOrReportsFailure() throws Exception {
        File dir = Files.createTempDirectory("vc").toFile();
        File src = new File(dir, "a.mp4");
        Files.write(src.toPath(), new byte[]{1, 2, 3});
        // The out directory does not exist yet, so the call must create it.
        File dst = new File(dir, "out/b.mp4");
        assertEquals("ok", result(src.getPath(), dst.getPath()));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(dst.toPath()));
        // The destination left by the first run still exists, yet a missing source must give
        // "fail".
        assertEquals("fail", result(new File(dir, "missing.mp4").getPath(), dst.getPath()));
    }
}
