/*
 * Declares a final utility class that has no members at all.
 */
package com.live.common.util;

public final class TimeUtils {
}
