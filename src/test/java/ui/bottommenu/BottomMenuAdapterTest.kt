/*
 * Tests BottomMenuAdapter in a Robolectric activity. show() sets a no-op listener, a horizontal
 * RecyclerView and a config parsed from JSON, then waits until every item has a bound row. The
 * tests cover default colours, moving the highlight by tap and by URL, icon tinting, and icon
 * loading through Coil from a local server.
 */
package ui.bottommenu

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.drawable.CrossfadeDrawable
import com.solvivel.demobitrix.data.CONFIG
import com.solvivel.demobitrix.data.configEntity
import com.solvivel.demobitrix.data.local.entity.ButtonEntity
import com.solvivel.gbcvet.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomMenuAdapterTest {
    private val adapter = BottomMenuAdapter()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val menu = RecyclerView(activity)

    private fun show(json: String, selectedUrl: String?) {
        adapter.setListener(object : BottomMenuAdapter.OnButtonClickListener {
            override fun onButtonClick(button: ButtonEntity) {}
        })
        menu.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        menu.adapter = adapter
        activity.setContentView(menu)
        adapter.applyConfig(configEntity(json), selectedUrl)
        // Rows are bound during layout passes on the main looper, which waitUntil keeps advancing.
        waitUntil { menu.childCount == adapter.itemCount }
    }

    private fun icon(i: Int) = menu.getChildAt(i).findViewById<ImageView>(R.id.btnIcon)!!

    @Test
    fun defaultColoursAndTapHighlightsEveryButtonWithThatName() {
        // With no colours in the JSON, the selected text is WHITE and the rest BLACK. Passing "b"
        // selects the button whose url is b.
        show("""{"menu": {"bottom": [{"name": "A", "url": "a"}, {"name": "B", "url": "b"}, {"name": "A"}]}}""", "b")
        assertEquals(listOf(Color.BLACK, Color.WHITE, Color.BLACK), menu.textColors())
        // Tapping the first A also highlights the third button, also named A, even though it has
        // no url.
        menu.getChildAt(0).performClick()
        waitUntil { menu.textColors() == listOf(Color.WHITE, Color.BLACK, Color.WHITE) }
    }

    @Test
    fun selectByUrlMovesHighlight() {
        show(CONFIG, "https://localhost:8443/")
        adapter.selectByUrl("https://localhost:8443/shop")
        waitUntil { menu.textColors() == listOf(Color.BLUE, Color.RED, Color.BLUE) }
        // Only the selected icon gets a RED SRC_ATOP colour filter; unselected icons keep none.
        assertEquals(listOf(null, PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP)), (0..1).map { icon(it).colorFilter })
    }

    @Test
    fun svgIconLoadsThroughCoilOtherErrorsToWhite() {
        val server = MockWebServer()
        // Only /i.svg gets a 200. Every other path gets a 404 with the same body.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse()
                .setResponseCode(if (request.path == "/i.svg") 200 else 404)
                .setBody("""<svg xmlns="http://www.w3.org/2000/svg" width="8" height="8"/>""")
        }
        val url = server.url("/i")
        // The svg icon must end up decoded into a bitmap behind Coil's crossfade, and the failing
        // png must show a white GradientDrawable.
        show("""{"menu": {"bottom": [{"icon": "$url.svg"}, {"icon": "$url.png"}]}}""", null)
        waitUntil {
            (icon(0).drawable as? CrossfadeDrawable)?.end is BitmapDrawable &&
                (icon(1).drawable as? GradientDrawable)?.color?.defaultColor == Color.WHITE
        }
        server.shutdown()
    }
}
