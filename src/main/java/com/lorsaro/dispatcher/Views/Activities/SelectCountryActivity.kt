/*
 * Lets the user pick a country from a list supplied by LoginViewModel. onCreate wires the back
 * button, sets the title and asks the view model to load the list. Each time allCountry emits, the
 * rows are copied into a fresh ArrayList and passed, with the recycler, search field and empty
 * view, to setRecycleViewWithoutDialog. Both exit paths report result code 100 with the extra
 * Status = "cancel".
 */
package com.lorsaro.dispatcher.Views.Activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Room.CountrycodeTB
import com.lorsaro.dispatcher.Utils.AppLog
import com.lorsaro.dispatcher.ViewModel.LoginViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.skydoves.elasticviews.ElasticImageView
import kotlinx.android.synthetic.main.activity_select_country.*

class SelectCountryActivity : BaseActivity() {

    lateinit var mViewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_country)

        findViewById<ElasticImageView>(R.id.imgBack).setOnClickListener {
            val intent = Intent().apply {
                putExtra("Status", "cancel")
            }
            // The caller sees result code 100 and Status "cancel" both here and in onBackPressed,
            // so the two exit paths must stay in step.
            setResult(100, intent)
            finish()
            initActivityTransaction(BaseActivity.bottomToUp)
        }
        findViewById<AppCompatTextView>(R.id.txtPageTitle).setText(getString(R.string.select_country))

        // API for Get Country List
        mViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(LoginViewModel::class.java)
        // allCountry is read after this call; if it is still null, the safe call below registers
        // no observer and the list never appears.
        mViewModel.initLoadList(this)
        // Observer Adapter
        mViewModel.allCountry?.observe(this) {
            // Assumes a non-null list, because a null emission throws at the !!.
            AppLog.printLog(it!!.size)
            val mCountryList = ArrayList<CountrycodeTB>()
            mCountryList.addAll(it)
            AppLog.printLog(mCountryList.size)
            mViewModel.setRecycleViewWithoutDialog(
                rvCountries,
                editSearchCountry,
                txtEmptyView,
                mCountryList
            )
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent().apply {
            putExtra("Status", "cancel")
        }
        setResult(100, intent)
        this.finish()
        initActivityTransaction(BaseActivity.bottomToUp)
    }
}
