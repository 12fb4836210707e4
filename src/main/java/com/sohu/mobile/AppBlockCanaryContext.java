/*
 * Supplies the settings that BlockCanary reads while watching the main thread for stalls. The
 * block threshold is 100, and the dump interval is tied to it. The white list holds one entry, and
 * the upload, zip and onBlock hooks do no work. Network type and qualifier are fixed strings.
 */
package com.sohu.mobile;

import android.content.Context;

import com.github.moduth.blockcanary.BlockCanaryContext;
import com.github.moduth.blockcanary.internal.BlockInfo;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class AppBlockCanaryContext extends BlockCanaryContext {
    @Override
    public List<String> concernPackages() {
        // Returns null, not an empty list, so callers get no package names from here.
        return null;
    }

    @Override
    public void upload(File zippedFile) {
        // Every call ends in this exception, so nothing is sent anywhere.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<String> provideWhiteList() {
        LinkedList<String> list = new LinkedList<>();
        // The list has exactly one entry.
        list.add("org.chromium");
        return list;
    }

    @Override
    public void onBlock(Context context, BlockInfo blockInfo) {

    }

    @Override
    public boolean displayNotification() {
        return true;
    }

    @Override
    public boolean filterNonConcernStack() {
        return false;
    }

    @Override
    public boolean deleteFilesInWhiteList() {
        return true;
    }

    /**
     * Tied to provideBlockThreshold(), so both give 100; changing provideBlockThreshold() changes this value too.
     */
    @Override
    public int provideDumpInterval() {
        return provideBlockThreshold();
    }

    @Override
    public int provideMonitorDuration() {
        return -1;
    }

    @Override
    public int provideBlockThreshold() {
        return 100;
    }

    @Override
    public String provideNetworkType() {
        return "unknown";
    }

    @Override
    public String providePath() {
        return "/blockcanary/";
    }

    @Override
    public boolean zip(File[] src, File dest) {
        // Always reports failure and never writes to dest.
        return false;
    }

    @Override
    public String provideQualifier() {
        return "unknown";
    }

    @Override
    public String provideUid() {
        return "uid";
    }

}
