/*
 * Holds six public int constants, 42 through 47, each equal to the number in its name.
 */
package com.core.network.download;

public class DownloadStatus {

    public static final int STATUS_CODE_42 = 42;
    public static final int STATUS_CODE_43 = 43;
    public static final int STATUS_CODE_44 = 44;
    public static final int STATUS_CODE_45 = 45;
    public static final int STATUS_CODE_46 = 46;
    public static final int STATUS_CODE_47 = 47;
}
