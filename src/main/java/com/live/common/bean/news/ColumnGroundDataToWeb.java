/*
 * Two column lists for the web side; recent starts as an empty list, while list starts null.
 */
package com.live.common.bean.news;

import java.util.ArrayList;
import java.util.List;

public class ColumnGroundDataToWeb {

    public List<ColumnGround> recent = new ArrayList<>();
    public List<ColumnGround> list;
}
