package com.live.common.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;

/** Every base URL follows the "app.server" setting, read when the class loads. */
public class NetworkConstsTest {

    @Test
    public void everyBaseUrlPointsAtTheServerFromTheSetting() throws Exception {
        String before = System.getProperty(NetworkConsts.SERVER_PROPERTY);
        try {
            System.setProperty(NetworkConsts.SERVER_PROPERTY, "http://localhost:8080");
            Class<?> set = freshlyLoaded();
            System.clearProperty(NetworkConsts.SERVER_PROPERTY);
            Class<?> unset = freshlyLoaded();
            int urls = 0;
            for (Field field : set.getFields()) {
                if (field.getType() == String.class && Modifier.isStatic(field.getModifiers())
                        && field.getName().endsWith("_URL")) {
                    String value = (String) field.get(null);
                    assertEquals(field.getName(), "http://localhost:8080/",
                            value.substring(0, "http://localhost:8080/".length()));
                    assertNotEquals(field.getName(), value, unset.getField(field.getName()).get(null));
                    urls++;
                }
            }
            assertNotEquals(0, urls);
        } finally {
            if (before == null) {
                System.clearProperty(NetworkConsts.SERVER_PROPERTY);
            } else {
                System.setProperty(NetworkConsts.SERVER_PROPERTY, before);
            }
        }
    }

    private static Class<?> freshlyLoaded() throws Exception {
        URL classes = NetworkConsts.class.getProtectionDomain().getCodeSource().getLocation();
        return Class.forName(NetworkConsts.class.getName(), true, new URLClassLoader(new URL[]{classes}, null));
    }
}
