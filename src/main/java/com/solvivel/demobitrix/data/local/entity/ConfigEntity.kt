/*
 * Realm model for the cached config. ConfigEntity is the root and holds optional colours, a menu
 * and a urlParam object; the bottom menu is a RealmList of ButtonEntity rows. ConfigMapper builds
 * this tree from the DTOs, and MainActivity stores one tree and reads it back. Each field is
 * nullable with a null default, or an empty list, so every class can be created with no arguments
 * as Realm needs.
 */
package com.solvivel.demobitrix.data.local.entity

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

open class ConfigEntity: Serializable, RealmObject {
    var colors: ColorsEntity? = null
    var menu: MenuEntity? = null
    var urlParam: URLParamEntity? = null
}

open class ColorsEntity: Serializable, RealmObject {
    var bottomMenu: BottomMenuClassEntity? = null
}

open class BottomMenuClassEntity: Serializable, RealmObject {
    var font: String? = null
    var activeFont: String? = null
}

open class MenuEntity: Serializable, RealmObject {
    /**
     * The list is never null, so readers can map over it directly; an absent menu section leaves
     * menu null instead.
     */
    var bottom: RealmList<ButtonEntity> = realmListOf()
}

open class ButtonEntity: Serializable, RealmObject {
    var name: String? = null
    var icon: String? = null
    var type: String? = null
    var url: String? = null
}

open class BannerButtonEntity: Serializable, RealmObject
open class BarcodeEntity: Serializable, RealmObject
open class BottomMenuEntity: Serializable, RealmObject
open class EventBannerEntity: Serializable, RealmObject
open class HeaderMenuEntity: Serializable, RealmObject
open class IconsEntity: Serializable, RealmObject
open class OfflineIndividualPageEntity: Serializable, RealmObject
open class OfflinePageEntity: Serializable, RealmObject
