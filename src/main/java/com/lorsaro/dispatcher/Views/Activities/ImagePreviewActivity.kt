/*
 * Shows a list of image strings, taken from the "imageArray" intent extra, as swipeable pages in a
 * ViewPager using GalleryPagerAdapter. The pager opens on the position held in `currPos`.
 */
package com.lorsaro.dispatcher.Views.Activities

import android.os.Bundle

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager

import com.lorsaro.dispatcher.Adapter.GalleryPagerAdapter
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.skydoves.elasticviews.ElasticImageView

class ImagePreviewActivity : BaseActivity() {
    lateinit var mAdapter : GalleryPagerAdapter
    /**
     * Nothing here changes it, so the pager always opens on the first page.
     */
    var currPos : Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_preview)
        findViewById<ElasticImageView>(R.id.imgBack).setOnClickListener {
            finish()
        }
        findViewById<AppCompatTextView>(R.id.txtPageTitle).text = ""

        val getIntent = intent.extras
        // The `!!` throws if the intent has no extras at all. A missing "imageArray" key gives
        // null, which the `let` passes through unchanged.
        val getList = getIntent!!.getStringArrayList("imageArray")
        mAdapter = GalleryPagerAdapter(this, getList.let { it })
        findViewById<ViewPager>(R.id.pagerView).adapter = mAdapter
        val size = mAdapter.count
        // Passing false jumps straight to the page without a scroll animation.
        findViewById<ViewPager>(R.id.pagerView).setCurrentItem(currPos, false)
    }
}
