/*
 * Lets the user pick one account from a list, then either opens the password screen for it or
 * shows an alert with the account's status. Call init first, because every other method uses the
 * lateinit mContext. initAccountList keeps a copy of the accounts and sets up the adapter. The
 * adapter's selection callback stores the chosen index in mPosition and enables the button.
 * goNextActivity later reads mPosition against the stored copy to decide which path to take.
 */
package com.lorsaro.dispatcher.ViewModel

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.AndroidViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.Adapter.ChooseAccountAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Activities.PasswordActivity
import com.lorsaro.dispatcher.model.AllModelClass
import com.skydoves.elasticviews.ElasticButton
import com.skydoves.elasticviews.ElasticLayout

class ChooseAccountViewModel(application: Application) : AndroidViewModel(application) {
    private lateinit var mContext: Context

    /**
     * Copy of the list given to initAccountList; goNextActivity indexes it with mPosition, so
     * initAccountList must run before a selection is acted on.
     */
    private lateinit var mUserList: ArrayList<ApiResponseModels.ResponseD.UserListOtp>

    /**
     * Index of the selected row; -1 means nothing is chosen yet, and goNextActivity then does
     * nothing.
     */
    var mPosition: Int = -1

    fun init(context: Context) {
        mContext = context
    }

    fun initAccountList(
        rvList: RecyclerView,
        btn: AppCompatButton,
        mList: ArrayList<ApiResponseModels.ResponseD.UserListOtp>
    ) {
        // A fresh list on each call, so calling initAccountList again replaces the earlier rows
        // instead of appending to them.
        mUserList = ArrayList()
        mUserList.addAll(mList)

        rvList.layoutManager = LinearLayoutManager(mContext)
        // Selecting an account enables the continue button
        rvList.adapter =
            ChooseAccountAdapter(mList, mContext, ({ index ->
                mPosition = index
                btn.alpha = 1f
                btn.isEnabled = true
            }))
    }


    /**
     * Builds five fixed sample accounts, all with the same status text.
     */
    private fun getList(): ArrayList<AllModelClass.ChooseAccount> {
        val list: ArrayList<AllModelClass.ChooseAccount> = ArrayList()
        list.add(AllModelClass.ChooseAccount("Demo", "demo@mail.example", "Working"))
        list.add(AllModelClass.ChooseAccount("Demo", "demo12@mail.example", "Working"))
        list.add(AllModelClass.ChooseAccount("Demo", "demo1@mail.example", "Working"))
        list.add(AllModelClass.ChooseAccount("Demo", "demo01@mail.example", "Working"))
        list.add(AllModelClass.ChooseAccount("Demo Test", "demo100@mail.example", "Working"))

        return list
    }

    fun goNextActivity() {
        if (mPosition != -1) {
            // Only accounts flagged as working move on; any other account shows its status text in
            // the alert dialog.
            if (mUserList[mPosition].isWorking) {
                val intent = Intent(mContext, PasswordActivity::class.java)
                val bundle = Bundle()
                // The selected account is sent as a Serializable under "userData" inside a Bundle
                // under "BUNDLE", so the receiving screen must unwrap it in those same two steps.
                bundle.putSerializable("userData", mUserList[mPosition])
                intent.putExtra("BUNDLE", bundle)
                mContext.startActivity(intent)
            } else {
                ExpiredDialog(mUserList[mPosition].strAccountStatus)
            }
        }
    }

    /**
     * Shows the custom dialog with the fixed title "Alert" and the given message, then wires its
     * two controls: one opens the dialer with a fixed number and one dismisses the dialog.
     */
    fun ExpiredDialog(msg: String) {
        val dialog = Utils.MyCustomDialog(mContext, R.layout.dialog_expired_account)

        dialog.show()

        val txtDialogTitle: TextView = dialog.findViewById(R.id.txtDialogTitle)
        txtDialogTitle.text = "Alert"

        val txtDialogMsg: TextView = dialog.findViewById(R.id.txtDialogMsg)
        txtDialogMsg.text = msg

        val btnCall: ElasticButton = dialog.findViewById(R.id.btnCallCustomerCare)
        btnCall.setOnClickListener(View.OnClickListener {
            // startActivity throws if no app handles ACTION_DIAL; the exception is only printed,
            // so the dialog stays open.
            try {
                val inCall = Intent(Intent.ACTION_DIAL)
                inCall.setData(Uri.parse("tel:5550100000"))
                mContext.startActivity(inCall)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        val lytClose: ElasticLayout = dialog.findViewById(R.id.lytCloseMsgFix)
        lytClose.setOnClickListener(View.OnClickListener { dialog.dismiss() })
    }
}
