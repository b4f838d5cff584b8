/*
 * Holds the manifest fields the permission code reads; RuntimePermission.onRequest matches entries
 * in permissions by name and maxSdkVersion.
 */
package manifest

import appinfo.ManifestApplication
import components.ActivityEntry
import components.ManifestPermission
import components.ServiceEntry
import receivers.ReceiverEntry

/** What the permission checks read from AndroidManifest.xml. */
class ParsedManifest {
    var packageName: String = ""
    /**
     * These are typed as read-only lists over ArrayList instances, so readers through this class
     * cannot change them.
     */
    val permissions: List<ManifestPermission> = ArrayList()
    val queries: List<String> = ArrayList()
    var application: ManifestApplication? = null
    val activities: List<ActivityEntry> = ArrayList()
    val services: List<ServiceEntry> = ArrayList()
    val receivers: List<ReceiverEntry> = ArrayList()
}
