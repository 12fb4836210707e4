/*
 * Keeps one shared instance of each entity class at file level and hands it out through a matching
 * top-level getter. Each instance is built only when its getter is first called, and every later
 * call returns that same object, so any state held in an entity is seen by all callers.
 */
package com.sohu.arch.dynamic.ui.model

import com.sohu.arch.dynamic.ui.entity.BannerEntity
import com.sohu.arch.dynamic.ui.entity.BoxEntity
import com.sohu.arch.dynamic.ui.entity.ColumnEntity
import com.sohu.arch.dynamic.ui.entity.ImageEntity
import com.sohu.arch.dynamic.ui.entity.LazyColumnEntity
import com.sohu.arch.dynamic.ui.entity.PagerEntity
import com.sohu.arch.dynamic.ui.entity.PagerIndicatorEntity
import com.sohu.arch.dynamic.ui.entity.PagingEntity
import com.sohu.arch.dynamic.ui.entity.RangeEntity
import com.sohu.arch.dynamic.ui.entity.RowEntity
import com.sohu.arch.dynamic.ui.entity.SpacerEntity
import com.sohu.arch.dynamic.ui.entity.StubEntity
import com.sohu.arch.dynamic.ui.entity.SwipeRefreshEntity
import com.sohu.arch.dynamic.ui.entity.TabRowEntity
import com.sohu.arch.dynamic.ui.entity.TextEntity
import com.sohu.arch.dynamic.ui.entity.WebViewEntity

/**
 * These holders are private, so the getters below are the only way to reach them from outside this
 * file. The default lazy mode is synchronized, so concurrent first calls run the constructor once
 * and all receive the same instance.
 */
private val textEntityLazy = lazy { TextEntity() }
private val columnEntityLazy = lazy { ColumnEntity() }
private val imageEntityLazy = lazy { ImageEntity() }
private val rowEntityLazy = lazy { RowEntity() }
private val boxEntityLazy = lazy { BoxEntity() }
private val lazyColumnEntityLazy = lazy { LazyColumnEntity() }
private val spacerEntityLazy = lazy { SpacerEntity() }
private val rangeEntityLazy = lazy { RangeEntity() }
private val tabRowEntityLazy = lazy { TabRowEntity() }
private val bannerEntityLazy = lazy { BannerEntity() }
private val pagerEntityLazy = lazy { PagerEntity() }
private val stubEntityLazy = lazy { StubEntity() }
private val pagingEntityLazy = lazy { PagingEntity() }
private val pagerIndicatorEntityLazy = lazy { PagerIndicatorEntity() }
private val webViewEntityLazy = lazy { WebViewEntity() }
private val swipeRefreshEntityLazy = lazy { SwipeRefreshEntity() }

/**
 * Reading value builds the entity on the first call; if the constructor throws, the exception
 * propagates, nothing is stored, and the next call tries again.
 */
fun getTextEntity(): TextEntity = textEntityLazy.value

fun getColumnEntity(): ColumnEntity = columnEntityLazy.value

fun getImageEntity(): ImageEntity = imageEntityLazy.value

fun getRowEntity(): RowEntity = rowEntityLazy.value

fun getBoxEntity(): BoxEntity = boxEntityLazy.value

fun getLazyColumnEntity(): LazyColumnEntity =
    lazyColumnEntityLazy.value

fun getSpacerEntity(): SpacerEntity = spacerEntityLazy.value

fun getRangeEntity(): RangeEntity = rangeEntityLazy.value

fun getTabRowEntity(): TabRowEntity = tabRowEntityLazy.value

fun getBannerEntity(): BannerEntity = bannerEntityLazy.value

fun getPagerEntity(): PagerEntity = pagerEntityLazy.value

fun getStubEntity(): StubEntity = stubEntityLazy.value

fun getPagingEntity(): PagingEntity = pagingEntityLazy.value

fun getPagerIndicatorEntity(): PagerIndicatorEntity =
    pagerIndicatorEntityLazy.value

fun getWebViewEntity(): WebViewEntity = webViewEntityLazy.value

/**
 * Like every getter here, this returns the cached object rather than a new one, so a caller that
 * needs an independent instance has to construct it directly.
 */
fun getSwipeRefreshEntity(): SwipeRefreshEntity =
    swipeRefreshEntityLazy.value
