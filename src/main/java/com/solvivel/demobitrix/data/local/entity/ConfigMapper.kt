/*
 * Copies a ConfigDto field by field into a new, unmanaged ConfigEntity tree. A null DTO section
 * leaves the matching entity field null.
 */
package com.solvivel.demobitrix.data.local.entity

import com.solvivel.demobitrix.data.remote.dto.ConfigDto
import io.realm.kotlin.ext.toRealmList

fun ConfigDto.toEntity() = ConfigEntity().also { config ->
    config.colors = colors?.let { dto ->
        ColorsEntity().apply {
            bottomMenu = dto.bottomMenu?.let {
                BottomMenuClassEntity().apply { font = it.font; activeFont = it.activeFont }
            }
        }
    }
    config.menu = menu?.let { dto ->
        MenuEntity().apply {
            // A missing button list becomes an empty RealmList, which keeps bottom non-null.
            bottom = dto.bottom.orEmpty().map {
                ButtonEntity().apply { name = it.name; icon = it.icon; type = it.type; url = it.url }
            }.toRealmList()
        }
    }
    config.urlParam = urlParam?.let { URLParamEntity().apply { mainappPwa = it.mainappPwa } }
}
