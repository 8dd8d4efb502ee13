/*
 * Returns the current display width in pixels from the context's resources.
 */
package app.common

import android.content.Context

object ScreenUtils
{
    fun getScreenWidth(context: Context): Int
    {
        return context.resources.displayMetrics.widthPixels
    }
}
