/*
 * Performs one-time process setup for the ijk player. loadLibraries copies the caller's choices
 * into the static MSHConfig flags, loads the native libraries through IjkMediaPlayer and starts
 * native profiling. The FCC constants are named pixel-format strings.
 */
package tv.danmaku.ijk.media.video.player;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 上层管理
 */
public class MSHPlayerManager {
    /**
     * Volatile so every thread sees the flag as soon as it is set; it is read and written only
     * inside the class lock below.
     */
    private static volatile boolean initialized = false;

    public static final String FCC_I420 = "fcc-i420";
    public static final String FCC_YV12 = "fcc-yv12";
    public static final String FCC_RV16 = "fcc-rv16";
    public static final String FCC_RV24 = "fcc-rv24";
    public static final String FCC_RV32 = "fcc-rv32";
    public static final String FCC_ES2 = "fcc-_es2";
    public static final String FCC_CUSTOM = "fcc-custom";

    public static void loadLibraries(boolean enableMediaCodec, boolean enableOpenSles, boolean enableSurfaceRender) {
        // Locking on the class makes concurrent first calls load the libraries once. Any later
        // call is ignored, along with its arguments.
        synchronized (MSHPlayerManager.class) {
            if(!initialized){
                MSHConfig.useMediaCodec = enableMediaCodec;
                // The single enableMediaCodec argument drives all three codec flags, so AVC and
                // HEVC hardware decoding cannot be set apart here.
                MSHConfig.useMediaCodecAvc = enableMediaCodec;
                MSHConfig.useMediaCodecHevc = enableMediaCodec;
                MSHConfig.useOpenSles = enableOpenSles;
                MSHConfig.useSurfaceRender = enableSurfaceRender;
                IjkMediaPlayer.loadLibrariesOnce(null);
                IjkMediaPlayer.native_profileBegin("libijkplayer.so");
                initialized = true;
            }
        }
    }


}
