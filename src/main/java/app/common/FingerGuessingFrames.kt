/*
 * Turns the finger_guessing_frames array resource into an IntArray of resource ids, kept in array
 * order.
 */
package app.common

import com.symero.SymeRoApplication
import games.money.free.rewards.lucky.dice.R

object FingerGuessingFrames {

    // 读取 finger_guessing_frames 中每一帧的资源 id
    fun loadFrameIds(): IntArray {
        val resources = SymeRoApplication.instance.resources
        val typedArray = resources.obtainTypedArray(R.array.finger_guessing_frames)
        val length = typedArray.length()
        val ids = IntArray(length)
        for (i in 0 until length) {
            // Entries without a resource id come back as 0.
            val id = typedArray.getResourceId(i, 0)
            ids[i] = id
        }
        // The typed array must be recycled once reading is done.
        typedArray.recycle()
        return ids
    }
}
