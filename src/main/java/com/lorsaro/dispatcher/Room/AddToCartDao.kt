/*
 * Room access to the AddToCart table. Reads return RxJava Maybe or Flowable. Inserts, updates and
 * deletes run synchronously on the calling thread, and the database builder does not allow that
 * thread to be the main one.
 */
package com.lorsaro.dispatcher.Room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface AddToCartDao {
    @Query("select * from AddToCart WHERE is_remote = 0")
    fun getGetCartList(): Maybe<List<ApiResponseModels.AddToCart>>


    @Query("select * from AddToCart where product_id = :id")
    fun getItemById(id:String):Maybe<ApiResponseModels.AddToCart>

    @Query("select product_price, tax_price from AddToCart where product_id = :product_id")
    fun getCount(product_id:String):Maybe<Int>

    /**
     * Two overloads share this name: this one matches rows by product_id, and the next matches by
     * the integer id column.
     */
    @Query("update AddToCart set total_price = :totalPrice, tax_price = :price, qyt = :qyt where product_id = :id")
    fun updateAmountQyt(totalPrice:Double? ,price:String, qyt:String, id:String)

    @Query("update AddToCart set total_price = :totalPrice, tax_price = :price, qyt = :qyt where id = :id")
    fun updateAmountQyt(totalPrice:Double? ,price:String, qyt:String, id:Int)

    /**
     * Unlike getItemById, the Flowable stays subscribed and emits again whenever the AddToCart
     * table changes.
     */
    @Query("select * from AddToCart where product_id = :productId")
    fun checkProductId(productId:String):Flowable<ApiResponseModels.AddToCart>

    /**
     * REPLACE removes any row with the same primary key before inserting, so an existing item is
     * overwritten rather than duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(user: ApiResponseModels.AddToCart)

    @Query("DELETE FROM AddToCart where product_id = :id")
    fun deleteItem(id: String)

    @Query("DELETE FROM AddToCart")
    fun deleteAll()

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateItem(user: ApiResponseModels.AddToCart)
}
