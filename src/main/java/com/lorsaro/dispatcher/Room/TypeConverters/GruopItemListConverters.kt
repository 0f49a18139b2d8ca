/*
 * Lets Room store a list of ObjItemGroup values as one JSON text column: fromArrayList writes the
 * list with Gson and fromString reads it back.
 */
package com.lorsaro.dispatcher.Room.TypeConverters

import androidx.room.TypeConverter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object GruopItemListConverters {
    @TypeConverter
    @JvmStatic
    fun fromString(value: String?): List<ApiResponseModels.GroupItemsResponse.Response.ObjItemGroup> {
        // The anonymous TypeToken keeps the element type that erasure would drop, so Gson builds
        // ObjItemGroup objects rather than maps.
        val listType =
            object : TypeToken<List<ApiResponseModels.GroupItemsResponse.Response.ObjItemGroup>>() {

            }.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun fromArrayList(list: List<ApiResponseModels.GroupItemsResponse.Response.ObjItemGroup>?): String {
        return Gson().toJson(list)
    }
}
