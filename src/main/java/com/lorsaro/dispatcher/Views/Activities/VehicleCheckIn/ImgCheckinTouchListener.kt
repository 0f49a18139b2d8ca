package com.lorsaro.dispatcher.Views.Activities.VehicleCheckIn

import android.app.Activity
import android.view.MotionEvent
import android.view.View

/** Press feedback for the check-in image of the given screen: dimmed while touched. */
class ImgCheckinTouchListener(activity: Activity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.alpha = 0.6f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        return true
    }
}
