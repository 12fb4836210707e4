/*
 * Mutable picture model: nullable url plus width, height and from, which default to zero.
 */
package com.live.common.bean.mainpage

data class Pics(var url: String? = null,
                var width: Int = 0,
                var height: Int = 0,
                var from: Int = 0,
)
