package com.lorsaro.dispatcher.ApiClient

/**
 * Groups response models as nested classes, referenced as
 * ApiResponseModels.UnloadingPackagingMatrialModel. Amounts and quantities are held as String,
 * except inQty and closingBalance, which are Int, so the rest need parsing before arithmetic.
 * Every property is a var used by the data-class equals and hashCode, so changing an instance used
 * as a map key or set entry breaks lookup.
 */
object ApiResponseModels {

/**
     * Data model class for representing Unloading Packaging Material records.
     */
    data class UnloadingPackagingMatrialModel(
        /** Code of the packaging item */
        var itemCode: String,

        /** Group/category name of the item */
        var itemGroupName: String,

        /** Maximum Retail Price of the item */
        var mrp: String,

        /** Opening quantity */
        var openingQty: String,

        /** Quantity */
        var qty: String,

        /** Sales price of the item */
        var salePrice: String,

        var itemTbSr: String,

        /** Net amount */
        var netAmt: String,

        /** Total bill amount */
        var billAmount: String,

        /** Net rate per unit */
        var netRate: String,

        /** Pack size of the item */
        var packSize: String,

        /** Product identifier */
        var productId: String,

        /** Short description/narration */
        var shortNarration: String,

        /** Stock keeping unit number */
        var skuNo: String,

        /** Unit of measurement */
        var unit: String,

        /** Item unit */
        var itemUnit: String,

        /** Unit of measure (UOM) */
        var uom: String,

        /** Quantity in UOM */
        var uomQty: String,

        /** Full name of the item */
        var itemName: String,

        var groupTBSr: String,

        /** HSN/SAC code for tax classification */
        var hsnsac: String,

        /** Tax amount */
        var ttTaxAmt: String,

        /** Tax percentage */
        var ttTaxPer: String,

        /** Inward quantity */
        var inQty: Int,

        /** Closing balance */
        var closingBalance: Int,

        )
}
