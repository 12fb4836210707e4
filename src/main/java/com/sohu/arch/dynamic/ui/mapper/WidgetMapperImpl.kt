/*
 * Converts a FlatBuffers-backed ResponseEntity into a list of WidgetModel trees that the rest of
 * the UI layer consumes. mapEntitiesToModels walks the top-level union vector. For each slot, a
 * small integer type code picks an empty entity of the matching class, the entity's union accessor
 * fills it, and the matching toXModel converter turns it into a model. Each container converter
 * repeats the same code-to-class dispatch for its own children, so the call path recurses to the
 * depth of the widget nesting in the data. Every converter takes a Table?, returns null unless the
 * table is its own entity class, and every caller silently drops null results. The class keeps no
 * fields, so one injected singleton can be shared.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.BannerEntity
import com.sohu.arch.dynamic.ui.entity.BottomNavigationEntity
import com.sohu.arch.dynamic.ui.entity.BottomNavigationItemEntity
import com.sohu.arch.dynamic.ui.entity.BoxEntity
import com.sohu.arch.dynamic.ui.entity.ButtonEntity
import com.sohu.arch.dynamic.ui.entity.CardEntity
import com.sohu.arch.dynamic.ui.entity.ColumnEntity
import com.sohu.arch.dynamic.ui.entity.CustomWidgetEntity
import com.sohu.arch.dynamic.ui.entity.ImageEntity
import com.sohu.arch.dynamic.ui.entity.LazyColumnEntity
import com.sohu.arch.dynamic.ui.entity.PagerEntity
import com.sohu.arch.dynamic.ui.entity.PagerIndicatorEntity
import com.sohu.arch.dynamic.ui.entity.PagingEntity
import com.sohu.arch.dynamic.ui.entity.RangeEntity
import com.sohu.arch.dynamic.ui.entity.ResponseEntity
import com.sohu.arch.dynamic.ui.entity.RowEntity
import com.sohu.arch.dynamic.ui.entity.SpacerEntity
import com.sohu.arch.dynamic.ui.entity.StubEntity
import com.sohu.arch.dynamic.ui.entity.SwipeRefreshEntity
import com.sohu.arch.dynamic.ui.entity.TabItemEntity
import com.sohu.arch.dynamic.ui.entity.TabRowEntity
import com.sohu.arch.dynamic.ui.entity.TextEntity
import com.sohu.arch.dynamic.ui.entity.WebViewEntity
import com.sohu.arch.dynamic.ui.ext.toPathModels
import com.sohu.arch.dynamic.ui.model.ScreenLifecycle
import com.sohu.arch.dynamic.ui.model.widgets.BannerModel
import com.sohu.arch.dynamic.ui.model.widgets.BottomNavigationItemModel
import com.sohu.arch.dynamic.ui.model.widgets.BottomNavigationModel
import com.sohu.arch.dynamic.ui.model.widgets.BoxModel
import com.sohu.arch.dynamic.ui.model.widgets.ButtonModel
import com.sohu.arch.dynamic.ui.model.widgets.CardModel
import com.sohu.arch.dynamic.ui.model.widgets.ColumnModel
import com.sohu.arch.dynamic.ui.model.widgets.CustomWidgetModel
import com.sohu.arch.dynamic.ui.model.widgets.ImageModel
import com.sohu.arch.dynamic.ui.model.widgets.LazyColumnModel
import com.sohu.arch.dynamic.ui.model.widgets.PagerIndicatorModel
import com.sohu.arch.dynamic.ui.model.widgets.PagerModel
import com.sohu.arch.dynamic.ui.model.widgets.PagingModel
import com.sohu.arch.dynamic.ui.model.widgets.RangeModel
import com.sohu.arch.dynamic.ui.model.widgets.RowModel
import com.sohu.arch.dynamic.ui.model.widgets.SpacerModel
import com.sohu.arch.dynamic.ui.model.widgets.StubModel
import com.sohu.arch.dynamic.ui.model.widgets.SwipeRefreshModel
import com.sohu.arch.dynamic.ui.model.widgets.TabItemModel
import com.sohu.arch.dynamic.ui.model.widgets.TabRowModel
import com.sohu.arch.dynamic.ui.model.widgets.TextModel
import com.sohu.arch.dynamic.ui.model.widgets.VectorModel
import com.sohu.arch.dynamic.ui.model.widgets.WebViewModel
import com.sohu.arch.dynamic.ui.model.widgets.WidgetModel
import com.sohu.arch.dynamic.ui.model.modifiers.PaddingModel
import com.sohu.arch.dynamic.ui.model.modifiers.RoundedCornerShapeModel
import com.sohu.arch.dynamic.ui.utils.Logger
import com.sohu.arch.dynamic.ui.utils.parseColorOrDefault
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Entity转换Model
 */
@Singleton
@ExperimentalUnsignedTypes
class WidgetMapperImpl @Inject constructor() : WidgetMapper<ResponseEntity, List<WidgetModel>> {
    /**
     * Builds one BottomNavigationItemModel per index from 0 to length - 1, in index order. The
     * table lambda supplies the entity for an index, so the caller decides which vector it reads.
     * An index whose entity comes back null adds nothing, so the result can be shorter than
     * length. For example, length 3 with index 1 null gives two items.
     */
    private fun toBottomNavigationItemModels(
        length: Int,
        table: (Int) -> BottomNavigationItemEntity?
    ): List<BottomNavigationItemModel> {
        // A fresh mutable list is filled inside apply and returned as a read-only List. A length
        // of zero or less returns an empty list.
        return mutableListOf<BottomNavigationItemModel>().apply {
            for (i in 0 until length) {
                // Each icon and the label go through the ordinary image and text converters. When
                // the entity has no label or icon, or it is not the expected type, those
                // converters return null, and the item still gets built with that field set to
                // null.
                table.invoke(i)?.let {
                    add(
                        BottomNavigationItemModel(
                            selected = it.selected,
                            alwaysShowLabel = it.alwaysShowLabel,
                            enabled = it.isEnabled,
                            selectedContentColor = it.selectedContentColor,
                            unselectedContentColor = it.unselectedContentColor,
                            label = toTextModel(it.label),
                            selectedIcon = toImageModel(it.selectedIcon),
                            unselectedIcon = toImageModel(it.unselectedIcon),
                            attachToPager = it.attachToPager
                        )
                    )
                }
            }
        }
    }

    /**
     * Converts each tab entity into a TabItemModel. The lambda passes in the index and receives
     * the filled TabItemEntity, or null, which skips that tab. Colors, weights, enabled and click
     * are copied straight from the entity. Only the children union vector needs per-element
     * dispatch.
     */
    private fun toTabItemModels(length: Int, table: (Int) -> TabItemEntity?): List<TabItemModel> {
        return mutableListOf<TabItemModel>().apply {
            for (i in 0 until length) {
                // tabEntity stays bound for the whole constructor call, because the nested
                // children loop reads its type vector and union vector by index.
                table.invoke(i)?.let { tabEntity ->
                    add(
                        TabItemModel(
                            selectedContentColor = tabEntity.selectedContentColor,
                            unselectedContentColor = tabEntity.unselectedContentColor,
                            selectedTextWeight = tabEntity.selectedTextWeight,
                            unselectedTextWeight = tabEntity.unselectedTextWeight,
                            enabled = tabEntity.enabled,
                            click = tabEntity.click,
                            children = mutableListOf<WidgetModel>().apply {
                                // Loops over childrenLength and reads each child's type code
                                // before reading the child itself. The code decides which empty
                                // entity class is handed to getChildren. If the code and the
                                // stored table disagree, the converter's type check returns null
                                // and the child is dropped.
                                repeat(tabEntity.childrenLength) { index ->
                                    when (tabEntity.getChildrenType(index).toInt()) {
                                        // The code-to-class table here must match
                                        // createWidgetModel, mapWidgets and every other dispatch
                                        // in this class. When adding a widget kind, add the same
                                        // case to each of them, or that kind becomes a custom
                                        // widget in some containers only.
                                        5 -> toTextModel(
                                            tabEntity.getChildren(
                                                TextEntity(), index
                                            )
                                        )

                                        2 -> toColumnModel(
                                            tabEntity.getChildren(
                                                ColumnEntity(), index
                                            )
                                        )

                                        // Each branch builds a brand-new empty entity just to act
                                        // as the target object for the union read. Reusing one
                                        // instance across indices would let later reads overwrite
                                        // a child that is already converted.
                                        6 -> toImageModel(
                                            tabEntity.getChildren(
                                                ImageEntity(), index
                                            )
                                        )

                                        1 -> toRowModel(
                                            tabEntity.getChildren(
                                                RowEntity(), index
                                            )
                                        )

                                        3 -> toBoxModel(
                                            tabEntity.getChildren(
                                                BoxEntity(), index
                                            )
                                        )

                                        4 -> toLazyColumnModel(
                                            tabEntity.getChildren(
                                                LazyColumnEntity(), index
                                            )
                                        )

                                        10 -> toSpacerModel(
                                            tabEntity.getChildren(
                                                SpacerEntity(), index
                                            )
                                        )

                                        11 -> toRangeModel(
                                            tabEntity.getChildren(
                                                RangeEntity(), index
                                            )
                                        )

                                        7 -> toTabRowModel(
                                            tabEntity.getChildren(
                                                TabRowEntity(), index
                                            )
                                        )

                                        9 -> toBannerModel(
                                            tabEntity.getChildren(
                                                BannerEntity(), index
                                            )
                                        )

                                        // A tab child can itself be a pager, a tab row or another
                                        // container, so tab conversion can recurse back into any
                                        // converter in this class.
                                        8 -> toPagerModel(
                                            tabEntity.getChildren(
                                                PagerEntity(), index
                                            )
                                        )

                                        12 -> toStubModel(
                                            tabEntity.getChildren(
                                                StubEntity(), index
                                            )
                                        )

                                        14 -> toPagingModel(
                                            tabEntity.getChildren(
                                                PagingEntity(), index
                                            )
                                        )

                                        // Code 13 is listed after 14 here, as in the other
                                        // dispatches. Order inside a when on distinct integer
                                        // constants does not change which branch runs.
                                        13 -> toPagerIndicatorModel(
                                            tabEntity.getChildren(
                                                PagerIndicatorEntity(), index
                                            )
                                        )

                                        22 -> toButtonModel(
                                            tabEntity.getChildren(
                                                ButtonEntity(), index
                                            )
                                        )

                                        17 -> toSwipeRefreshModel(
                                            tabEntity.getChildren(
                                                SwipeRefreshEntity(), index
                                            )
                                        )

                                        18 -> toCardModel(
                                            tabEntity.getChildren(
                                                CardEntity(), index
                                            )
                                        )

                                        // Any code not listed, such as 0 or 15, falls to the else
                                        // branch. That branch reads the slot as a
                                        // CustomWidgetEntity, so an unknown code becomes a
                                        // CustomWidgetModel when the slot holds a table, and
                                        // nothing otherwise.
                                        19 -> toBottomNavigationModel(
                                            tabEntity.getChildren(
                                                BottomNavigationEntity(), index
                                            )
                                        )

                                        else -> toCustomWidgetModel(
                                            tabEntity.getChildren(
                                                CustomWidgetEntity(),
                                                index
                                            )
                                        )
                                    }?.let {
                                        // Each when branch yields a different nullable model type.
                                        // The ?.let keeps only non-null results, so children keep
                                        // their source order with the unconvertible entries
                                        // removed.
                                        add(it)
                                    }
                                }
                            }
                        )
                    )
                }
            }
        }
    }

    /**
     * Picks the entity type for the widget union type code and converts it to its model.
     */
    @ExperimentalUnsignedTypes
    fun createWidgetModel(
        type: UByte,
        tableFrom: (Table) -> Table?
    ): WidgetModel? {
        // Dispatches on the unsigned code widened to Int, so values 0 through 255 all reach the
        // when. The tableFrom callback receives a freshly built entity of the class tied to the
        // code and returns the table to convert. That lets the caller choose how the slot is read.
        // A null or mismatched return makes the whole result null.
        return when (type.toInt()) {
            // For example, type 5 calls tableFrom with an empty TextEntity. If the callback fills
            // and returns it, toTextModel produces a TextModel. If it returns null, the result is
            // null.
            5 -> toTextModel(tableFrom.invoke(TextEntity()))
            2 -> toColumnModel(tableFrom.invoke(ColumnEntity()))
            6 -> toImageModel(tableFrom.invoke(ImageEntity()))
            1 -> toRowModel(tableFrom.invoke(RowEntity()))
            3 -> toBoxModel(tableFrom.invoke(BoxEntity()))
            4 -> toLazyColumnModel(tableFrom.invoke(LazyColumnEntity()))
            10 -> toSpacerModel(tableFrom.invoke(SpacerEntity()))
            11 -> toRangeModel(tableFrom.invoke(RangeEntity()))
            7 -> toTabRowModel(tableFrom.invoke(TabRowEntity()))
            9 -> toBannerModel(tableFrom.invoke(BannerEntity()))
            // Pagers, banners and the other containers convert their full subtree here, so a
            // single call can walk an arbitrarily deep widget tree.
            8 -> toPagerModel(tableFrom.invoke(PagerEntity()))
            12 -> toStubModel(tableFrom.invoke(StubEntity()))
            14 -> toPagingModel(tableFrom.invoke(PagingEntity()))
            13 -> toPagerIndicatorModel(
                tableFrom.invoke(
                    PagerIndicatorEntity()
                )
            )

            22 -> toButtonModel(tableFrom.invoke(ButtonEntity()))
            17 -> toSwipeRefreshModel(tableFrom.invoke(SwipeRefreshEntity()))
            18 -> toCardModel(tableFrom.invoke(CardEntity()))
            // The else branch covers every code not named above, including codes with no entity
            // class in this file, and routes them to the custom widget converter.
            19 -> toBottomNavigationModel(tableFrom.invoke(BottomNavigationEntity()))
            else -> toCustomWidgetModel(tableFrom.invoke(CustomWidgetEntity()))
        }
    }

    /**
     * Converts a union vector of widgets, skipping entries that yield no model.
     */
    @ExperimentalUnsignedTypes
    fun mapWidgets(
        length: Int,
        eachType: (Int) -> UByte,
        eachWidget: (Table, Int) -> Table?
    ): List<WidgetModel> {
        // Converts a union vector given as two callbacks: eachType yields the code at an index,
        // and eachWidget reads the slot into the entity passed to it. Output order follows index
        // order, and slots that produce no model are skipped. For example, with length 3 and codes
        // [5, 99, 2], where slot 1 reads as nothing, the result holds a TextModel and then a
        // ColumnModel.
        return mutableListOf<WidgetModel>().apply {
            repeat(length) { index ->
                val type = eachType(index)
                // The entity chosen by this when is the one createWidgetModel's converter later
                // checks with its type cast. So this table and the one in createWidgetModel must
                // map each code to the same class, or every widget of the mismatched kind is
                // dropped.
                val table = eachWidget(
                    when (type.toInt()) {
                        // The entity classes here mirror the dispatch in createWidgetModel
                        // exactly: the same 18 listed codes, and the custom entity for all others.
                        5 -> TextEntity()
                        2 -> ColumnEntity()
                        6 -> ImageEntity()
                        1 -> RowEntity()
                        3 -> BoxEntity()
                        4 -> LazyColumnEntity()
                        10 -> SpacerEntity()
                        11 -> RangeEntity()
                        7 -> TabRowEntity()
                        9 -> BannerEntity()
                        8 -> PagerEntity()
                        12 -> StubEntity()
                        14 -> PagingEntity()
                        13 -> PagerIndicatorEntity()
                        22 -> ButtonEntity()
                        17 -> SwipeRefreshEntity()
                        18 -> CardEntity()
                        19 -> BottomNavigationEntity()
                        else -> CustomWidgetEntity()
                    }, index
                )
                // the table has already been read for this type
                createWidgetModel(type) { table }?.let {
                    // createWidgetModel also builds its own empty entity and passes it to the
                    // lambda, but the lambda ignores its argument, so that second object goes
                    // unused.
                    add(it)
                }
            }
        }
    }

    /**
     * Entry point of the mapper: turns the response's data union vector into the top-level widget
     * list. Slots are processed strictly in index order, and slots whose converter returns null
     * are left out, so the list can be shorter than dataLength. An entity with dataLength 0 yields
     * an empty list and still logs a timing line.
     */
    override suspend fun mapEntitiesToModels(entity: ResponseEntity): List<WidgetModel> {
        // Records the current thread in the info log, which shows which dispatcher the calling
        // coroutine ran this conversion on.
        Logger.logInfo(
            "WidgetMapper",
            "transfer data from entity to model: in${Thread.currentThread()}"
        )
        // The whole conversion, including the nested recursion for container widgets, happens
        // synchronously inside this apply block before the list is returned.
        return mutableListOf<WidgetModel>().apply {
            // The timer starts after the info log and covers only the conversion loop. For
            // example, a start of 1000 and an end of 1042 log a value of 42 milliseconds.
            val startTime = System.currentTimeMillis()
            // getDataType must be read before getData for the same index, because the code picks
            // the entity class that getData fills.
            repeat(entity.dataLength) { index ->
                val dataType = entity.getDataType(index)
                (when (dataType.toInt()) {
                    // Same code-to-class table as createWidgetModel. This loop inlines the
                    // dispatch instead of calling it, so a new widget kind must be added here too.
                    5 -> toTextModel(entity.getData(TextEntity(), index))
                    2 -> toColumnModel(
                        entity.getData(
                            ColumnEntity(), index
                        )
                    )

                    6 -> toImageModel(
                        entity.getData(
                            ImageEntity(), index
                        )
                    )

                    1 -> toRowModel(entity.getData(RowEntity(), index))
                    3 -> toBoxModel(entity.getData(BoxEntity(), index))
                    4 -> toLazyColumnModel(
                        entity.getData(
                            LazyColumnEntity(), index
                        )
                    )

                    10 -> toSpacerModel(entity.getData(SpacerEntity(), index))
                    11 -> toRangeModel(entity.getData(RangeEntity(), index))
                    7 -> toTabRowModel(
                        entity.getData(
                            TabRowEntity(), index
                        )
                    )

                    9 -> toBannerModel(
                        entity.getData(
                            BannerEntity(), index
                        )
                    )

                    8 -> toPagerModel(
                        entity.getData(
                            PagerEntity(), index
                        )
                    )

                    12 -> toStubModel(entity.getData(StubEntity(), index))
                    14 -> toPagingModel(
                        entity.getData(
                            PagingEntity(), index
                        )
                    )

                    13 -> toPagerIndicatorModel(
                        entity.getData(
                            PagerIndicatorEntity(), index
                        )
                    )

                    22 -> toButtonModel(
                        entity.getData(
                            ButtonEntity(), index
                        )
                    )

                    17 -> toSwipeRefreshModel(
                        entity.getData(SwipeRefreshEntity(), index)
                    )

                    18 -> toCardModel(entity.getData(CardEntity(), index))
                    19 -> toBottomNavigationModel(
                        entity.getData(
                            BottomNavigationEntity(),
                            index
                        )
                    )

                    else -> toCustomWidgetModel(entity.getData(CustomWidgetEntity(), index))
                })?.let {
                    // The parenthesised when lets one ?.let handle every branch's nullable result,
                    // appending only the models that converted.
                    add(it)
                }
            }
            // Elapsed time uses wall-clock milliseconds, so a clock change during conversion can
            // distort the logged value, including making it negative.
            val endTime = System.currentTimeMillis()
            val time = endTime - startTime
            // The logged time covers all nested widgets, because their conversion happens inside
            // the top-level converters called in the loop above.
            Logger.logWtf("time of transfer data:$time")
        }
    }

    /**
     * Converts a BannerEntity, returning null for a null table or any other entity class. Layout
     * flags, spacing, offscreen limit, auto-loop and interval are copied as is. Modifiers go
     * through ModifierConverter with per-index type and value callbacks. The banner items union
     * vector is dispatched like the other children lists.
     */
    fun toBannerModel(table: Table?): BannerModel? {
        // The safe cast covers two cases at once: a null table, and a table of another class read
        // under a mismatched type code. Both end the conversion with null.
        val entity = (table as? BannerEntity) ?: return null
        return BannerModel(
            id = entity.id,
            modifier = ModifierConverter.toModifier(
                entity.modifierLength,
                { index -> entity.getModifierType(index) },
                { attr, index -> entity.getModifier(attr, index) }),
            isVertical = entity.isVertical,
            dragEnabled = entity.dragEnabled,
            reverseLayout = entity.isReverseLayout,
            itemSpacing = entity.itemSpacing,
            offscreenLimit = entity.offscreenLimit,
            isAutoLoop = entity.isAutoLoop,
            intervalTime = entity.intervalTime,
            bannerItems = mutableListOf<WidgetModel>().apply {
                // Banner items are read through getBannerItemsType and getBannerItem, this
                // entity's own accessor names. They use the same code-to-class table as every
                // other dispatch.
                repeat(entity.bannerItemsLength) { index ->
                    when (entity.getBannerItemsType(index).toInt()) {
                        5 -> toTextModel(entity.getBannerItem(TextEntity(), index))
                        2 -> toColumnModel(entity.getBannerItem(ColumnEntity(), index))
                        6 -> toImageModel(entity.getBannerItem(ImageEntity(), index))
                        1 -> toRowModel(entity.getBannerItem(RowEntity(), index))
                        3 -> toBoxModel(entity.getBannerItem(BoxEntity(), index))
                        4 -> toLazyColumnModel(
                            entity.getBannerItem(
                                LazyColumnEntity(), index
                            )
                        )
                        10 -> toSpacerModel(
                            entity.getBannerItem(
                                SpacerEntity(), index
                            )
                        )
                        11 -> toRangeModel(entity.getBannerItem(RangeEntity(), index))
                        7 -> toTabRowModel(
                            entity.getBannerItem(
                                TabRowEntity(), index
                            )
                        )
                        // A banner item can itself be a banner, so banners nest through recursion,
                        // and each level converts its own items.
                        9 -> toBannerModel(
                            entity.getBannerItem(
                                BannerEntity(), index
                            )
                        )
                        8 -> toPagerModel(
                            entity.getBannerItem(
                                PagerEntity(), index
                            )
                        )
                        12 -> toStubModel(entity.getBannerItem(StubEntity(), index))
                        14 -> toPagingModel(
                            entity.getBannerItem(
                                PagingEntity(), index
                            )
                        )
                        13 -> toPagerIndicatorModel(
                            entity.getBannerItem(
                                PagerIndicatorEntity(), index
                            )
                        )
                        22 -> toButtonModel(
                            entity.getBannerItem(
                                ButtonEntity(), index
                            )
                        )
                        17 -> toSwipeRefreshModel(
                            entity.getBannerItem(
                                SwipeRefreshEntity(), index
                            )
                        )
                        18 -> toCardModel(entity.getBannerItem(CardEntity(), index))
                        19 -> toBottomNavigationModel(
                            entity.getBannerItem(
                                BottomNavigationEntity(), index
                            )
                        )
                        else -> toCustomWidgetModel(
                            entity.getBannerItem(
                                CustomWidgetEntity(), index
                            )
                        )
                    }?.let {
                        // Items that fail to convert are dropped, so the banner's item count can
                        // be lower than bannerItemsLength, and the UI should size itself from this
                        // list.
                        add(it)
                    }
                }
            },
            shareState = entity.isShareState,
            log = LogConverter.toLogModel(entity.log),
        )
    }

    /**
     * Converts a BottomNavigationEntity into a model with colors, elevation and items copied over.
     * Items are built by toBottomNavigationItemModels, passing the item count and an index lambda.
     * The cast rule is the same as the other converters: a null or foreign table gives null.
     */
    fun toBottomNavigationModel(table: Table?): BottomNavigationModel? {
        val entity = (table as? BottomNavigationEntity) ?: return null
        return BottomNavigationModel(
            modifier = ModifierConverter.toModifier(
                entity.modifierLength,
                { index -> entity.getModifierType(index) },
                { attr, index -> entity.getModifier(attr, index) }),
            log = null,
            backgroundColor = entity.backgroundColor,
            contentColor = entity.contentColor,
            elevation = entity.elevation,
            items = toBottomNavigationItemModels(
                entity.itemsLength
            ) {
                // Each call builds a new BottomNavigationItemEntity so every item is read into its
                // own object. A null return from getItems makes the helper skip that index.
                entity.getItems(
                    BottomNavigationItemEntity(), it
                )
            }
        )
    }

    /**
     * Converts a BoxEntity, mapping contentAlignment through EnumConverter and copying
     * propagateMinConstraints. Children are read from the union vector in index order and
     * converted with the shared dispatch. Any child that yields null is left out.
     */
    fun toBoxModel(table: Table?): BoxModel? {
        val entity = (table as? BoxEntity) ?: return null
        return BoxModel(
            id = entity.id,
            modifier = ModifierConverter.toModifier(
                entity.modifierLength,
                { index -> entity.getModifierType(index) },
                { attr, index -> entity.getModifier(attr, index) }),
            contentAlignment = EnumConverter.toAlignmentModel(entity.contentAlignment),
            propagateMinConstraints = entity.propagateMinConstraints,
            children = mutableListOf<WidgetModel>().apply {
                // Box children are read through getChildrenTypeAt and getChildrenAt, the accessor
                // names this entity uses, unlike the getChildren pair on Column or Card.
                repeat(entity.childrenLength) { index ->
                    when (entity.getChildrenTypeAt(index).toInt()) {
                        5 -> toTextModel(
                            entity.getChildrenAt(
                                TextEntity(), index
                            )
                        )

                        2 -> toColumnModel(
                            entity.getChildrenAt(
                                ColumnEntity(), index
                            )
                        )

                        6 -> toImageModel(
                            entity.getChildrenAt(
                                ImageEntity(), index
                            )
                        )

                        // A box can contain rows and boxes, which can contain boxes again, so deep
                        // nesting in the data means deep recursion here.
                        1 -> toRowModel(entity.getChildrenAt(RowEntity(), index))
                        3 -> toBoxModel(entity.getChildrenAt(BoxEntity(), index))
                        4 -> toLazyColumnModel(
                            entity.getChildrenAt(
                                LazyColumnEntity(), index
                            )
                        )

                        10 -> toSpacerModel(
                            entity.getChildrenAt(
                                SpacerEntity(), index
                            )
                        )

                        11 -> toRangeModel(
                            entity.getChildrenAt(
                                RangeEntity(), index
                            )
                        )

                        7 -> toTabRowModel(
                            entity.getChildrenAt(
                                TabRowEntity(), index
                            )
                        )

                        9 -> toBannerModel(
                            entity.getChildrenAt(
                                BannerEntity(), index
                            )
                        )

                        8 -> toPagerModel(
                            entity.getChildrenAt(
                                PagerEntity(), index
                            )
                        )

                        12 -> toStubModel(
                            entity.getChildrenAt(
                                StubEntity(), index
                            )
                        )

                        14 -> toPagingModel(
                            entity.getChildrenAt(
                                PagingEntity(), index
                            )
                        )

                        13 -> toPagerIndicatorModel(
                            entity.getChildrenAt(
                                PagerIndicatorEntity(), index
                            )
                        )

                        22 -> toButtonModel(
                            entity.getChildrenAt(
                                ButtonEntity(), index
                            )
                        )

                        17 -> toSwipeRefreshModel(
                            entity.getChildrenAt(
                                SwipeRefreshEntity(), index
                            )
                        )

                        18 -> toCardModel(
                            entity.getChildrenAt(
                                CardEntity(), index
                            )
                        )

                        19 -> toBottomNavigationModel(
                            entity.getChildrenAt(
                                BottomNavigationEntity(), index
                            )
                        )

                        else -> toCustomWidgetModel(
                            entity.getChildrenAt(
                                CustomWidgetEntity(),
                                index
                            )
                        )
                    }?.let {
                        // The children list keeps source order minus the dropped entries, and
                        // Compose-style stacking in a box depends on that order.
                        add(it)
                    }
                }
            },
            log = LogConverter.toLogModel(entity.log),
        )
    }

    /**
     * Converts a ButtonEntity. When contentPadding is absent, the padding defaults to 16 on start
     * and end and 8 on top and bottom. Colors and the three elevations are copied directly. The
     * button's content is a union vector converted like any container's children.
     */
    fun toButtonModel(table: Table?): ButtonModel? {
        val entity = (table as? ButtonEntity) ?: return null
        return ButtonModel(
            id = entity.id,
            modifier = ModifierConverter.toModifier(
                entity.modifierLength,
                { index -> entity.getModifierType(index) },
                { attr, index -> entity.getModifier(attr, index) }),
            enabled = entity.enabled,
            contentPadding = PaddingModel(
                entity.contentPadding?.start ?: 16,
                entity.contentPadding?.end ?: 16,
                entity.contentPadding?.top ?: 8,
                entity.contentPadding?.bottom ?: 8,
            ),
            backgroundColor = entity.backgroundColor,
            contentColor = entity.contentColor,
            disabledBackgroundColor = entity.disabledBackgroundColor,
            disabledContentColor = entity.disabledContentColor,
            defaultElevation = entity.defaultElevation,
            pressedElevation = entity.pressedElevation,
            disabledElevation = entity.disabledElevation,
            content = mutableListOf<WidgetModel>().apply {
                // The lambda parameter here is the index, named it, and it is passed to both
                // getContentType and getContent for the same slot.
                repeat(entity.contentLength) {
                    when (entity.getContentType(it).toInt()) {
                        5 -> toTextModel(entity.getContent(TextEntity(), it))
                        2 -> toColumnModel(
                            entity.getContent(
                                ColumnEntity(), it
                            )
                        )

                        6 -> toImageModel(
                            entity.getContent(
                                ImageEntity(), it
                            )
                        )

                        1 -> toRowModel(entity.getContent(RowEntity(), it))
                        3 -> toBoxModel(entity.getContent(BoxEntity(), it))
                        4 -> toLazyColumnModel(
                            entity.getContent(
                                LazyColumnEntity(), it
                            )
                        )

                        10 -> toSpacerModel(
                            entity.getContent(SpacerEntity(), it)
                        )

                        11 -> toRangeModel(entity.getContent(RangeEntity(), it))
                        7 -> toTabRowModel(
                            entity.getContent(TabRowEntity(), it)
                        )

                        9 -> toBannerModel(
                            entity.getContent(
                                BannerEntity(), it
                            )
                        )

                        8 -> toPagerModel(entity.getContent(PagerEntity(), it))
                        12 -> toStubModel(entity.getContent(StubEntity(), it))
                        14 -> toPagingModel(
                            entity.getContent(
                                PagingEntity(), it
                            )
                        )

                        13 -> toPagerIndicatorModel(
                            entity.getContent(
                                PagerIndicatorEntity(), it
                            )
                        )

                        // Content may include another button, so button conversion can recurse
                        // into itself like the container converters.
                        22 -> toButtonModel(entity.getContent(ButtonEntity(), it))
                        17 -> toSwipeRefreshModel(
                            entity.getContent(SwipeRefreshEntity(), it)
                        )

                        18 -> toCardModel(entity.getContent(CardEntity(), it))
                        19 -> toBottomNavigationModel(
                            entity.getContent(BottomNavigationEntity(), it)
                        )

                        else -> toCustomWidgetModel(entity.getContent(CustomWidgetEntity(), it))
                    }?.let {
                        add(it)
                    }
                }
            },
            log = LogConverter.toLogModel(entity.log),
        )
    }

    /**
     * Converts a CardEntity into a CardModel. The corner shape defaults each corner to 0 when the
     * shape struct is absent, so a card with no shape gets RoundedCornerShapeModel(0, 0, 0, 0).
     * Elevation and colors are copied, and children follow the shared dispatch.
     */
    fun toCardModel(table: Table?): CardModel? {
        val entity = (table as? CardEntity) ?: return null
        return CardModel(
            id = entity.id,
            modifier = emptyList(),
            shape = RoundedCornerShapeModel(
                entity.shape?.topStart ?: 0,
                entity.shape?.topEnd ?: 0,
                entity.shape?.bottomStart ?: 0,
                entity.shape?.bottomEnd ?: 0
            ),
            elevation = entity.elevation,
            backgroundColor = entity.backgroundColor,
            contentColor = entity.contentColor,
            children = mutableListOf<WidgetModel>().apply {
                // Card children use the getChildrenType and getChildren accessor pair, and
                // unconvertible children are dropped as in the other containers.
                repeat(entity.childrenLength) { index ->
                    when (entity.getChildrenType(index).toInt()) {
                        5 -> toTextModel(
                            entity.getChildren(TextEntity(), index)
                        )

                        2 -> toColumnModel(
                            entity.getChildren(ColumnEntity(), index)
                        )

                        6 -> toImageModel(
                            entity.getChildren(ImageEntity(), index)
                        )

                        1 -> toRowModel(entity.getChildren(RowEntity(), index))
                        3 -> toBoxModel(entity.getChildren(BoxEntity(), index))
                        4 -> toLazyColumnModel(
                            entity.getChildren(LazyColumnEntity(), index)
                        )

                        10 -> toSpacerModel(
                            entity.getChildren(SpacerEntity(), index)
                        )

                        11 -> toRangeModel(entity.getChildren(RangeEntity(), index))
                        7 -> toTabRowModel(
                            entity.getChildren(TabRowEntity(), index)
                        )

                        9 -> toBannerModel(
                            entity.getChildren(BannerEntity(), index)
                        )

                        8 -> toPagerModel(
                            entity.getChildren(PagerEntity(), index)
                        )

                        12 -> toStubModel(
                            entity.getChildren(StubEntity(), index)
                        )

                        14 -> toPagingModel(
                            entity.getChildren(PagingEntity(), index)
                        )

                        13 -> toPagerIndicatorModel(
                            entity.getChildren(
                                PagerIndicatorEntity(), index
                            )
                        )

                        22 -> toButtonModel(
                            entity.getChildren(ButtonEntity(), index)
                        )

                        17 -> toSwipeRefreshModel(
                            entity.getChildren(SwipeRefreshEntity(), index)
                        )

                        18 -> toCardModel(
                            entity.getChildren(CardEntity(), index)
                        )

                        19 -> toBottomNavigationModel(
                            entity.getChildren(
                                BottomNavigationEntity(), index
                            )
                        )

                        else -> toCustomWidgetModel(
                            entity.getChildren(
                                CustomWidgetEntity(), index
                            )
                        )
                    }?.let {
                        add(it)
                    }
                }
            },
            log = LogConverter.toLogModel(entity.log),
        )
    }

    /**
     * Converts a ColumnEntity. verticalArrangement goes through EnumConverter, while
     * horizontalAlignment is passed on as read. Modifiers and the log are converted by the shared
     * converters, and children are dispatched by type code.
     */
    fun toColumnModel(table: Table?): ColumnModel? {
        val entity = (table as? ColumnEntity) ?: return null
        return ColumnModel(
            id = entity.id,
            modifier = ModifierConverter.toModifier(
                entity.modifierLength,
                { index -> entity.getModifierType(index) },
                { attr, index -> entity.getModifier(attr, index) }),
            verticalArrangement = EnumConverter.toVerticalArrangement(entity.verticalArrangement),
            horizontalAlignment = entity.horizontalAlignment,
            children = mutableListOf<WidgetModel>().apply {
                // For example, with three children coded 5, 2 and 5, this produces a TextModel, a
                // nested ColumnModel that was converted recursively, and another TextModel, in
                // that order.
                repeat(entity.childrenLength) { index ->
                    when (entity.getChildrenType(index).toInt()) {
                        5 -> toTextModel(
                            entity.getChildren(
                                TextEntity(), index
                            )
                        )

                        2 -> toColumnModel(
                            entity.getChildren(
                                ColumnEntity(), index
                            )
                        )

                        6 -> toImageModel(
                            entity.getChildren(
                                ImageEntity(), index
                            )
                        )

                        1 -> toRowModel(entity.getChildren(RowEntity(), index))
                        3 -> toBoxModel(entity.getChildren(BoxEntity(), index))
                        4 -> toLazyColumnModel(
                            entity.getChildren(
                                LazyColumnEntity(), index
                            )
                        )

                        10 -> toSpacerModel(
                            entity.getChildren(
                                SpacerEntity(), index
                            )
                        )

                        11 -> toRangeModel(
                            entity.getChildren(
                                RangeEntity(), index
                            )
                        )

                        7 -> toTabRowModel(
                            entity.getChildren(
                                TabRowEntity(), index
                            )
                        )

                        9 -> toBannerModel(
                            entity.getChildren(
                                BannerEntity(), index
                            )
                        )

                        8 -> toPagerModel(
                            entity.getChildren(
                                PagerEntity(), index
                            )
                        )

                        12 -> toStubModel(
                            entity.getChildren(
                                StubEntity(), index
                            )
                        )

                        14 -> toPagingModel(
                            entity.getChildren(
                                PagingEntity(), index
                            )
                        )

                        13 -> toPagerIndicatorModel(
                            entity.getChildren(
                                PagerIndicatorEntity(), index
                            )
                        )

                        22 -> toButtonModel(
                            entity.getChildren(
                                ButtonEntity(), index
                            )
                        )

                        17 -> toSwipeRefreshModel(
                            entity.getChildren(
                                SwipeRefreshEntity(), index
                            )
                        )

                        18 -> toCardModel(
                            entity.getChildren(
                                CardEntity(), index
                            )
                        )

                        19 -> toBottomNavigationModel(
                            entity.getChildren(
                                BottomNavigationEntity(), index
                            )
                        )

                        else -> toCustomWidgetModel(
                            entity.getChildren(
                                CustomWidgetEntity(),
                                index
                            )
                        )
                    }?.let {
                        add(it)
                    }
                }
            },
            log = LogConverter.toLogModel(entity.log),
        )
    }

    /**
     * Converts a CustomWidgetEntity, the fallback for every unlisted type code. It keeps the name
     * and passes the attribute strings to CustomAttrConverter.buildMap by count and index. A null
     * attribute string at an index is passed on as an empty string instead of null.
     */
    fun toCustomWidgetModel(table: Table?): CustomWidgetModel? {
        val entity = (table as? CustomWidgetEntity) ?: return null
        return CustomWidgetModel(
            id = entity.id,
            modifier = ModifierConverter.toModifier(
                entity.modifierLength,
                { index -> entity.getModifierType(index) },
                { attr, index -> entity.getModifier(attr, index) }),
            log = LogConverter.toLogModel(entity.log),
            name = entity.name(),
            attrs = CustomAttrConverter.buildMap(entity.customAttrsLength) { index -> entity.customAttrs(index) ?: "" }
        )
    }

    /**
     * Converts an ImageEntity that may carry a URL, inline data or a vector. Alignment and content
     * scale go through EnumConverter, and the fade, alpha and placeholder fields are copied. Note
     * that this entity exposes modifierLength as a method call, where most other entities use a
     * property.
     */
    fun toImageModel(table: Table?): ImageModel? {
        val entity = (table as? ImageEntity) ?: return null
        return ImageModel(
            id = entity.id,
            modifier = ModifierConverter.toModifier(
                entity.modifierLength(),
                { index -> entity.getModifierType(index) },
                { attr, index -> entity.getModifier(attr, index) }),
            url = entity.url,
            base64 = entity.data,
            vector = entity.vector?.let {
                // When the size pair sums to 0, the size becomes [32, 32]. So an absent size (0,
                // 0) becomes 32 by 32, while (24, 0) stays [24, 0] because its sum is 24. Viewport
                // follows the same rule with floats. The path list comes from the toPathModels
                // extension.
                VectorModel(
                    size = if (it.size(0) + it.size(1) == 0) intArrayOf(
                        32, 32
                    ) else intArrayOf(it.size(0), it.size(1)),
                    viewport = if (it.viewport(0) + it.viewport(1) == 0f) floatArrayOf(
                        32f, 32f
                    ) else floatArrayOf(it.viewport(0), it.viewport(1)),
                    path = it.toPathModels()
                )
            },
            alignment = EnumConverter.toAlignmentModel(entity.alignment),
            contentScale = EnumConverter.toContentScale(entity.contentScale),
            fadeIn = entity.fadeIn,
            alpha = entity.alpha,
            onLoading = entity.onLoading,
            onError = entity.onError,
            log = LogConverter.toLogModel(entity.log),
        )
    }

    /**
     * Converts a LazyColumnEntity, using a when with an is check in place of a safe cast. The
     * effect is the same: null or any other class returns null. Content padding, reverse layout
     * and divider are copied, and children follow the shared dispatch.
     */
    fun toLazyColumnModel(table: Table?): LazyColumnModel? {
        val entity = when (table) {
            is LazyColumnEntity -> table
            else -> return null
        }
        // verticalArrangement is converted to Byte before EnumConverter here, while the Column and
        // Paging converters pass their value without a conversion.
        return LazyColumnModel(
            id = entity.id,
            modifier = ModifierConverter.toModifier(
                entity.modifierLength,
                { index -> entity.getModifierType(index) },
                { attr, index -> entity.getModifier(attr, index) }),
            verticalArrangement = EnumConverter.toVerticalArrangement(entity.verticalArrangement.toByte()),
            horizontalAlignment = entity.horizontalAlignment,
            contentPadding = entity.contentPadding,
            reverseLayout = entity.isReverseLayout,
            divider = entity.divider,
            children = mutableListOf<WidgetModel>().apply {
                // Inside this apply block, this refers to the children list. The explicit
                // this@WidgetMapperImpl on each call below names the mapper, and calls the same
                // converters the unqualified calls elsewhere reach.
                repeat(entity.childrenLength) { index ->
                    when (entity.getChildrenType(index).toInt()) {
                        5 -> this@WidgetMapperImpl.toTextModel(
                            entity.getChildren(
                                TextEntity(), index
                            )
                        )

                        2 -> this@WidgetMapperImpl.toColumnModel(
                            entity.getChildren(
                                ColumnEntity(), index
                            )
                        )

                        6 -> this@WidgetMapperImpl.toImageModel(
                            entity.getChildren(
                                ImageEntity(), index
                            )
                        )

                        1 -> this@WidgetMapperImpl.toRowModel(
                            entity.getChildren(
                                RowEntity(), index
                            )
                        )

                        3 -> this@WidgetMapperImpl.toBoxModel(
                            entity.getChildren(
                                BoxEntity(), index
                            )
                        )

                        // A lazy column can hold another lazy column. The nested one is converted
                        // eagerly like every other child, so the whole subtree is built before
                        // this model is returned.
                        4 -> this@WidgetMapperImpl.toLazyColumnModel(
                            entity.getChildren(
                                LazyColumnEntity(), index
                            )
                        )

                        10 -> this@WidgetMapperImpl.toSpacerModel(
                            entity.getChildren(
                                SpacerEntity(), index
                            )
                        )

                        11 -> this@WidgetMapperImpl.toRangeModel(
                            entity.getChildren(
                                RangeEntity(), index
                            )
                        )

                        7 -> this@WidgetMapperImpl.toTabRowModel(
                            entity.getChildren(
                                TabRowEntity(), index
                            )
                        )

                        9 -> this@WidgetMapperImpl.toBannerModel(
                            entity.getChildren(
                                BannerEntity(), index
                            )
                        )

                        8 -> this@WidgetMapperImpl.toPagerModel(
                            entity.getChildren(
                                PagerEntity(), index
                            )
                        )

                        12 -> this@WidgetMapperImpl.toStubModel(
                            entity.getChildren(
                                StubEntity(), index
                            )
                        )

                        14 -> this@WidgetMapperImpl.toPagingModel(
                            entity.getChildren(
                                PagingEntity(), index
                            )
                        )

                        13 -> this@WidgetMapperImpl.toPagerIndicatorModel(
                            entity.getChildren(
                                PagerIndicatorEntity(), index
                            )
                        )

                        22 -> this@WidgetMapperImpl.toButtonModel(
                            entity.getChildren(
                                ButtonEntity(), index
                            )
                        )

                        17 -> this@WidgetMapperImpl.toSwipeRefreshModel(
                            entity.getChildren(
                                SwipeRefreshEntity(), index
                            )
                        )

                        18 -> this@WidgetMapperImpl.toCardModel(
                            entity.getChildren(
                                CardEntity(), index
                            )
                        )

                        19 -> this@WidgetMapperImpl.toBottomNavigationModel(
                            entity.getChildren(
                                BottomNavigationEntity(), index
                            )
                        )

                        else -> this@WidgetMapperImpl.toCustomWidgetModel(
                            entity.getChildren(
                                CustomWidgetEntity(), index
                            )
                        )
                    }?.let {
                        add(it)
                    }
                }
            },
            log = LogConverter.toLogModel(entity.log),
        )
    }

    /**
     * Converts a PagerIndicatorEntity. pagerStateId is stored as the id of the pager it follows.
     * Both colors are parsed with parseColorOrDefault, so an unparsable color gets that function's
     * default instead of failing. The corner shape falls back to zeros when the struct is absent.
     * No log field is set on this model.
     */
    fun toPagerIndicatorModel(table: Table?): PagerIndicatorModel? {
        val entity = (table as? PagerIndicatorEntity) ?: return null
        return PagerIndicatorModel(
            id = entity.id,
            modifier = ModifierConverter.toModifier(
                entity.modifierLength,
                { index -> entity.getModifierType(index) },
                { attr, index -> entity.getModifier(attr, index) }),
            attachedPagerStateId = entity.pagerStateId,
            activeColor = entity.activeColor.parseColorOrDefault(),
            inactiveColor = entity.inactiveColor.parseColorOrDefault(),
            activeSize = mutableListOf<Int>().apply {
                // Copies the active size vector element by element into a new list. A length of 0
                // leaves an empty list, and no fixed count is enforced.
                repeat(entity.activeSizeLength) { index ->
                    add(entity.getActiveSize(index))
                }
            },
            inactiveSize = mutableListOf<Int>().apply {
                // The inactive sizes are copied the same way and kept independent of the active
                // list, so the two can differ in length.
                repeat(entity.inactiveSizeLength) { index ->
                    add(entity.getInactiveSize(index))
                }
            },
            shape = RoundedCornerShapeModel(
                entity.shape?.topStart ?: 0,
                entity.shape?.topEnd ?: 0,
                entity.shape?.bottomStart ?: 0,
                entity.shape?.bottomEnd ?: 0
            ),
            spacing = entity.spacing
        )
    }

    /**
     * Converts a PagerEntity. Direction, drag, reverse layout, spacing, offscreen limit and
     * shareState are copied as read. The entity's children vector becomes pageItems, one model per
     * page, with failed pages removed so page indices shift down after a dropped entry.
     */
    fun toPagerModel(table: Table?): PagerModel? {
        val entity = (table as? PagerEntity) ?: return null
        return PagerModel(
            id = entity.id,
            modifier = ModifierConverter.toModifier(
                entity.modifierLength(),
                { index -> entity.getModifierType(index) },
                { attr, index -> entity.getModifier(attr, index) }),
            isVertical = entity.isVertical,
            dragEnabled = entity.isDragEnabled,
            reverseLayout = entity.isReverseLayout,
            itemSpacing = entity.itemSpacing,
            offscreenLimit = entity.offscreenLimit,
            shareState = entity.isShareState,
            log = LogConverter.toLogModel(entity.log),
            pageItems = mutableListOf<WidgetModel>().apply {
                // For example, with childrenLength 4 and the second child unconvertible, pageItems
                // holds 3 models, and the original third page becomes index 1.
                repeat(entity.childrenLength) { index ->
                    when (entity.getChildrenType(index).toInt()) {
                        5 -> toTextModel(
                            entity.getChildren(
                                TextEntity(), index
                            )
                        )

                        2 -> toColumnModel(
                            entity.getChildren(
                                ColumnEntity(), index
                            )
                        )

                        6 -> toImageModel(
                            entity.getChildren(
                                ImageEntity(), index
                            )
                        )

                        1 -> toRowModel(entity.getChildren(RowEntity(), index))
                        3 -> toBoxModel(entity.getChildren(BoxEntity(), index))
                        4 -> toLazyColumnModel(
                            entity.getChildren(
                                LazyColumnEntity(), index
                            )
                        )

                        10 -> toSpacerModel(
                            entity.getChildren(
                                SpacerEntity(), index
                            )
                        )

                        11 -> toRangeModel(
                            entity.getChildren(
                                RangeEntity(), index
                            )
                        )

                        7 -> toTabRowModel(
                            entity.getChildren(
                                TabRowEntity(), index
                            )
                        )

                        9 -> toBannerModel(
                            entity.getChildren(
                                BannerEntity(), index
                            )
                        )

                        8 -> toPagerModel(
                            entity.getChildren(
                                PagerEntity(), index
                            )
                        )

                        12 -> toStubModel(
                            entity.getChildren(
                                StubEntity(), index
                            )
                        )

                        14 -> toPagingModel(
                            entity.getChildren(
                                PagingEntity(), index
                            )
                        )

                        13 -> toPagerIndicatorModel(
                            entity.getChildren(
                                PagerIndicatorEntity(), index
                            )
                        )

                        22 -> toButtonModel(
                            entity.getChildren(
                                ButtonEntity(), index
                            )
                        )

                        17 -> toSwipeRefreshModel(
                            entity.getChildren(
                                SwipeRefreshEntity(), index
                            )
                        )

                        18 -> toCardModel(
                            entity.getChildren(
                                CardEntity(), index
                            )
                        )

                        19 -> toBottomNavigationModel(
                            entity.getChildren(
                                BottomNavigationEntity(), index
                            )
                        )

                        else -> toCustomWidgetModel(
                            entity.getChildren(
                                CustomWidgetEntity(),
                                index
                            )
                        )
                    }?.let {
                        add(it)
                    }
                }
            },
        )
    }

    /**
     * Converts a PagingEntity, which describes a list loaded from requestPath in pages. Besides
     * the layout fields, it carries four single-widget unions: loading, retry, error and
     * no-more-data. Each is dispatched separately from its own type field, and each may end up
     * null.
     */
    fun toPagingModel(table: Table?): PagingModel? {
        val entity = when (table) {
            is PagingEntity -> table
            else -> return null
        }
        // When requestPageKey is absent, the key falls back to the literal "page". pageSize and
        // prefetchDistance are copied without range checks.
        return PagingModel(
            id = entity.id,
            modifier = ModifierConverter.toModifier(
                entity.modifierLength,
                { index -> entity.getModifierType(index) },
                { attr, index -> entity.getModifier(attr, index) }),
            verticalArrangement = EnumConverter.toVerticalArrangement(entity.verticalArrangement),
            horizontalAlignment = entity.horizontalAlignment,
            contentPadding = entity.contentPadding,
            reverseLayout = entity.reverseLayout,
            divider = entity.divider,
            pageSize = entity.pageSize,
            prefetchDistance = entity.prefetchDistance,
            requestPath = entity.requestPath,
            requestPageKey = entity.requestPageKey ?: "page",
            onLoading = when (entity.onLoadingType.toInt()) {
                // onLoading uses its own type code from onLoadingType and no index, because it is
                // a single union field rather than a vector. An unlisted code tries the custom
                // widget entity, and a missing slot leaves onLoading null.
                5 -> toTextModel(
                    entity.getOnLoading(TextEntity())
                )

                2 -> toColumnModel(
                    entity.getOnLoading(ColumnEntity())
                )

                6 -> toImageModel(
                    entity.getOnLoading(ImageEntity())
                )

                1 -> toRowModel(entity.getOnLoading(RowEntity()))
                3 -> toBoxModel(entity.getOnLoading(BoxEntity()))
                4 -> toLazyColumnModel(
                    entity.getOnLoading(LazyColumnEntity())
                )

                10 -> toSpacerModel(
                    entity.getOnLoading(SpacerEntity())
                )

                11 -> toRangeModel(
                    entity.getOnLoading(RangeEntity())
                )

                7 -> toTabRowModel(
                    entity.getOnLoading(TabRowEntity())
                )

                9 -> toBannerModel(
                    entity.getOnLoading(BannerEntity())
                )

                8 -> toPagerModel(
                    entity.getOnLoading(PagerEntity())
                )

                12 -> toStubModel(
                    entity.getOnLoading(StubEntity())
                )

                // A loading placeholder can itself be a paging widget, and that would be converted
                // recursively with its own four placeholders.
                14 -> toPagingModel(
                    entity.getOnLoading(PagingEntity())
                )

                13 -> toPagerIndicatorModel(
                    entity.getOnLoading(PagerIndicatorEntity())
                )

                22 -> toButtonModel(
                    entity.getOnLoading(ButtonEntity())
                )

                17 -> toSwipeRefreshModel(
                    entity.getOnLoading(SwipeRefreshEntity())
                )

                18 -> toCardModel(
                    entity.getOnLoading(CardEntity())
                )

                19 -> toBottomNavigationModel(
                    entity.getOnLoading(BottomNavigationEntity())
                )

                else -> toCustomWidgetModel(
                    entity.getOnLoading(CustomWidgetEntity())
                )
            },
            onRetry = when (entity.onRetryType.toInt()) {
                // onRetry repeats the same code-to-class table, reading from onRetryType and
                // getOnRetry. The this@WidgetMapperImpl qualifier changes nothing here, because no
                // apply receiver is in scope.
                5 -> this@WidgetMapperImpl.toTextModel(
                    entity.getOnRetry(
                        TextEntity()
                    )
                )

                2 -> this@WidgetMapperImpl.toColumnModel(
                    entity.getOnRetry(
                        ColumnEntity()
                    )
                )

                6 -> this@WidgetMapperImpl.toImageModel(
                    entity.getOnRetry(
                        ImageEntity()
                    )
                )

                1 -> this@WidgetMapperImpl.toRowModel(
                    entity.getOnRetry(
                        RowEntity()
                    )
                )

                3 -> this@WidgetMapperImpl.toBoxModel(
                    entity.getOnRetry(
                        BoxEntity()
                    )
                )

                4 -> this@WidgetMapperImpl.toLazyColumnModel(
                    entity.getOnRetry(
                        LazyColumnEntity()
                    )
                )

                10 -> this@WidgetMapperImpl.toSpacerModel(
                    entity.getOnRetry(
                        SpacerEntity()
                    )
                )

                11 -> this@WidgetMapperImpl.toRangeModel(
                    entity.getOnRetry(
                        RangeEntity()
                    )
                )

                7 -> this@WidgetMapperImpl.toTabRowModel(
                    entity.getOnRetry(
                        TabRowEntity()
                    )
                )

                9 -> this@WidgetMapperImpl.toBannerModel(
                    entity.getOnRetry(
                        BannerEntity()
                    )
                )

                8 -> this@WidgetMapperImpl.toPagerModel(
                    entity.getOnRetry(
                        PagerEntity()
                    )
                )

                12 -> this@WidgetMapperImpl.toStubModel(
                    entity.getOnRetry(
                        StubEntity()
                    )
                )

                14 -> this@WidgetMapperImpl.toPagingModel(
                    entity.getOnRetry(
                        PagingEntity()
                    )
                )

                13 -> this@WidgetMapperImpl.toPagerIndicatorModel(
                    entity.getOnRetry(
                        PagerIndicatorEntity()
                    )
                )

                22 -> this@WidgetMapperImpl.toButtonModel(
                    entity.getOnRetry(
                        ButtonEntity()
                    )
                )

                17 -> this@WidgetMapperImpl.toSwipeRefreshModel(
                    entity.getOnRetry(
                        SwipeRefreshEntity()
                    )
                )

                18 -> this@WidgetMapperImpl.toCardModel(
                    entity.getOnRetry(
                        CardEntity()
                    )
                )

                19 -> this@WidgetMapperImpl.toBottomNavigationModel(
                    entity.getOnRetry(
                        BottomNavigationEntity()
                    )
                )

                else -> this@WidgetMapperImpl.toCustomWidgetModel(
                    entity.getOnRetry(
                        CustomWidgetEntity()
                    )
                )
            },
            onError = when (entity.onErrorType.toInt()) {
                // onError is dispatched from onErrorType in the same way. Its result is
                // independent of onRetry, so either can be null while the other is set.
                5 -> this@WidgetMapperImpl.toTextModel(
                    entity.getOnError(
                        TextEntity()
                    )
                )

                2 -> this@WidgetMapperImpl.toColumnModel(
                    entity.getOnError(
                        ColumnEntity()
                    )
                )

                6 -> this@WidgetMapperImpl.toImageModel(
                    entity.getOnError(
                        ImageEntity()
                    )
                )

                1 -> this@WidgetMapperImpl.toRowModel(
                    entity.getOnError(
                        RowEntity()
                    )
                )

                3 -> this@WidgetMapperImpl.toBoxModel(
                    entity.getOnError(
                        BoxEntity()
                    )
                )

                4 -> this@WidgetMapperImpl.toLazyColumnModel(
                    entity.getOnError(
                        LazyColumnEntity()
                    )
                )

                10 -> this@WidgetMapperImpl.toSpacerModel(
                    entity.getOnError(
                        SpacerEntity()
                    )
                )

                11 -> this@WidgetMapperImpl.toRangeModel(
                    entity.getOnError(
                        RangeEntity()
                    )
                )

                7 -> this@WidgetMapperImpl.toTabRowModel(
                    entity.getOnError(
                        TabRowEntity()
                    )
                )

                9 -> this@WidgetMapperImpl.toBannerModel(
                    entity.getOnError(
                        BannerEntity()
                    )
                )

                8 -> this@WidgetMapperImpl.toPagerModel(
                    entity.getOnError(
                        PagerEntity()
                    )
                )

                12 -> this@WidgetMapperImpl.toStubModel(
                    entity.getOnError(
                        StubEntity()
                    )
                )

                14 -> this@WidgetMapperImpl.toPagingModel(
                    entity.getOnError(
                        PagingEntity()
                    )
                )

                13 -> this@WidgetMapperImpl.toPagerIndicatorModel(
                    entity.getOnError(
                        PagerIndicatorEntity()
                    )
                )

                22 -> this@WidgetMapperImpl.toButtonModel(
                    entity.getOnError(
                        ButtonEntity()
                    )
                )

                17 -> this@WidgetMapperImpl.toSwipeRefreshModel(
                    entity.getOnError(
                        SwipeRefreshEntity()
                    )
                )

                18 -> this@WidgetMapperImpl.toCardModel(
                    entity.getOnError(
                        CardEntity()
                    )
                )

                19 -> this@WidgetMapperImpl.toBottomNavigationModel(
                    entity.getOnError(
                        BottomNavigationEntity()
                    )
                )

                else -> this@WidgetMapperImpl.toCustomWidgetModel(
                    entity.getOnError(
                        CustomWidgetEntity()
                    )
                )
            },
            noMoreData = when (entity.noMoreDataType.toInt()) {
                // noMoreData follows the same rule, reading noMoreDataType and getNoMoreData. The
                // four placeholder dispatches must stay in step with each other and with the other
                // dispatch tables when widget kinds change.
                5 -> toTextModel(entity.getNoMoreData(TextEntity()))
                2 -> toColumnModel(entity.getNoMoreData(ColumnEntity()))
                6 -> toImageModel(entity.getNoMoreData(ImageEntity()))
                1 -> toRowModel(entity.getNoMoreData(RowEntity()))
                3 -> toBoxModel(entity.getNoMoreData(BoxEntity()))
                4 -> toLazyColumnModel(
                    entity.getNoMoreData(
                        LazyColumnEntity()
                    )
                )

                10 -> toSpacerModel(entity.getNoMoreData(SpacerEntity()))
                11 -> toRangeModel(entity.getNoMoreData(RangeEntity()))
                7 -> toTabRowModel(entity.getNoMoreData(TabRowEntity()))
                9 -> toBannerModel(entity.getNoMoreData(BannerEntity()))
                8 -> toPagerModel(entity.getNoMoreData(PagerEntity()))
                12 -> toStubModel(entity.getNoMoreData(StubEntity()))
                14 -> toPagingModel(entity.getNoMoreData(PagingEntity()))
                13 -> toPagerIndicatorModel(
                    entity.getNoMoreData(
                        PagerIndicatorEntity()
                    )
                )

                22 -> toButtonModel(entity.getNoMoreData(ButtonEntity()))
                17 -> toSwipeRefreshModel(
                    entity.getNoMoreData(SwipeRefreshEntity())
                )

                18 -> toCardModel(entity.getNoMoreData(CardEntity()))
                19 -> toBottomNavigationModel(
                    entity.getNoMoreData(BottomNavigationEntity())
                )

                else -> toCustomWidgetModel(entity.getNoMoreData(CustomWidgetEntity()))
            },
            log = LogConverter.toLogModel(entity.log),
        )
    }

    /**
     * Converts a RangeEntity into a model that holds only an id and a children list. No modifiers
     * or log are read for this widget, so it works only as a grouping of children.
     */
    fun toRangeModel(table: Table?): RangeModel? {
        val entity = (table as? RangeEntity) ?: return null
        return RangeModel(
            id = entity.id,
            children = mutableListOf<WidgetModel>().apply {
                // Range children use the shared dispatch, and any child that converts to null is
                // skipped.
                repeat(entity.childrenLength) { index ->
                    when (entity.getChildrenType(index).toInt()) {
                        5 -> toTextModel(
                            entity.getChildren(
                                TextEntity(), index
                            )
                        )

                        2 -> toColumnModel(
                            entity.getChildren(
                                ColumnEntity(), index
                            )
                        )

                        6 -> toImageModel(
                            entity.getChildren(
                                ImageEntity(), index
                            )
                        )

                        1 -> toRowModel(entity.getChildren(RowEntity(), index))
                        3 -> toBoxModel(entity.getChildren(BoxEntity(), index))
                        4 -> toLazyColumnModel(
                            entity.getChildren(
                                LazyColumnEntity(), index
                            )
                        )

                        10 -> toSpacerModel(
                            entity.getChildren(
                                SpacerEntity(), index
                            )
                        )

                        // Ranges can nest inside ranges. Each level becomes its own RangeModel
                        // rather than being flattened into the parent.
                        11 -> toRangeModel(
                            entity.getChildren(
                                RangeEntity(), index
                            )
                        )

                        7 -> toTabRowModel(
                            entity.getChildren(
                                TabRowEntity(), index
                            )
                        )

                        9 -> toBannerModel(
                            entity.getChildren(
                                BannerEntity(), index
                            )
                        )

                        8 -> toPagerModel(
                            entity.getChildren(
                                PagerEntity(), index
                            )
                        )

                        12 -> toStubModel(
                            entity.getChildren(
                                StubEntity(), index
                            )
                        )

                        14 -> toPagingModel(
                            entity.getChildren(
                                PagingEntity(), index
                            )
                        )

                        13 -> toPagerIndicatorModel(
                            entity.getChildren(
                                PagerIndicatorEntity(), index
                            )
                        )

                        22 -> toButtonModel(
                            entity.getChildren(
                                ButtonEntity(), index
                            )
                        )

                        17 -> toSwipeRefreshModel(
                            entity.getChildren(
                                SwipeRefreshEntity(), index
                            )
                        )

                        18 -> toCardModel(
                            entity.getChildren(
                                CardEntity(), index
                            )
                        )

                        19 -> toBottomNavigationModel(
                            entity.getChildren(
                                BottomNavigationEntity(), index
                            )
                        )

                        else -> toCustomWidgetModel(
                            entity.getChildren(
                                CustomWidgetEntity(),
                                index
                            )
                        )
                    }?.let {
                        add(it)
                    }
                }
            },
        )
    }

    /**
     * Converts a RowEntity using the is-check form. horizontalArrangement goes through
     * EnumConverter, and verticalAlignment is copied as read. Children are dispatched through this
     * entity's childrenTypeAt and childrenAt accessors.
     */
    fun toRowModel(table: Table?): RowModel? {
        val entity = when (table) {
            is RowEntity -> table
            else -> return null
        }
        return RowModel(
            id = entity.id,
            modifier = ModifierConverter.toModifier(
                entity.modifierLength,
                { index -> entity.getModifierType(index) },
                { attr, index -> entity.getModifier(attr, index) }),
            horizontalArrangement = EnumConverter.toHorizontalArrangement(entity.horizontalArrangement),
            verticalAlignment = entity.verticalAlignment,
            children = mutableListOf<WidgetModel>().apply {
                // Row accessors drop the get prefix, unlike Column or Box. A new case in this
                // block must call childrenAt, not getChildren.
                repeat(entity.childrenLength) { index ->
                    when (entity.childrenTypeAt(index).toInt()) {
                        5 -> toTextModel(
                            entity.childrenAt(
                                TextEntity(), index
                            )
                        )

                        2 -> toColumnModel(
                            entity.childrenAt(
                                ColumnEntity(), index
                            )
                        )

                        6 -> toImageModel(
                            entity.childrenAt(
                                ImageEntity(), index
                            )
                        )

                        1 -> toRowModel(entity.childrenAt(RowEntity(), index))
                        3 -> toBoxModel(entity.childrenAt(BoxEntity(), index))
                        4 -> toLazyColumnModel(
                            entity.childrenAt(
                                LazyColumnEntity(), index
                            )
                        )

                        10 -> toSpacerModel(
                            entity.childrenAt(
                                SpacerEntity(), index
                            )
                        )

                        11 -> toRangeModel(
                            entity.childrenAt(
                                RangeEntity(), index
                            )
                        )

                        7 -> toTabRowModel(
                            entity.childrenAt(
                                TabRowEntity(), index
                            )
                        )

                        9 -> toBannerModel(
                            entity.childrenAt(
                                BannerEntity(), index
                            )
                        )

                        8 -> toPagerModel(
                            entity.childrenAt(
                                PagerEntity(), index
                            )
                        )

                        12 -> toStubModel(
                            entity.childrenAt(
                                StubEntity(), index
                            )
                        )

                        14 -> toPagingModel(
                            entity.childrenAt(
                                PagingEntity(), index
                            )
                        )

                        13 -> toPagerIndicatorModel(
                            entity.childrenAt(
                                PagerIndicatorEntity(), index
                            )
                        )

                        22 -> toButtonModel(
                            entity.childrenAt(
                                ButtonEntity(), index
                            )
                        )

                        17 -> toSwipeRefreshModel(
                            entity.childrenAt(
                                SwipeRefreshEntity(), index
                            )
                        )

                        18 -> toCardModel(
                            entity.childrenAt(
                                CardEntity(), index
                            )
                        )

                        19 -> toBottomNavigationModel(
                            entity.childrenAt(
                                BottomNavigationEntity(), index
                            )
                        )

                        else -> toCustomWidgetModel(
                            entity.childrenAt(
                                CustomWidgetEntity(),
                                index
                            )
                        )
                    }?.let {
                        add(it)
                    }
                }
            },
            log = LogConverter.toLogModel(entity.log),
        )
    }

    /**
     * Converts a SpacerEntity into a model carrying only id, modifiers and log. Its size, if it
     * has one, must come from the modifiers. This converter is also used for the tab row
     * indicator.
     */
    fun toSpacerModel(table: Table?): SpacerModel? {
        val entity = when (table) {
            is SpacerEntity -> table
            else -> return null
        }
        return SpacerModel(
            id = entity.id,
            modifier = ModifierConverter.toModifier(
                entity.modifierLength,
                { index -> entity.getModifierType(index) },
                { attr, index -> entity.getModifier(attr, index) }),
            log = LogConverter.toLogModel(entity.log),
        )
    }

    /**
     * Converts a StubEntity into a StubModel with an inflater and a list of lifecycle triggers. A
     * missing id is replaced by a random UUID string, so converting the same data twice gives two
     * different ids.
     */
    fun toStubModel(table: Table?): StubModel? {
        val entity = when (table) {
            is StubEntity -> table
            else -> return null
        }
        // Triggers are string values matched exactly. Only "create" and "back" are recognised, and
        // any other string, including different letter case, is dropped. Duplicates are kept, so
        // ["create", "create", "x"] becomes [Create, Create].
        val trigger = mutableListOf<ScreenLifecycle>().apply {
            val length = entity.triggerLength
            repeat(length) {
                // The when yields null for unknown strings, and that null is filtered by the ?.let
                // below instead of being added.
                when (entity.getTrigger(it)) {
                    "create" -> ScreenLifecycle.Create
                    "back" -> ScreenLifecycle.Back
                    else -> null
                }?.let {
                    add(it)
                }
            }
        }
        // The UUID fallback runs only when entity.id is null. An empty id string is kept as it is.
        return StubModel(
            id = entity.id ?: UUID.randomUUID().toString(),
            inflater = entity.inflater,
            trigger = trigger
        )
    }

    /**
     * Converts a SwipeRefreshEntity. Triggers are parsed exactly as in toStubModel, and a null id
     * again becomes a random UUID. Refresh URL, trigger distance, indicator alignment and padding,
     * and the clip flag are copied across, and alignment goes through EnumConverter.
     */
    fun toSwipeRefreshModel(table: Table?): SwipeRefreshModel? {
        val entity = (table as? SwipeRefreshEntity) ?: return null
        // Logs the trigger count at error level on every conversion, before any trigger is parsed.
        Logger.logError("cs", "swipe 生命周期触发列表：${entity.triggerLength}")
        // Same trigger parsing as toStubModel: only "create" and "back" survive, in source order,
        // with duplicates kept.
        val trigger = mutableListOf<ScreenLifecycle>().apply {
            val length = entity.triggerLength
            repeat(length) {
                when (entity.getTrigger(it)) {
                    "create" -> ScreenLifecycle.Create
                    "back" -> ScreenLifecycle.Back
                    else -> null
                }?.let {
                    add(it)
                }
            }
        }
        // No children are read for this widget, so the refreshed content has to be placed
        // elsewhere in the model tree.
        return SwipeRefreshModel(
            id = entity.id ?: UUID.randomUUID().toString(),
            modifier = ModifierConverter.toModifier(
                entity.modifierLength,
                { index -> entity.getModifierType(index) },
                { attr, index -> entity.getModifier(attr, index) }),
            swipeEnabled = entity.swipeEnabled,
            refreshUrl = entity.refreshUrl,
            refreshTriggerDistance = entity.refreshTriggerDistance,
            indicatorAlignment = EnumConverter.toAlignmentModel(entity.indicatorAlignment),
            indicatorPadding = entity.indicatorPadding,
            clipIndicatorToPadding = entity.clipIndicatorToPadding,
            log = LogConverter.toLogModel(entity.log),
            trigger = trigger
        )
    }

    /**
     * Converts a TabRowEntity. Selection index, colors, scrollable, edge padding and
     * attachToPagerId are copied across. Tabs come from toTabItemModels, using populateTabAt to
     * fill a fresh TabItemEntity per index. The indicator is converted only when it reads as a
     * SpacerEntity, and is null otherwise.
     */
    fun toTabRowModel(table: Table?): TabRowModel? {
        val entity = (table as? TabRowEntity) ?: return null
        // attachToPagerId is copied untouched, and no check is made here that a pager with that id
        // exists in the converted tree.
        return TabRowModel(
            id = entity.id,
            modifier = ModifierConverter.toModifier(
                entity.modifierLength,
                { index -> entity.getModifierType(index) },
                { attr, index -> entity.getModifier(attr, index) }),
            selectedTabIndex = entity.selectedTabIndex,
            backgroundColor = entity.backgroundColor,
            contentColor = entity.contentColor,
            scrollable = entity.isScrollable,
            attachToPagerId = entity.attachToPagerId,
            edgePadding = entity.edgePadding,
            tabs = this@WidgetMapperImpl.toTabItemModels(entity.tabsLength, { index ->
                entity.populateTabAt(TabItemEntity(), index)
            }),
            indicator = toSpacerModel(entity.indicator),
            log = LogConverter.toLogModel(entity.log),
        )
    }

    /**
     * Converts a TextEntity into a TextModel. A null text becomes an empty string. Style,
     * alignment and overflow go through EnumConverter, and size, weight, spacing, decoration and
     * family are copied as read. It shares the null-or-foreign-table rule of the other converters.
     */
    @ExperimentalUnsignedTypes
    fun toTextModel(table: Table?): TextModel? {
        // Type code 5 in every dispatch table leads here, so this cast succeeds only when that
        // table was read into a TextEntity.
        val entity = (table as? TextEntity) ?: return null
        // maxLines and softWrap are copied without validation, so a maxLines of zero or less
        // reaches the model unchanged.
        return TextModel(
            id = entity.id,
            modifier = ModifierConverter.toModifier(
                entity.modifierLength,
                { index -> entity.getModifierType(index) },
                { attr, index -> entity.getModifier(attr, index) }),
            text = entity.text ?: "",
            color = entity.color,
            fontSize = entity.fontSize,
            fontStyle = EnumConverter.toFontStyle(entity.fontStyle),
            fontWeight = entity.fontWeight,
            lineHeight = entity.lineHeight,
            textAlign = EnumConverter.toTextAlign(entity.textAlign),
            textOverflow = EnumConverter.toTextOverflow(entity.textOverflow),
            softWrap = entity.softWrap,
            maxLines = entity.maxLines,
            selectable = entity.isSelectable,
            textDecoration = entity.textDecoration,
            fontFamily = entity.fontFamily,
            letterSpacing = entity.letterSpacing,
            log = LogConverter.toLogModel(entity.log),
        )
    }

    /**
     * Converts a WebViewEntity into a model with id, log and url. It follows the same rule: a null
     * or other table yields null.
     */
    fun toWebViewModel(table: Table?): WebViewModel? {
        val entity = (table as? WebViewEntity) ?: return null
        return WebViewModel(
            id = entity.id,
            log = LogConverter.toLogModel(entity.log),
            url = entity.url,
        )
    }
}
