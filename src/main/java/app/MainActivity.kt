/*
 * Shows a horizontal bottom menu pinned to the bottom of the screen, and opens a tapped button's
 * url with an ACTION_VIEW intent. A background thread then fetches the config, replaces the Realm
 * cache with it when the fetch succeeds, and reads back whatever config is cached, whether new or
 * old. The cached config reaches the adapter only through runOnUiThread, so the adapter is created
 * and touched on the main thread alone.
 */
package app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.AppModule
import com.solvivel.demobitrix.data.local.entity.ButtonEntity
import com.solvivel.demobitrix.data.local.entity.ConfigEntity
import com.solvivel.demobitrix.data.local.entity.toEntity
import io.realm.kotlin.ext.query
import kotlin.concurrent.thread
import ui.bottommenu.BottomMenuAdapter

class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api = AppModule.provideApi(applicationContext, AppModule.provideHttpClient())
        val home = AppModule.homeUrl(this)

        val adapter = BottomMenuAdapter()
        adapter.setListener(object : BottomMenuAdapter.OnButtonClickListener {
            override fun onButtonClick(button: ButtonEntity) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(button.url)))
            }
        })
        val menu = RecyclerView(this)
        menu.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        menu.adapter = adapter
        setContentView(menu, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM))

        // The network call and the Realm reads and writes block, so they run here rather than on
        // the main thread.
        thread {
            val realm = AppModule.provideRealm(AppModule.provideRealmConfiguration())
            // Any failure lands in runCatching and skips the write, leaving the old cache in
            // place. A 500 response has a null body, so the !! throws, and so does a network or
            // mapping error.
            runCatching { api.getConfig().execute().body()!!.toEntity() }.onSuccess { config ->
                realm.writeBlocking {
                    // Deleting everything before the copy keeps at most one ConfigEntity, so
                    // first() below always reads the newest stored config.
                    deleteAll()
                    copyToRealm(config)
                }
            }
            realm.query<ConfigEntity>().first().find()?.let {
                // The unmanaged copy stays readable on the UI thread after realm.close() below
                // invalidates the managed object.
                val config = realm.copyFromRealm(it)
                // When the fetch failed and nothing was cached, let is skipped and the menu stays
                // empty.
                runOnUiThread { adapter.applyConfig(config, home) }
            }
            realm.close()
        }
    }
}
