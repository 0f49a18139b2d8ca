/*
 * Lists a lead's key contacts, passed in as the serializable "mData" extra. Tapping a row opens a
 * dialog offering WhatsApp, SMS, email and phone actions for that contact. `onCreate` must assign
 * `mData` before `setList` runs, because the adapter and its click callback both read it.
 */
package com.lorsaro.dispatcher.Views.Activities

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorsaro.dispatcher.Adapter.KeyContactListAdapter
import com.lorsaro.dispatcher.ApiClient.ApiResponseModels
import com.lorsaro.dispatcher.R
import com.lorsaro.dispatcher.Utils.Utils
import com.lorsaro.dispatcher.Views.Base.BaseActivity
import com.skydoves.elasticviews.ElasticLayout

import java.util.ArrayList

class KeyContactListActivity : BaseActivity() {

    lateinit var  adapter:KeyContactListAdapter
    lateinit var mData : ArrayList<ApiResponseModels.LeadLocationReponse.Response.ObjContactLst>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_key_contact_list)

        findViewById<ImageView>(R.id.upButton).setOnClickListener {
            finish()
        }
        // Unchecked cast. A missing extra yields null, and casting that to this non-null type
        // throws.
        mData = intent.getSerializableExtra("mData") as ArrayList<ApiResponseModels.LeadLocationReponse.Response.ObjContactLst>

        setList()
    }

    private fun setList() {
        findViewById<RecyclerView>(R.id.contactList).layoutManager = LinearLayoutManager(this)
        // The callback's Int is used as an index into `mData`, so it must be a valid position
        // within the list.
        adapter = KeyContactListAdapter(mData) {
            dialogTransporter(mData[it])
        }
        findViewById<RecyclerView>(R.id.contactList).adapter = adapter
    }

    private fun dialogTransporter(model: ApiResponseModels.LeadLocationReponse.Response.ObjContactLst) {

        // Shown before its views are wired, so the layout is already inflated when they are looked
        // up.
        val mDialog = Utils.MyCustomDialog(this, R.layout.dialog_transporter)
        mDialog.show()
        mDialog.findViewById<ImageView>(R.id.imgclose).setOnClickListener { mDialog.dismiss() }
        mDialog.findViewById<TextView>(R.id.txtname).setText(model.personName)
        // The title is fixed, whatever the contact's role.
        mDialog.findViewById<TextView>(R.id.txttile).setText("Transporter")
        mDialog.findViewById<ElasticLayout>(R.id.lytWhatsup).setOnClickListener{
            try
            {
                // The MAIN action set here is replaced by ACTION_SEND two lines below. The
                // explicit component and package are what route the intent to the WhatsApp
                // conversation screen.
                val sendIntent = Intent("android.intent.action.MAIN")
                sendIntent.component = ComponentName("com.whatsapp", "com.whatsapp.Conversation")
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_TEXT, "")
                if(model.mobileCountry.length>0)
                    sendIntent.putExtra("jid", model.mobileCountry+model.mobile+"@s.whatsapp.net")
                else
                    sendIntent.putExtra("jid", model.mobile+"@s.whatsapp.net")

                sendIntent.setPackage("com.whatsapp")
                // If WhatsApp is absent, this throws. The empty catch below swallows the error, so
                // the tap simply does nothing.
                startActivity(sendIntent)
            }
            catch (e:Exception)
            {

            }
        }
        mDialog.findViewById<ElasticLayout>(R.id.lytMessage).setOnClickListener{

            // The sms: URI opens a messaging app with the mobile number filled in.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", model.mobile, null)));
        }
        mDialog.findViewById<ElasticLayout>(R.id.lytMail).setOnClickListener{

            // Contacts with an empty email address ignore the tap.
            if(model.emailID.length>0)
                intentForMail(model.emailID)
        }
        mDialog.findViewById<ElasticLayout>(R.id.lytCall).setOnClickListener{
            try
            {
                // ACTION_DIAL only pre-fills the dialer. The user still has to place the call, so
                // no call permission is needed.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + model.mobile)
                startActivity(intent)
            }
            catch (e:Exception)
            {

            }

        }
    }

    private fun intentForMail(emailid: String) {

        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",emailid, null));
        // The subject and body are fixed placeholder texts. The chooser is always shown, even when
        // only one mail app can handle the intent.
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
        intent.putExtra(Intent.EXTRA_TEXT, "Body");
        startActivity(Intent.createChooser(intent, "Send email..."));
    }
}
