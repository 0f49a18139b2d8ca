/*
 * Room queries over the countryRoom table. The two RawQuery methods run whatever SQL the caller
 * builds, so the selected columns must fit the return type: a single string for getCountryName and
 * full rows for getCountry.
 */
package com.lorsaro.dispatcher.Room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface CountryDao {
   @Query("select * from countryRoom")
   fun getAll(): LiveData<List<CountrycodeTB>>

   @RawQuery
   fun getCountryName(countryName: SupportSQLiteQuery): String

   @RawQuery
   fun getCountry(name: SupportSQLiteQuery): List<CountrycodeTB>

   @Insert(onConflict = OnConflictStrategy.IGNORE)
   fun insertAll(countrycodeTB: ArrayList<CountrycodeTB>)

   @Insert(onConflict = OnConflictStrategy.REPLACE)
   fun insert(word: CountrycodeTB)

   @Query("DELETE FROM countryRoom")
   fun deleteAll()
}
