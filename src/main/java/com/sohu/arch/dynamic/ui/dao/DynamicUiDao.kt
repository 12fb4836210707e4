/*
 * Marks an empty interface as a Room DAO; it declares no queries.
 */
package com.sohu.arch.dynamic.ui.dao

import androidx.room.Dao

@Dao
interface DynamicUiDao
