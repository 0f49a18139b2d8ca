/*
 * Declares an empty screen that inherits all its behaviour from BaseActivity.
 */
package com.lorsaro.dispatcher.Views.Activities.DriverModule

import com.lorsaro.dispatcher.Views.Base.BaseActivity

class DriverDetailsActivity : BaseActivity() {
}
