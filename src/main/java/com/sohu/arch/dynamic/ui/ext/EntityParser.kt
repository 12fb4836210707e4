/*
 * Turns each path of a VectorEntity, in index order, into a PathModel of its path data and fill
 * color; a null path or fill color throws.
 */
package com.sohu.arch.dynamic.ui.ext

import com.sohu.arch.dynamic.ui.entity.VectorEntity
import com.sohu.arch.dynamic.ui.model.widgets.PathModel

fun VectorEntity.toPathModels(): List<PathModel> {
    val pathModels = mutableListOf<PathModel>()
    val len = pathLength
    for (i in 0 until len) {
        pathModels.add(PathModel(getPath(i)!!.pathData, getPath(i)!!.fillColor!!))
    }
    return pathModels
}
