/*
 * Reports how a web link share ended with the same codes as image sharing: 1 finished, 0 error, 2
 * cancelled. All three go through success.
 */
package share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.flutter.plugin.common.MethodChannel;

public final class ShareUrlListener implements UMShareListener {
   public final MethodChannel.Result result;

   public ShareUrlListener(MethodChannel.Result result) {
      this.result = result;
   }

   @Override
   public void onStart(SHARE_MEDIA platform) {
   }

   @Override
   public void onResult(SHARE_MEDIA platform) {
      this.result.success(Integer.valueOf(1));
   }

   @Override
   public void onError(SHARE_MEDIA platform, Throwable throwable) {
      // The throwable is dropped, so Dart sees only the 0.
      this.result.success(Integer.valueOf(0));
   }

   @Override
   public void onCancel(SHARE_MEDIA platform) {
      this.result.success(Integer.valueOf(2));
   }
}
