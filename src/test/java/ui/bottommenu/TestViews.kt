/*
 * waitUntil polls a condition up to 200 times, each round advancing the main looper and sleeping
 * 50 ms so background threads progress, then asserts it. textColors reads each row's btnText
 * colour.
 */
package ui.bottommenu

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvivel.gbcvet.R
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

fun waitUntil(done: () -> Boolean) {
    repeat(200) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }
    assertTrue(done())
}

fun RecyclerView.textColors() =
    (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.btnText)!!.currentTextColor }
