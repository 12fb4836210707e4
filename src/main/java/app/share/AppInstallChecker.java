/*
 * Asks the package manager two things: whether a named package is installed, and what the calling
 * app's own package name is. Both methods swallow lookup failures and turn them into false or an
 * empty string, so callers never see those exceptions.
 */
package app.share;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class AppInstallChecker {
    public static final AppInstallChecker INSTANCE = new AppInstallChecker();


    public final boolean isAppInstalled(@Nullable Context context, @Nullable String packageName) {
        // TextUtils.isEmpty is true for both null and "", so either input ends here with false.
        if (context == null || TextUtils.isEmpty(packageName)) {
            Log.d("ShareUtil", "checkAppInstalled illegal parameters");
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageName == null) {
                Intrinsics.throwNpe();
            }
            // Flags 0 asks for no extra data. A missing package throws NameNotFoundException
            // rather than returning null, so a non-null info at the return means the package is
            // installed.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            Log.d("ShareUtil", "checkAppInstalled NameNotFoundException");
        } catch (Exception exception) {
            Log.d("ShareUtil", "checkAppInstalled Exception");
        }
        return packageInfo != null;
    }


    @NotNull
    public final String getPackageName(@Nullable Context context) {
        String packageName;
        if (context != null) {
            try {
                packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
                Intrinsics.checkExpressionValueIsNotNull(packageName, "packageInfo.packageName");
                return packageName;
            } catch (Exception e) {
                e.printStackTrace();
                // An empty string is the failure signal; register checks for it with
                // TextUtils.isEmpty and stops.
                return "";
            }
        }
        return "";
    }
}
