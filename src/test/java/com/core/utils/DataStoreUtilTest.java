package com.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Values go through the process DataStore and come back, directly and through SPUtils. */
@RunWith(RobolectricTestRunner.class)
public class DataStoreUtilTest {

    @Before
    public void setUp() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void storedValuesReadBackAndAbsentKeysGiveTheDefault() {
        DataStoreUtil.instance.putString("ds_text", "hello");
        DataStoreUtil.instance.putInt("ds_count", 7);
        DataStoreUtil.instance.putBoolean("ds_flag", true);
        assertEquals("hello", DataStoreUtil.instance.getString("ds_text", ""));
        assertEquals(7, DataStoreUtil.instance.getInt("ds_count", 0));
        assertTrue(DataStoreUtil.instance.getBoolean("ds_flag", false));
        assertEquals("fallback", DataStoreUtil.INSTANCE.getString("ds_missing", "fallback"));
        DataStoreUtil.instance.putLong("ds_time", 1L << 40);
        assertEquals(1L << 40, DataStoreUtil.instance.getLong("ds_time", 0L));
    }

    @Test
    public void spUtilsStoresEachTypeAndRefusesAnEmptyKey() {
        SPUtils.put2("sp_time", 1234L);
        SPUtils.put2("sp_name", "n");
        assertEquals(Long.valueOf(1234L), SPUtils.getLong2("sp_time", 0L));
        assertEquals("n", SPUtils.getString2("sp_name", ""));
        SPUtils.put2("", "ignored");
        assertEquals("d", SPUtils.getString2("", "d"));
    }

    @Test
    public void privacyChoiceIsStoredWithItsTime() {
        PrivacyUtils.disagreePrivacy();
        assertFalse(PrivacyUtils.isPrivacyAgreed());
        long before = System.currentTimeMillis();
        PrivacyUtils.agreePrivacy();
        assertTrue(PrivacyUtils.isPrivacyAgreed());
        assertTrue(PrivacyUtils.getPrivacyShowTime() >= before);
    }
}
