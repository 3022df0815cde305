/*
 * Realm-stored, serializable holder for one nullable string parameter.
 */
package com.solvivel.demobitrix.data.local.entity

import io.realm.kotlin.types.RealmObject
import java.io.Serializable

open class URLParamEntity: Serializable, RealmObject {
    var mainappPwa:String? = null
}
