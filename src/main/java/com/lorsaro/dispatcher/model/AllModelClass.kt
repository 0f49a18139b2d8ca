/*
 * Groups simple holders with mutable properties in one object; the Header and ContentItem
 * subclasses inherit ListItem's name and id.
 */
package com.lorsaro.dispatcher.model

object AllModelClass {

    class ChooseAccount(var name: String, var gmail: String, var status: String)


    open class ListItem {
        open var name: String? = null
        var id: Int = 0
    }


    class Header : ListItem() {
        var header: String? = null
    }

    class ContentItem : ListItem() {
        /**
         * Overriding name gives ContentItem its own backing field in place of the one declared in
         * ListItem.
         */
        override var name: String? = null
        var rollnumber: String? = null
    }



    class AddNotesItem(var title: String)



    class LabelModel(var name:String,var isChecked:Boolean)


    class ColorModel(var name:String,var colorCode:String)


}
