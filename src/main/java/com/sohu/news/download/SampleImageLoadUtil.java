/*
 * Loads an image from a URL into a UISampleImageView through an app-wide DiskLruCache held by a
 * lazily created singleton. loadImage hands off to doLoadImage, which keys the entry by the MD5 of
 * the URL's last path segment. If a snapshot exists for that key it is shown directly; otherwise
 * the DownloadManager response body is streamed into a cache editor and read back before display.
 * Every view update and LoadImageCallback call is posted to a Handler on the main looper. The
 * cache directory sits under the external or internal app cache, chosen by getDiskCacheDir during
 * construction.
 */
package com.sohu.news.download;

import android.content.Context;
import android.graphics.PointF;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.core.utils.ContextUtils;
import com.live.common.util.DeviceUtil;
import com.sohu.news.view.image.ImageSource;
import com.sohu.news.view.image.ImageViewState;
import com.sohu.news.view.image.UISampleImageView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Response;

public class SampleImageLoadUtil {

  /**
   * 1024 * 1024 * 20 = 20,971,520 bytes, passed as the last argument to DiskLruCache.x0.
   */
  private static final long DISK_CACHE_SIZE = 1024 * 1024 * 20;
  /**
   * Subdirectory name that getDiskCacheDir appends to the cache root.
   */
  private static final String DISK_CACHE_DIR = "file_disk_cache";
  /**
   * Stays null if no cache directory was found or setup threw; doLoadImage then returns at once.
   */
  private DiskLruCache diskCache;
  private static SampleImageLoadUtil instance;
  /**
   * Bound to the main looper, so every runnable posted through it, including view updates and
   * callbacks, runs on the main thread.
   */
  private static Handler mainHandler = new Handler(Looper.getMainLooper());

  public static Handler getMainHandler() {
    return mainHandler;
  }

  public static DiskLruCache getDiskCache(SampleImageLoadUtil util) {
    return util.diskCache;
  }

  /**
   * Runs on the first getInstance call and does disk work there. The version code from DeviceUtil
   * is parsed as an int for x0; a non-numeric code throws NumberFormatException, which is caught
   * and leaves diskCache null.
   */
  private SampleImageLoadUtil() {
    File cacheDir = getDiskCacheDir(ContextUtils.getContext()
            .getApplicationContext(), DISK_CACHE_DIR);
    if (cacheDir == null) {
      return;
    }
    // mkdirs also creates any missing parent directories.
    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }
    try {
      diskCache = DiskLruCache.x0(cacheDir, Integer.parseInt(DeviceUtil.getInstance().getVersionCode()), 1, DISK_CACHE_SIZE);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Each byte is masked to 0..255 and written as two lowercase hex digits: 0x0A gives "a", padded
   * to "0a", and -1 gives "ff". A 16-byte MD5 digest yields 32 characters.
   */
  private String toHex(byte[] data) {
    final StringBuilder r = new StringBuilder();
    for (int i = 0; i < data.length; ++i) {
      final String s = Integer.toHexString(data[i] & 0xFF);
      if (s.length() == 1) r.append('0');
      r.append(s);
    }
    return r.toString();
  }

  /**
   * getBytes uses the platform default charset. If MD5 is unavailable, the key becomes the decimal
   * string of key.hashCode(), which can start with a minus sign.
   */
  private String md5(String key) {
    String digested;
    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      digest.update(key.getBytes());
      return toHex(digest.digest());
    }
    catch (NoSuchAlgorithmException nsae) {
      digested = String.valueOf(key.hashCode());
    }
    return digested;
  }

  /**
   * The outer check skips locking once the instance exists; the inner check, under the class lock,
   * stops two threads that both saw null from each building an instance.
   */
  public static SampleImageLoadUtil getInstance() {
    if (instance == null) {
      synchronized (SampleImageLoadUtil.class) {
        if (instance == null) {
          instance = new SampleImageLoadUtil();
        }
      }
    }
    return instance;
  }

  /**
   * Both methods are invoked on the main thread through mainHandler, with the url that was passed
   * to loadImage.
   */
  public interface LoadImageCallback {
    void onSuccess(String url);

    void onFailure(String url);
  }

  private void doLoadImage(final String url, final UISampleImageView view,
                           final boolean preview, final LoadImageCallback callback) {
    // An empty url or a missing cache returns without calling the callback.
    if (TextUtils.isEmpty(url) || diskCache == null) {
      return;
    }
    // the cache key is the MD5 of the last path segment of the url
    final String[] urls = url.split("/");
    // Example: "a/b/pic.jpg" gives last element "pic.jpg"; "a/b/" gives "b", because split drops
    // trailing empty strings. URLs with the same last segment share one entry.
    final String key = md5(urls[urls.length - 1]);
    try {
      final DiskLruCache.Snapshot snapshot = diskCache.T(key);
      // A null snapshot from T starts a download; a non-null one is displayed in the else branch.
      if (snapshot == null) {
        final DiskLruCache.Editor editor = diskCache.O(key);
        // With a null editor nothing is downloaded and no callback fires.
        if (editor != null) {
          DownloadManager.b().a(url, new ConnectCallback() {
            @Override
            public void onConnected(Response response) {
              OutputStream outputStream;
              BufferedInputStream input = null;
              BufferedOutputStream out = null;
              try {
                outputStream = editor.g(0);
                InputStream stream = response.body().byteStream();
                // The 8192-byte buffers serve the byte-at-a-time loop from memory instead of
                // touching the underlying streams for each byte.
                input = new BufferedInputStream(stream, 8192);
                out = new BufferedOutputStream(outputStream, 8192);
                int b = 0;
                while ((b = input.read()) != -1) {
                  out.write(b);
                }
                out.flush();
                // After editor.d() and a cache flush, the key is read back with T, so onSuccess is
                // posted only when that returns a snapshot; a null result posts onFailure.
                editor.d();
                getDiskCache(SampleImageLoadUtil.this).flush();
                final DiskLruCache.Snapshot snapshot = getDiskCache(SampleImageLoadUtil.this).T
                        (key);
                if (snapshot != null) {
                  mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                      // Uses the same fixed ImageViewState as the cache-hit path, so downloaded
                      // and cached images are set alike.
                      view.setImage(ImageSource.t(snapshot
                                      .h(0)),
                              new ImageViewState(1, new PointF(0, 0), 0), preview);
                      if (callback != null) {
                        callback.onSuccess(url);
                      }
                    }
                  });
                }else {
                  mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                      if (callback != null) {
                        callback.onFailure(url);
                      }
                    }
                  });
                }
              } catch(Exception ex) {
                ex.printStackTrace();
                // Releases the entry's edit lock, so a later load of this url can download it again.
                editor.abortUnlessCommitted();
                mainHandler.post(new Runnable() {
                  @Override
                  public void run() {
                    if (callback != null) {
                      callback.onFailure(url);
                    }
                  }
                });
              }finally {
                // Closing out also closes the editor stream it wraps; a close error is only
                // printed and does not change the result already posted.
                try {
                  if (input != null) {
                    input.close();
                  }
                  if (out != null) {
                    out.close();
                  }
                } catch (IOException e) {
                  e.printStackTrace();
                }
              }
            }
            @Override
            public void onConnectFailed() {
              // A failed connection takes the same abort-and-report path as a copy error.
              editor.abortUnlessCommitted();
              mainHandler.post(new Runnable() {
                @Override
                public void run() {
                  if (callback != null) {
                    callback.onFailure(url);
                  }
                }
              });
            }
          });
        }
      } else {
        // A cache hit is still delivered as a separate message on the main thread, not inside this
        // call.
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            view.setImage(ImageSource.t(snapshot
                            .h(0)),
                    new ImageViewState(1, new PointF(0, 0), 0), preview);
            if (callback != null) {
              callback.onSuccess(url);
            }
          }
        });
      }
    } catch (IOException e) {
      // An IOException from T or O is turned into a posted onFailure and does not reach the
      // caller.
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          if (callback != null) {
            callback.onFailure(url);
          }
        }
      });
    }

  }

  /**
   * Returns null when cachePath is empty or anything throws, for example getPath on a null
   * getExternalCacheDir result; the constructor then skips cache setup.
   */
  public File getDiskCacheDir(Context context, String uniqueName) {
    String cachePath;
    try {
      // prefer the external cache unless external storage is removable and not mounted
      if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
              || !Environment.isExternalStorageRemovable()) {
        cachePath = context.getExternalCacheDir().getPath();
      }else {
        cachePath = context.getCacheDir().getPath();
      }
      if (TextUtils.isEmpty(cachePath)) {
        return null;
      }
      return new File(cachePath + File.separator + uniqueName);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Public entry point; all work and its edge cases live in doLoadImage.
   */
  public void loadImage(final String url, final UISampleImageView view, final boolean preview, final LoadImageCallback callback) {
    doLoadImage(url,view,preview, callback);
  }
}
