package com.live.common.bean.usercenter;

import java.io.Serializable;
import java.util.Map;

/**
 * A province and its cities by id, in the region picker.
 */
public class Province implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public String name;
    /**
     * Cities keyed by id; the map held must be Serializable too.
     */
    public Map<Integer, City> child;
}
