/*
 * Mutable holder: a legacy external storage flag (false by default) and nullable meta-data.
 */
package appinfo

/** The manifest's <application>. */
class ManifestApplication {
    var requestLegacyExternalStorage: Boolean = false
    var metaData: List<Any?>? = null
}
