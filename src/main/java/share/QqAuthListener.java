/*
 * Passes the outcome of a QQ login to one pending Flutter result. The platform user data map is
 * sent back on success. A cancel or a failure becomes a channel error whose code is the SDK's
 * integer as text. onStart only logs.
 */
package share;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

public final class QqAuthListener implements UMAuthListener {
   public final MethodChannel.Result result;

   public QqAuthListener(MethodChannel.Result result) {
      this.result = result;
   }

   @Override
   public void onStart(SHARE_MEDIA platform) {
      System.out.println((Object)"loginByQQ onStart");
   }

   @Override
   public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
      // The platform data holds access tokens, so it is not logged
      String message = "loginByQQ onComplete:" + platform + " " + i;
      System.out.println((Object)message);
      // Sends the map to Dart unchanged, so the Dart side gets all of the platform's fields.
      this.result.success(data);
   }

   @Override
   public void onCancel(SHARE_MEDIA platform, int i) {
      System.out.println((Object)"loginByQQ onCancel");
      MethodChannel.Result channelResult = this.result;
      String code = String.valueOf(i);
      // The error code is the SDK's integer as a string, for example 3 becomes "3", with a fixed
      // cancel message.
      channelResult.error(code, "取消登录", (Object) null);
   }

   @Override
   public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
      String message = "loginByQQ onError:" + platform + " " + i;
      System.out.println((Object)message);
      if (throwable != null) {
         throwable.printStackTrace();
      }

      MethodChannel.Result channelResult = this.result;
      String code = String.valueOf(i);
      // With no throwable the error message is null, and Dart still gets the code.
      message = throwable != null ? throwable.getMessage() : null;
      channelResult.error(code, message, (Object) null);
   }
}
