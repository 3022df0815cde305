/*
 * Starts MainActivity twice against a local HTTPS server. The first start is served CONFIG, and
 * the test checks that the config is cached in Realm, shown in the menu, and that taps open the
 * buttons' urls. The second start is served a 500, and the test checks that the cached colours
 * still appear. A certificate for localhost is written to a temporary PKCS12 trust store that is
 * made the JVM default, so the app's client accepts the server. The Realm file is deleted first so
 * the cache starts empty.
 */
package app

import android.app.Activity
import android.content.Intent.ACTION_VIEW as VIEW
import android.graphics.Color.BLUE
import android.graphics.Color.RED
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di.AppModule
import com.solvivel.demobitrix.data.CONFIG
import com.solvivel.demobitrix.data.configDto
import com.solvivel.demobitrix.data.local.entity.ConfigEntity
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.query
import java.io.File
import java.security.KeyStore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ui.bottommenu.textColors
import ui.bottommenu.waitUntil

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The RecyclerView is the only child of the content root. menu() waits until all three CONFIG
     * buttons are bound as rows.
     */
    private fun Activity.menu() = (findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as RecyclerView)
        .also { waitUntil { it.childCount == 3 } }

    @Test
    fun startCachesServedConfigInRealmShowsItWhenFetchFailsAndOpensTappedUrls() {
        // On other architectures the test is skipped, not failed.
        assumeTrue(System.getProperty("os.arch") == "amd64")
        val cert = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
        val store = File.createTempFile("trust", ".p12")
        KeyStore.getInstance("PKCS12").apply {
            load(null)
            setCertificateEntry("localhost", cert.certificate)
            store(store.outputStream(), "secret".toCharArray())
        }
        // These properties act only if they are set before the JVM creates its default SSL
        // context, so they come before any connection is made.
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "secret")
        val server = MockWebServer()
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false)
        server.enqueue(MockResponse().setBody(CONFIG))
        // The second queued response is the one the second activity start receives.
        server.enqueue(MockResponse().setResponseCode(500))
        // The fixed port matches the localhost:8443 URLs in CONFIG.
        server.start(8443)
        Realm.deleteRealm(AppModule.provideRealmConfiguration())

        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        val menu = first.get().menu()
        assertEquals("/", server.takeRequest().path)
        // Only the first button gets active_font (RED); the other two get font (BLUE).
        assertEquals(listOf(RED, BLUE, BLUE), menu.textColors())
        menu.getChildAt(1).performClick()
        waitUntil { menu.textColors() == listOf(BLUE, RED, BLUE) }
        // Call is a tel: link, and tapping it leaves the highlight on Shop, as the next assertion
        // checks after idling.
        menu.getChildAt(2).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(BLUE, RED, BLUE), menu.textColors())
        // nextStartedActivity returns the latest start first, so the Call intent comes before the
        // Shop intent.
        val opened = shadowOf(first.get()).run { listOf(nextStartedActivity, nextStartedActivity) }
        assertEquals(listOf("$VIEW tel:123", "$VIEW https://localhost:8443/shop"), opened.map { "${it.action} ${it.dataString}" })
        first.destroy()
        // The write has finished by now, because menu() waited for rows that are bound only after
        // the write and the read-back.
        val realm = AppModule.provideRealm(AppModule.provideRealmConfiguration())
        // single() also checks that deleteAll left exactly one stored config.
        val stored = realm.query<ConfigEntity>().find().single()
        assertEquals("Y", stored.urlParam!!.mainappPwa)
        // The DTO and entity types differ, so each button's four fields are compared as plain
        // lists.
        assertEquals(configDto().menu!!.bottom!!.map { listOf(it.name, it.icon, it.type, it.url) },
            stored.menu!!.bottom.map { listOf(it.name, it.icon, it.type, it.url) })
        realm.close()

        // Served 500: the colours and buttons come from the cache.
        assertEquals(listOf(RED, BLUE, BLUE), Robolectric.buildActivity(MainActivity::class.java).setup().get().menu().textColors())
        server.shutdown()
    }
}
