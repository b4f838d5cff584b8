package components

/** A manifest <uses-permission>. */
class ManifestPermission {
    var name: String? = null
    var maxSdkVersion: Int = Int.MAX_VALUE
}

/** A manifest <activity> or <activity-alias>. */
class ActivityEntry {
    var intentFilters: List<Any?>? = null
    var metaData: List<Any?>? = null
}

/** A manifest <service>. */
class ServiceEntry {
    var name: String = ""
    var permission: String? = null
    var intentFilters: MutableList<IntentFilterData>? = null
    var metaData: MutableList<MetaDataEntry>? = null
}

/** An <intent-filter>'s actions and categories. */
class IntentFilterData {
    val actions: MutableList<String?> = ArrayList()
    val categories: MutableList<String?> = ArrayList()
}

/** A <meta-data> element. */
class MetaDataEntry {
    var name: String? = null
    var value: String? = null
    var resource: Int = 0
}
