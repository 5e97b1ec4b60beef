/*
 * A FrameLayout that measures itself at the display's real full size, which includes areas such as
 * the system bars, while keeping the measure modes its parent asked for.
 */
package com.zentelin.assistivetouch.utils

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.AttributeSet
import android.view.WindowManager
import android.widget.FrameLayout

class FullscreenOverlayLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        wm.defaultDisplay.getRealSize(size);
        // For example, on a 1080x2400 display a parent's AT_MOST 1080x2200 becomes AT_MOST
        // 1080x2400.
        super.onMeasure(MeasureSpec.makeMeasureSpec(size.x, MeasureSpec.getMode(widthMeasureSpec)), MeasureSpec.makeMeasureSpec(size.y, MeasureSpec.getMode(heightMeasureSpec)));
    }
}
