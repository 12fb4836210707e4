/*
 * Process-wide static switches for hardware decoding, OpenSL ES audio and surface rendering, set
 * by MSHPlayerManager.loadLibraries.
 */
package tv.danmaku.ijk.media.video.player;

/**
 * 配置
 */
public class MSHConfig {
    // 解码
    public static boolean useMediaCodec;
    public static boolean useMediaCodecAvc;
    public static boolean useMediaCodecHevc;
    // 音频解码渲染
    public static boolean useOpenSles;
    // 视频解码渲染
    public static boolean useSurfaceRender;
}
