/*
 * Calls the compressor on a file in the cache directory whose name contains a space, and checks
 * the listener's outcome. The success and failure messages go into a two-slot array. That array is
 * read straight after compressVideo returns, so the listener must have been called by then.
 */
package com.live.common.util.trim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.live.common.CommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A picked video is compressed before upload; its path goes to the encoder as one argument. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class VideoTrimmerUtilTest {

    @Test
    public void aVideoWhosePathHasASpaceIsCompressed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "Camera");
        dir.mkdirs();
        // gallery file names often carry a space
        File input = new File(dir, "Screen recording 1.mp4");
        // These bytes are not a real video; the test expects them in the output unchanged.
        byte[] video = "not really a video".getBytes(StandardCharsets.UTF_8);
        Files.write(input.toPath(), video);
        File output = new File(dir, "out.mp4");
        // Slot 0 holds the success value, slot 1 the failure message.
        final String[] result = new String[2];

        VideoTrimmerUtil.compressVideo(app, input.getAbsolutePath(), output.getAbsolutePath(), new VideoTrimCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String r) {
                result[0] = r;
            }

            @Override
            public void onFailure(String r) {
                result[1] = r;
            }

            @Override
            public void onProgress(String progress) {
            }
        });

        // Expects no failure message, the output path as the result, and the output file holding
        // exactly the input bytes.
        assertEquals(null, result[1]);
        assertEquals(output.getAbsolutePath(), result[0]);
        assertArrayEquals(video, Files.readAllBytes(output.toPath()));
    }
}
