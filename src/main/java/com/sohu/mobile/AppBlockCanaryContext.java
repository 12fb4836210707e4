package com.sohu.mobile;

import android.content.Context;

import com.github.moduth.blockcanary.BlockCanaryContext;
import com.github.moduth.blockcanary.internal.BlockInfo;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Overrides BlockCanaryContext with fixed values; none of them read the device or the app's build
 * settings.
 */
public class AppBlockCanaryContext extends BlockCanaryContext {
    @Override
    public List<String> b() {
        // Returns null rather than an empty list, so callers get no list at all.
        return null;
    }

    @Override
    public void r(File zippedFile) {
        // Any call here ends in an UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public List<String> p() {
        // A new list is built on each call, holding the single entry "org.chromium".
        LinkedList<String> list = new LinkedList<>();
        list.add("org.chromium");
        return list;
    }

    @Override
    public void a(Context context, BlockInfo blockInfo) {

    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public boolean c() {
        return true;
    }

    /**
     * Tied to h(), so both give 100; changing h() changes this value too.
     */
    @Override
    public int j() {
        return h();
    }

    @Override
    public int k() {
        return -1;
    }

    @Override
    public int h() {
        return 100;
    }

    @Override
    public String l() {
        return "unknown";
    }

    @Override
    public String m() {
        return "/blockcanary/";
    }

    /**
     * Returns false without reading src or writing dest.
     */
    @Override
    public boolean s(File[] src, File dest) {
        return false;
    }

    @Override
    public String n() {
        return "unknown";
    }

    @Override
    public String o() {
        return "uid";
    }

}
