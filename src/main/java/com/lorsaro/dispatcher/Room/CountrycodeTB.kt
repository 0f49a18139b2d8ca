/*
 * Room entity for the countryRoom table, plus the seed data for it. populateData builds a fresh
 * list; each insertcountry call passes a name and its calling code through Utils.encrypt and
 * appends the resulting row. The stored values are therefore encrypt output, not the plain text
 * written here. CanDatabase's open callback inserts the returned list after clearing the table,
 * and the same list stays reachable through mDataCountry afterwards.
 */
package com.lorsaro.dispatcher.Room

import android.util.Log
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lorsaro.dispatcher.Utils.Utils
import java.io.Serializable

@Entity(tableName = "countryRoom")
class CountrycodeTB(
    @ColumnInfo(name = "country_name")
    var countryName: String,
    var code: String
) : Serializable {
    /**
     * Left at 0, sr is treated by Room as unset and gets the next id on insert, so every seeded
     * row receives a new key.
     */
    @PrimaryKey(autoGenerate = true)
    var sr = 0
    companion object {
        /**
         * Shared between populateData and insertcountry. It is reassigned on each populateData
         * call, so an earlier list is not emptied; it simply stops being filled.
         */
        var mDataCountry: ArrayList<CountrycodeTB>? = null
        @JvmStatic
        fun populateData(): ArrayList<CountrycodeTB> {
            // This must be set before any insertcountry call, because insertcountry appends
            // through this field.
            mDataCountry = java.util.ArrayList()
            // Entries are alphabetical by name. That is the insert order, and so the order in
            // which sr values are assigned.
            try {
                // Each call adds one row when it succeeds; there are 213 calls in all.
                insertcountry("Afghanistan", "93")
                insertcountry("Albania", "355")
                insertcountry("Algeria", "213")
                insertcountry("Andorra", "376")
                insertcountry("Angola", "244")
                insertcountry("Antarctica", "672")
                insertcountry("Argentina", "54")
                insertcountry("Armenia", "374")
                insertcountry("Aruba", "297")
                // Calling codes are not unique: 61 also appears for Christmas Island and Cocos
                // Islands, so a lookup by code can match several rows.
                insertcountry("Australia", "61")
                insertcountry("Austria", "43")
                insertcountry("Azerbaijan", "994")
                insertcountry("Bahrain", "973")
                insertcountry("Bangladesh", "880")
                insertcountry("Belarus", "375")
                insertcountry("Belgium", "32")
                insertcountry("Belize", "501")
                insertcountry("Benin", "229")
                insertcountry("Bhutan", "975")
                insertcountry("Bolivia", "591")
                insertcountry("Bosnia and Herzegovina", "387")
                insertcountry("Botswana", "267")
                insertcountry("Brazil", "55")
                insertcountry("British Indian Ocean Territory", "246")
                insertcountry("Brunei", "673")
                insertcountry("Bulgaria", "359")
                insertcountry("Burkina Faso", "226")
                insertcountry("Burundi", "257")
                insertcountry("Cambodia", "855")
                insertcountry("Cameroon", "237")
                insertcountry("Cape Verde", "238")
                insertcountry("Central African Republic", "236")
                insertcountry("Chad", "235")
                insertcountry("Chile", "56")
                insertcountry("China", "86")
                insertcountry("Christmas Island", "61")
                insertcountry("Cocos Islands", "61")
                insertcountry("Colombia", "57")
                insertcountry("Comoros", "269")
                insertcountry("Cook Islands", "682")
                insertcountry("Costa Rica", "506")
                insertcountry("Croatia", "385")
                insertcountry("Cuba", "53")
                // 599 is shared with Netherlands Antilles further down.
                insertcountry("Curacao", "599")
                insertcountry("Cyprus", "357")
                insertcountry("Czech Republic", "420")
                insertcountry("Democratic Republic of the Congo", "243")
                insertcountry("Denmark", "45")
                insertcountry("Djibouti", "253")
                insertcountry("East Timor", "670")
                insertcountry("Ecuador", "593")
                insertcountry("Egypt", "20")
                insertcountry("El Salvador", "503")
                insertcountry("Equatorial Guinea", "240")
                insertcountry("Eritrea", "291")
                insertcountry("Estonia", "372")
                insertcountry("Ethiopia", "251")
                insertcountry("Falkland Islands", "500")
                insertcountry("Faroe Islands", "298")
                insertcountry("Fiji", "679")
                insertcountry("Finland", "358")
                insertcountry("France", "33")
                insertcountry("French Polynesia", "689")
                insertcountry("Gabon", "241")
                insertcountry("Gambia", "220")
                insertcountry("Georgia", "995")
                insertcountry("Germany", "49")
                insertcountry("Ghana", "233")
                insertcountry("Gibraltar", "350")
                insertcountry("Greece", "30")
                insertcountry("Greenland", "299")
                insertcountry("Guatemala", "502")
                insertcountry("Guinea", "224")
                insertcountry("Guinea-Bissau", "245")
                insertcountry("Guyana", "592")
                insertcountry("Haiti", "509")
                insertcountry("Honduras", "504")
                insertcountry("Hong Kong", "852")
                insertcountry("Hungary", "36")
                insertcountry("Iceland", "354")
                insertcountry("India", "91")
                insertcountry("Indonesia", "62")
                insertcountry("Iran", "98")
                insertcountry("Iraq", "964")
                insertcountry("Ireland", "353")
                insertcountry("Israel", "972")
                insertcountry("Italy", "39")
                insertcountry("Ivory Coast", "225")
                insertcountry("Japan", "81")
                insertcountry("Jordan", "962")
                // Kazakhstan and Russia both use 7; apart from United States with 1, these are the
                // only single-digit codes.
                insertcountry("Kazakhstan", "7")
                insertcountry("Kenya", "254")
                insertcountry("Kiribati", "686")
                insertcountry("Kosovo", "383")
                insertcountry("Kuwait", "965")
                insertcountry("Kyrgyzstan", "996")
                insertcountry("Laos", "856")
                insertcountry("Latvia", "371")
                insertcountry("Lebanon", "961")
                insertcountry("Lesotho", "266")
                insertcountry("Liberia", "231")
                insertcountry("Libya", "218")
                insertcountry("Liechtenstein", "423")
                insertcountry("Lithuania", "370")
                insertcountry("Luxembourg", "352")
                insertcountry("Macao", "853")
                insertcountry("Macedonia", "389")
                insertcountry("Madagascar", "261")
                insertcountry("Malawi", "265")
                insertcountry("Malaysia", "60")
                insertcountry("Maldives", "960")
                insertcountry("Mali", "223")
                insertcountry("Malta", "356")
                insertcountry("Marshall Islands", "692")
                insertcountry("Mauritania", "222")
                insertcountry("Mauritius", "230")
                // 262 also belongs to Reunion.
                insertcountry("Mayotte", "262")
                insertcountry("Mexico", "52")
                insertcountry("Micronesia", "691")
                insertcountry("Moldova", "373")
                insertcountry("Monaco", "377")
                insertcountry("Mongolia", "976")
                insertcountry("Montenegro", "382")
                // 212 is shared with Western Sahara.
                insertcountry("Morocco", "212")
                insertcountry("Mozambique", "258")
                insertcountry("Myanmar", "95")
                insertcountry("Namibia", "264")
                insertcountry("Nauru", "674")
                insertcountry("Nepal", "977")
                insertcountry("Netherlands", "31")
                insertcountry("Netherlands Antilles", "599")
                insertcountry("New Caledonia", "687")
                // 64 appears again for Pitcairn.
                insertcountry("New Zealand", "64")
                insertcountry("Nicaragua", "505")
                insertcountry("Niger", "227")
                insertcountry("Nigeria", "234")
                insertcountry("Niue", "683")
                insertcountry("North Korea", "850")
                // 47 is also given to Svalbard and Jan Mayen.
                insertcountry("Norway", "47")
                insertcountry("Oman", "968")
                insertcountry("Pakistan", "92")
                insertcountry("Palau", "680")
                insertcountry("Palestine", "970")
                insertcountry("Panama", "507")
                insertcountry("Papua New Guinea", "675")
                insertcountry("Paraguay", "595")
                insertcountry("Peru", "51")
                insertcountry("Philippines", "63")
                insertcountry("Pitcairn", "64")
                insertcountry("Poland", "48")
                insertcountry("Portugal", "351")
                insertcountry("Qatar", "974")
                insertcountry("Republic of the Congo", "242")
                insertcountry("Reunion", "262")
                insertcountry("Romania", "40")
                insertcountry("Russia", "7")
                insertcountry("Rwanda", "250")
                // 590 is used again for Saint Martin.
                insertcountry("Saint Barthelemy", "590")
                insertcountry("Saint Helena", "290")
                insertcountry("Saint Martin", "590")
                insertcountry("Saint Pierre and Miquelon", "508")
                insertcountry("Samoa", "685")
                insertcountry("San Marino", "378")
                insertcountry("Sao Tome and Principe", "239")
                insertcountry("Saudi Arabia", "966")
                insertcountry("Senegal", "221")
                insertcountry("Serbia", "381")
                insertcountry("Seychelles", "248")
                insertcountry("Sierra Leone", "232")
                insertcountry("Singapore", "65")
                insertcountry("Slovakia", "421")
                insertcountry("Slovenia", "386")
                insertcountry("Solomon Islands", "677")
                insertcountry("Somalia", "252")
                insertcountry("South Africa", "27")
                insertcountry("South Korea", "82")
                insertcountry("South Sudan", "211")
                insertcountry("Spain", "34")
                insertcountry("Sri Lanka", "94")
                insertcountry("Sudan", "249")
                insertcountry("Suriname", "597")
                insertcountry("Svalbard and Jan Mayen", "47")
                insertcountry("Swaziland", "268")
                insertcountry("Sweden", "46")
                insertcountry("Switzerland", "41")
                insertcountry("Syria", "963")
                insertcountry("Taiwan", "886")
                insertcountry("Tajikistan", "992")
                insertcountry("Tanzania", "255")
                insertcountry("Thailand", "66")
                insertcountry("Togo", "228")
                insertcountry("Tokelau", "690")
                insertcountry("Tonga", "676")
                insertcountry("Tunisia", "216")
                insertcountry("Turkey", "90")
                insertcountry("Turkmenistan", "993")
                insertcountry("Tuvalu", "688")
                insertcountry("Uganda", "256")
                insertcountry("Ukraine", "380")
                insertcountry("United Arab Emirates", "971")
                insertcountry("United Kingdom", "44")
                insertcountry("United States", "1")
                insertcountry("Uruguay", "598")
                insertcountry("Uzbekistan", "998")
                insertcountry("Vanuatu", "678")
                insertcountry("Vatican", "379")
                insertcountry("Venezuela", "58")
                insertcountry("Vietnam", "84")
                insertcountry("Wallis and Futuna", "681")
                insertcountry("Western Sahara", "212")
                insertcountry("Yemen", "967")
                insertcountry("Zambia", "260")
                insertcountry("Zimbabwe", "263")
                // This is reached even if some entries failed, because insertcountry catches its
                // own exceptions, so the log does not mean every row was added.
                Log.d("Fill", "Fill")
            }catch (ex:Exception){
                // This block only sees exceptions thrown outside insertcountry's own try; the list
                // built so far is still returned.
                Log.d("CheckCount", "CheckCount: $ex")
            }
            // This returns the same list object the field points to, so changes made through
            // either reference show in both.
            return mDataCountry!!
        }

        /**
         * Appends one transformed row to mDataCountry. A null argument or an unset list throws
         * inside the try, is printed and skipped, so one bad entry never stops the rest of
         * populateData.
         */
        fun insertcountry(
            country: String?,
            code: String?
        ) {
            try {
                // Both name and code are stored as Utils.encrypt output, not as the plain strings
                // passed in.
                val countryName = Utils.encrypt(country!!)
                val countryCode = Utils.encrypt(code!!)
                val countryTB = CountrycodeTB(countryName, countryCode)
                // The row is added only after both encrypt calls succeed, so a failure in either
                // leaves no half-built entry.
                mDataCountry!!.add(countryTB)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

}
