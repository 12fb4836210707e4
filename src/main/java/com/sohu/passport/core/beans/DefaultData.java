/*
 * Serves responses where only the base-class parsing matters; none of the payload's fields are
 * read.
 */
package com.sohu.passport.core.beans;

import response.BaseData;

import java.io.Serializable;

/**
 * 默认给data赋值""
 */
public class DefaultData extends BaseData implements Serializable {

    public DefaultData(String jsonStr) throws Exception {
        super(jsonStr);

        data = "";
    }
}
