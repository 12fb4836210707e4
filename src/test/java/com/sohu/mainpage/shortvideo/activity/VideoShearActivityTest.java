/*
 * Feeds the metadata retriever shadow a fake 720 by 1280 video, 6,000 ms long, for one path and
 * opens the trimming screen on it. The test then finds the thread named get_bitmap_frame among the
 * live threads, drives the screen through pause, stop and destroy, and checks that the thread has
 * ended.
 */
package com.sohu.mainpage.shortvideo.activity;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.core.utils.ContextUtils;
import com.core.utils.DataStoreUtil;
import com.live.common.CommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The screen that trims a picked video before it is posted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class VideoShearActivityTest {

    /** Each visit starts a thread that reads the thumbnails; closing the screen ends it. */
    @Test
    public void endsItsThumbnailThreadWhenClosed() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        DataStoreUtil.INSTANCE.putBoolean("first_migrate", false);
        // The file need not exist; the shadow answers metadata by path string.
        String path = "/sdcard/clip.mp4";
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_VIDEO_HEIGHT, "1280");
        ShadowMediaMetadataRetriever.addMetadata(path, METADATA_KEY_DURATION, "6000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoShearActivity.class).putExtra("path", path);
        ActivityController<VideoShearActivity> controller = Robolectric.buildActivity(VideoShearActivity.class, intent).setup();
        // getAllStackTraces lists only live threads, so a thread that already ended or never
        // started leaves frames null and fails the next check.
        Thread frames = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().equals("get_bitmap_frame")).findFirst().orElse(null);
        assertNotNull(frames);

        controller.pause().stop().destroy();
        // Waits at most 5,000 ms and returns as soon as the thread ends; the check after it fails
        // if the thread outlived that time.
        frames.join(5000);

        assertFalse(frames.isAlive());
    }
}
