/*
 * Wraps ffmpeg and Android media APIs for editing video. trimVideo and compressVideo turn their
 * inputs into ffmpeg argument arrays and pass them, with the caller's listener, to FFmpeg.execute,
 * which reports the result. insertVideoIntoMediaStore registers a finished file with the system
 * media library and reads its duration through getVideoDuration. formatDuration and padTwoDigits
 * turn second counts into clock strings.
 */
package com.live.common.util.trim;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.core.utils.LogPrintUtils;

import ffmpeg.FFmpeg;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Video trim and compress util
 */
public class VideoTrimmerUtil {

    /**
     * Runs the ffmpeg command, which reports to the listener. Each path is passed as a single
     * argument.
     */
    public static  void compressVideo(Context context, String inputPath, String outputPath, VideoTrimCompressListener listener){
        // The joined string is only written to the debug log; the array below is what runs. Output
        // is re-encoded at 24 fps with libx264 (ultrafast, CRF 25) and AAC audio at 128k, and -y
        // overwrites any existing output file.
        final String command = "-i "+inputPath+" -y -r 24 -c:v libx264 -c:a aac -preset ultrafast -crf 25 -b:a 128k " + outputPath;
        LogPrintUtils.logDebug("compress "+command);
        String[] commands = {"-i", inputPath, "-y", "-r", "24", "-c:v", "libx264", "-c:a", "aac", "-preset", "ultrafast", "-crf", "25", "-b:a", "128k", outputPath};
        FFmpeg.execute(commands, listener);
    }

    /**
     * format the seconds to 00:00:00 string
     *
     * @param seconds need format seconds
     * @return 00:00:00 string
     */
    private static String formatDuration(long seconds) {
        int hours = 0;
        int minutes = 0;
        int secs = 0;
        StringBuffer sb = null;

        // Zero and negative input give the short two-part "00:00" form, not the three-part one.
        if (seconds <= 0) return "00:00";

        // Under an hour the hours part is a literal "00": 125 seconds gives minutes 2, secs 5, and
        // "00:02:05".
        minutes = (int) seconds / 60;
        if (minutes < 60) {
            secs = (int) seconds % 60;
            sb = new StringBuffer();
            sb.append("00:").append(padTwoDigits(minutes)).append(":").append(padTwoDigits(secs));
            return sb.toString();
        }

        // From an hour up the seconds are split in full: 3725 gives hours 1, minutes 62 % 60 = 2,
        // secs 3725 - 3600 - 120 = 5, and "01:02:05".
        hours = minutes / 60;
        if (hours > 99) return "99:59:59"; // 限制影片长度

        minutes = minutes % 60;
        secs = (int) (seconds - hours * 3600 - minutes * 60);
        sb = new StringBuffer();
        sb.append(padTwoDigits(hours)).append(":").append(padTwoDigits(minutes)).append(":").append(padTwoDigits(secs));

        return sb.toString();
    }

    /**
     * get single video file duration
     *
     * @param file video file
     * @return duration
     */
    static long getVideoDuration(String file) {
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(file);
            // The metadata duration is in milliseconds. A file that cannot be read, or has no
            // duration entry, throws here, and any exception returns 0.
            long duration = Long.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            return duration;
        } catch (Exception e) {
            return 0;
        }
    }


    /**
     * Only 0 to 9 gain a leading zero, so 7 becomes "07". Larger and negative values are printed
     * as they are.
     */
    private static String padTwoDigits(int value) {

        if (value >= 0 && value < 10)
            return "0" + Integer.toString(value);
        else
            return value + "";

    }


    /**
     * 获取外部存储路径
     *
     * @return
     */
    public static String getExternalStoragePath() {
        // 获取SdCard状态
        String state = android.os.Environment.getExternalStorageState();
        // 判断SdCard是否存在并且是可用的
        if (android.os.Environment.MEDIA_MOUNTED.equals(state)) {
            return android.os.Environment.getExternalStorageDirectory().toString();
        }
        // Returns null when external storage is not mounted, so callers must check before building
        // a path.
        return null;
    }

    /**
     * 根据配置参数构建视频文件MediaStore的Values
     *
     * @param source 视频文件
     * @return
     */
    private static ContentValues buildVideoContentValues(File source, long addTime) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, source.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, source.getName());
        // The MIME type is fixed to mp4 whatever the file's extension.
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, addTime);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, addTime / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED, addTime / 1000);
        values.put(MediaStore.Video.Media.DATA, source.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, source.length());
        // Duration is in milliseconds and is 0 when the retriever cannot read the file, so the row
        // is still inserted.
        values.put(MediaStore.Video.Media.DURATION, getVideoDuration(source.getPath()));
        return values;
    }

    /**
     * 将视频文件插入到系统的在媒体库中并通知更新
     *
     * @param context 应用上下文
     * @param source  视频文件
     */
    public static void insertVideoIntoMediaStore(Context context, File source) {
        // With a missing context or file, nothing is inserted or broadcast.
        if (context == null || source == null) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        // One timestamp in milliseconds is reused for taken, modified and added so the three
        // columns agree; modified and added store it in seconds.
        long addTime = System.currentTimeMillis();
        ContentValues values = buildVideoContentValues(source, addTime);
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // The scan broadcast carries the content uri returned by the insert, not the file path.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * 根据给定的开始时间剪切视频
     *
     * @param isAccurateCut true时使用 -accurate_seek 并原样拷贝编码，false时重新编码
     * @param sourceFilePath 原视频文件的全路径
     * @param clipVideoPath 剪切后的视频地址
     * @param startMs 开始剪切的时间
     * @param endMs 结束剪切的时间
     * @param listener 回调
     */
    public static void trimVideo(Context context, boolean isAccurateCut, String sourceFilePath, String clipVideoPath, long startMs, long endMs, VideoTrimCompressListener listener) {
        LogPrintUtils.logDebug("----------------------  startMs:"+startMs+"        endMs:"+endMs);
        // The start is rounded half up to whole seconds, so 1500 ms becomes 2.
        int startS = (new BigDecimal(startMs / 1000.0).setScale(0, RoundingMode.HALF_UP)).intValue();
        formatDuration(startS);
        // The clip length is also rounded, then capped at 30 seconds. Start 1500 and end 40200
        // give 38.7, then 39, then 30. ffmpeg's -t takes this length, not an end time.
        int endS = (new BigDecimal((endMs - startMs) / 1000.0).setScale(0, RoundingMode.HALF_UP)).intValue();
        endS = endS > 30 ? 30 : endS;

        // -ss 开始时间（秒）；
        // -t 时长（秒），最长30秒；
        // -i 输入，后面是空格，紧跟着就是输入视频文件；
        // -codec copy 表示音视频原样拷贝；
        // 最后是输出视频文件。
        final String queryFast = "-ss " + startS + " -t " + endS + " -accurate_seek -i " + sourceFilePath + " -codec copy -avoid_negative_ts 1 " + clipVideoPath;
        // These two strings mirror the arrays below and are only written to the log.
        final String queryAccurate = "-ss " + startS + " -t " + endS + " -i " + sourceFilePath + " -c:v libx264 -c:a aac -strict experimental -b:a 98k " + clipVideoPath;
        final String command = isAccurateCut ? queryFast : queryAccurate;
        LogPrintUtils.logDebug("ffmpeg:" + command);
        // When isAccurateCut is true, the array seeks with -accurate_seek and copies both streams
        // unchanged, shifting timestamps with -avoid_negative_ts 1. Otherwise it re-encodes to
        // H.264 and AAC at 98k. Placing -ss before -i makes ffmpeg seek in the input.
        String[] commands = isAccurateCut
                ? new String[]{"-ss", String.valueOf(startS), "-t", String.valueOf(endS), "-accurate_seek", "-i", sourceFilePath, "-codec", "copy", "-avoid_negative_ts", "1", clipVideoPath}
                : new String[]{"-ss", String.valueOf(startS), "-t", String.valueOf(endS), "-i", sourceFilePath, "-c:v", "libx264", "-c:a", "aac", "-strict", "experimental", "-b:a", "98k", clipVideoPath};
        FFmpeg.execute(commands, listener);
    }


}
