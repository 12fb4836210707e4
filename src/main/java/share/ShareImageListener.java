/*
 * Reports how an image share ended as an integer through success, never through error: 1 when
 * finished, 0 on error, 2 on cancel.
 */
package share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.flutter.plugin.common.MethodChannel;

public final class ShareImageListener implements UMShareListener {
   public final MethodChannel.Result result;

   public ShareImageListener(MethodChannel.Result result) {
      this.result = result;
   }

   @Override
   public void onStart(SHARE_MEDIA platform) {
   }

   @Override
   public void onResult(SHARE_MEDIA platform) {
      // Logs the outcome before replying, so a share shows in the console.
      System.out.println((Object)"share onResult!");
      this.result.success(Integer.valueOf(1));
   }

   @Override
   public void onError(SHARE_MEDIA platform, Throwable throwable) {
      System.out.println((Object)"share Error!");
      // The error is turned into the value 0 rather than a channel error, so Dart has to check the
      // number.
      this.result.success(Integer.valueOf(0));
   }

   @Override
   public void onCancel(SHARE_MEDIA platform) {
      this.result.success(Integer.valueOf(2));
   }
}
