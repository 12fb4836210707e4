/*
 * Contract for loading one page of spotlight items, selected by page offset, as a Flow of
 * ResponseResult-wrapped lists.
 */
package com.sohu.spotlight.model;

import com.live.common.basemodule.ResponseResult;
import com.sohu.spotlight.model.data.SpotlightEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface ISpotlightRepository {
    @NotNull
    Flow<ResponseResult<List<SpotlightEntity.Root.Data>>> fetchSpotlightList(int pageOffset);
}
