/*
 * Empty class that declares no fields and no methods.
 */
package com.sohu.mobile.push.manager;

public class PushServiceStarter {
}
