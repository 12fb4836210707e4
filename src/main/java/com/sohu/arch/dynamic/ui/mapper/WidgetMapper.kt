package com.sohu.arch.dynamic.ui.mapper

interface WidgetMapper<I, O> {

    suspend fun mapEntitiesToModels(entity: I): O
    companion object {
        // Shared name constant for this mapper family.
        const val NAME = "WidgetMapper"
    }
}
