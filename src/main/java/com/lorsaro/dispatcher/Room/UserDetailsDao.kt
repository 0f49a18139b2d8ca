/*
 * Room access to the UserDetails table. Insert and update replace on key conflict, and deleteUser
 * clears every row. Reads come either as LiveData of one record or as a Single holding all rows.
 */
package com.lorsaro.dispatcher.Room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import io.reactivex.Single

@Dao
interface UserDetailsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUser(user: ApiResponseModels.Response)

    @Query("DELETE FROM UserDetails")
    fun deleteUser()

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateUser(user: ApiResponseModels.Response)

    @Query("select * from UserDetails")
    fun getGetUser(): LiveData<ApiResponseModels.Response>

    @Query("select * from UserDetails")
    fun getGetUserSingle(): Single<List<ApiResponseModels.Response>>
}
