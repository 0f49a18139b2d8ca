/*
 * Does the same JSON round trip as the group item converter, here for Room columns that hold a
 * list of UserList entries.
 */
package com.lorsaro.dispatcher.Room.TypeConverters

import androidx.room.TypeConverter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object UserListConverters {
    @TypeConverter
    @JvmStatic
    fun fromString(value: String?): List<ApiResponseModels.Response.UserList> {
        // Captures List<UserList> at runtime so that Gson deserializes each element as a UserList.
        val listType = object : TypeToken<List<ApiResponseModels.Response.UserList>>() {

        }.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun fromArrayList(list: List<ApiResponseModels.Response.UserList>?): String {
        return Gson().toJson(list)
    }
}
