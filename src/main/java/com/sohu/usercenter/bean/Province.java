/*
 * Holds a province name and its nested named city options.
 */
package com.sohu.usercenter.bean;

import java.util.List;

public class Province {
    public String name;
    public List<City> subOpt;
    public static class City {
        public String name;
    }
}
