package com.sohu.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Robolectric host loads the project's manifest and the resource package aapt made. */
@RunWith(RobolectricTestRunner.class)
public class HostTest {

    @Test
    public void startsWithTheProjectManifestAndResources() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.sohu.mobile", app.getPackageName());
        assertEquals("示例新闻", app.getString(R.string.app_name));
        View view = LayoutInflater.from(app).inflate(androidx.appcompat.R.layout.abc_action_bar_title_item, null);
        assertNotNull(view.findViewById(androidx.appcompat.R.id.action_bar_title));
    }
}
