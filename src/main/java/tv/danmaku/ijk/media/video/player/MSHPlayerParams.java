package tv.danmaku.ijk.media.video.player;

/**
 * 参数管理
 */
public class MSHPlayerParams {
    // 屏幕适配类型
    public static class Aspect {
        public static final int ASPECT_FIT = 0;// 适配
        public static final int ASPECT_FILL_PARENT = 1;// 大填
        public static final int ASPECT_WRAP_CONTENT = 2;// 小取
        public static final int ASPECT_MATCH_PARENT = 3; // 拉伸
        public static final int ASPECT_16_9 = 4;// 16:9
        public static final int ASPECT_4_3 = 5;// 4:3
    }

    // 播放状态
    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;

    /**
     * Error codes follow android.media.MediaPlayer values so callers can handle both players the
     * same way.
     */
    public static final int                 /** Unspecified media player error. */
            ERROR_UNKNOWN = 1;

    public static final int                 /** Media server died. */
            ERROR_SERVER_DIED = 100;

    public static final int                 /** The video is streamed and its container is not valid for progressive
     * playback. */
            ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;

    public static final int                 /** File or network related operation errors. */
            ERROR_IO = -1004;

    public static final int                 /** Bitstream is not conforming to the related coding standard or file spec. */
            ERROR_MALFORMED = -1007;

    public static final int                 /** Bitstream is conforming to the related coding standard or file spec, but
     * the media framework does not support the feature. */
            ERROR_UNSUPPORTED = -1010;

    public static final int                 /** Some operation takes too long to complete. */
            ERROR_TIMED_OUT = -110;

    /**
     * Info codes passed to info callbacks; 331 to 337 are player-specific, the rest match platform
     * values.
     */
    public static final int INFO_VIDEO_DECODER_OPEN = 330;// 视频解码开始
    public static final int INFO_VIDEO_SIZE_CHANGED = 332;// 视频大小有变化
    public static final int INFO_VIDEO_CODEC_READY = 333;// 视频解码器准备完成
    public static final int INFO_AUDIO_CODEC_READY = 334;// 音频解码器准备完成
    public static final int INFO_STREAM_READY = 335;// 开始连接流
    public static final int INFO_PROGRESS_UPDATE = 336;// 开流进度更新
    public static final int INFO_END_OF_STREAM = 337;// 播放完毕

    public static final int INFO_VIDEO_TRACK_LAGGING = 700;// 视频跟踪解码滞后
    public static final int INFO_BUFFERING_START = 701;// 缓冲开始
    public static final int INFO_BUFFERING_END = 702;// 缓冲结束
    public static final int INFO_VIDEO_ROTATION_CHANGED = 10001;// 视频旋转角度有变化
    public static final int INFO_AUDIO_RENDERING_START = 10002;// 音频打开
    public static final int INFO_SEEK_COMPLETE = 10100;// seek完成
    /**
     * Same value as INFO_SEEK_COMPLETE, so a switch cannot list both cases.
     */
    public static final int INFO_SEEK_COMPLETE_LEGACY =  10100;
    /*解码第一帧视频数据已发送*/
    public static final int INFO_VIDEO_STARTED = 331;
}
