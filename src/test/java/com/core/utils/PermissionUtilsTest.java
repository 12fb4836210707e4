/*
 * Checks that requesting the permission at INDEX_CONTACTS asks for exactly the contacts read
 * permission, as the shadow activity records it.
 */
package com.core.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Asking for one permission by its index. */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {
    @Test
    public void theContactsIndexAsksForContacts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Both callbacks are left empty, since only the request the activity records is checked.
        PermissionUtils.requestPermission(activity, PermissionUtils.INDEX_CONTACTS, new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionRequired(int requestCode) {
            }

            @Override
            public void onPermissionGranted(int requestCode) {
            }
        });

        // assertArrayEquals compares length and order, so any extra permission in the request also
        // fails.
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
