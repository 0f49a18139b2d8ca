/*
 * Backs a ViewPager with one ImageView per URL, built when the pager asks for that page and filled
 * by Glide; the view itself is the page key, so isViewFromObject compares by identity and
 * destroyItem removes it.
 */
package com.lorsaro.dispatcher.Adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide

/** One full-screen page per image URL; a null list shows no pages. */
class GalleryPagerAdapter(var mContext: Context, var mList: ArrayList<String>?) : PagerAdapter() {

    override fun getCount(): Int = mList?.size ?: 0

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(mContext)
        // Only positions below getCount are requested, and getCount is 0 for a null list.
        Glide.with(mContext).load(mList!![position]).into(imageView)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
