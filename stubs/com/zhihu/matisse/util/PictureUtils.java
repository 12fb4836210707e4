// Stands in for the picture helper the app keeps in Matisse's package: opens the system picker for a video.
package com.zhihu.matisse.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public final class PictureUtils {

    private PictureUtils() {
    }

    /** The chosen video's content Uri comes back in the result Intent's data under {@code requestCode}. */
    public static void chooseVideo(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
