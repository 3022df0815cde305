/*
 * Holds the shared CONFIG fixture and two helpers that parse JSON with Gson into a ConfigDto or,
 * through toEntity, into a ConfigEntity. The test checks that snake_case and nested keys land in
 * the right DTO fields.
 */
package com.solvivel.demobitrix.data

import com.google.gson.Gson
import com.solvivel.demobitrix.data.local.entity.toEntity
import com.solvivel.demobitrix.data.remote.dto.ConfigDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The second button has no icon and the third is a tel: link; the activity test depends on these
 * three buttons and on the localhost:8443 host.
 */
const val CONFIG = """{"web_host": "localhost:8443", "urlParam": {"mainapp_pwa": "Y"},
  "colors": {"bottom_menu": {"font": "#0000FF", "active_font": "#FF0000"}},
  "menu": {"bottom": [{"name": "Home", "icon": "h.png", "type": "link", "url": "https://localhost:8443/"},
    {"name": "Shop", "type": "link", "url": "https://localhost:8443/shop"},
    {"name": "Call", "type": "phone", "url": "tel:123"}]}}"""

fun configDto(json: String = CONFIG): ConfigDto = Gson().fromJson(json, ConfigDto::class.java)

fun configEntity(json: String = CONFIG) = configDto(json).toEntity()

class ConfigDtoTest {
    @Test
    fun readsConfigJson() {
        val dto = configDto()
        assertEquals("localhost:8443", dto.webHost)
        assertEquals("Y", dto.urlParam!!.mainappPwa)
        assertEquals("#FF0000", dto.colors!!.bottomMenu!!.activeFont)
        assertEquals("phone", dto.menu!!.bottom!![2].type)
        // An empty urlParam object still gives a non-null DTO, whose mainappPwa is null.
        assertNull(configDto("""{"urlParam": {}}""").urlParam!!.mainappPwa)
    }
}
