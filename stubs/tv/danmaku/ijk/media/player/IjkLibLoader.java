// Stand-in for ijkplayer's native library loader type: the stand-in player has no native library to load.
package tv.danmaku.ijk.media.player;

/**
 * Empty here, while ijkplayer's declares loadLibrary(String).
 */
public interface IjkLibLoader {
}
