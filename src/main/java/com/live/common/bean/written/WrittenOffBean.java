/*
 * Empty type used as the payload of WrittenOffResponse; it declares no fields.
 */
package com.live.common.bean.written;

public class WrittenOffBean {


}
