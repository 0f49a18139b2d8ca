/*
 * Shows country-code rows whose stored name and code are passed through Utils.decrypt before
 * display, and reports taps by position. The click callback receives only the adapter position, so
 * the caller finds the country at that index in its own list. addList refills that same list in
 * place, which keeps the caller's list and the rows in step.
 */
package com.lorsaro.dispatcher.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Room.CountrycodeTB
import com.lorsaro.dispatcher.Utils.Utils

class CountriesAdapter(val mList:ArrayList<CountrycodeTB>,var itemClick:(position:Int)->Unit):RecyclerView.Adapter<CountriesAdapter.MyHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.country_item_raw,parent,false))
    }
    fun addList(mUpdateList:ArrayList<CountrycodeTB>){
        mList.clear()
        mList.addAll(mUpdateList)
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.bindData(mList[position])
    }

    inner class MyHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        fun bindData(mList:CountrycodeTB){
            itemView.findViewById<TextView>(R.id.txtcountryname).setText(Utils.decrypt(mList.countryName))
            // The dialling code gets a plus sign in front, so a code that decrypts to 44 shows as
            // +44.
            itemView.findViewById<TextView>(R.id.txtcode).setText("+"+Utils.decrypt(mList.code))
            // Flag image is stored in assets under the decrypted country name
            Utils.openImageInAssets(itemView.context,Utils.decrypt(mList.countryName)+".png",itemView.findViewById<ImageView>(R.id.imgflage))
            // The whole row background is the tap target. adapterPosition is read when the tap
            // happens, not when the row was bound.
            itemView.findViewById<LinearLayout>(R.id.lnbackground).setOnClickListener {
                itemClick(adapterPosition)
            }


        }
    }
}
