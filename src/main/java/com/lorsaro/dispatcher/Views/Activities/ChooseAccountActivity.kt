/*
 * Lets the user pick one of several accounts before moving on to the password step. `onCreate`
 * takes the account list from the intent's "BUNDLE" extra under "UserList". It then hands that
 * list, the RecyclerView and the Next button to the activity-scoped view model, which fills the
 * list. The Next action is delegated to that same view model.
 */
package com.lorsaro.dispatcher.Views.Activities

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.ViewModel.ChooseAccountViewModel
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.skydoves.elasticviews.ElasticButton
import com.skydoves.elasticviews.ElasticImageView

import java.util.ArrayList

class ChooseAccountActivity : BaseActivity() {

    lateinit var mViewModel: ChooseAccountViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_account)
        findViewById<ElasticImageView>(R.id.imgBack).setOnClickListener {
            finish()
        }
        findViewById<AppCompatTextView>(R.id.txtPageTitle).text = getString(R.string.choose_account_title)
        val getBundle = intent.getBundleExtra("BUNDLE")
        // Both `!!` operators throw if the bundle or the "UserList" entry is missing.
        val getUserList = getBundle!!.getSerializable("UserList")!!
        // The cast checks only that this is an ArrayList. Element types are checked later, when
        // the view model reads the elements.
        val mLoginModelList = getUserList as ArrayList<*>

        // The view model survives configuration changes, so `init(this)` rebinds it to the current
        // activity on every `onCreate`.
        mViewModel = ViewModelProviders.of(this).get(ChooseAccountViewModel::class.java)
        mViewModel.init(this)
        val rvAccountList = findViewById<RecyclerView>(R.id.rvAccountList)
        // The layout view must be an ElasticButton, or this cast throws.
        val btnNext: AppCompatButton = findViewById(R.id.btnNext) as ElasticButton
        mViewModel.initAccountList(rvAccountList, btnNext, mLoginModelList as ArrayList<com.lorsaro.dispatcher.ApiClient.ApiResponseModels.ResponseD.UserListOtp>)

    }

    /**
     * The View argument is unused. The signature matches what an android:onClick handler needs.
     */
    fun goNextToPassword(view: View) {
        mViewModel.goNextActivity()
    }
}
