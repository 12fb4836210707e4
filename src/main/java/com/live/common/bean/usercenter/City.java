package com.live.common.bean.usercenter;

import java.io.Serializable;

/**
 * A city of a province, in the region picker.
 */
public class City implements Serializable {
    /**
     * Kept fixed so serialized cities still read back after the class changes.
     */
    private static final long serialVersionUID = 1L;

    public int id;
    public String name;
}
