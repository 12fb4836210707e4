/*
 * Holds the app key that CISManager.init stores for the rest of the library.
 */
package com.dorbelio.cislibrary.consts;

public class Consts {

    public static String appKey = "";

}
