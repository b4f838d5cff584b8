/*
 * Walks a compiled AndroidManifest.xml once with a single XmlResourceParser and fills a
 * ParsedManifest. The package name, uses-permission entries, queries, the application element and
 * its meta-data, activities, services and receivers are collected. parseManifest dispatches on
 * each start tag. The component parsers and parseIntentFilter advance that same shared parser
 * until their own end tag, so nested tags are consumed there and the outer loop resumes after the
 * component. parseMetaData only reads the attributes of the current tag and never advances the
 * parser.
 */
package app.permission.parse

import android.content.Context
import android.content.res.XmlResourceParser

import appinfo.ManifestApplication

import components.ActivityEntry
import components.IntentFilterData
import components.ManifestPermission
import components.MetaDataEntry
import components.ServiceEntry

import java.io.IOException

import manifest.ParsedManifest

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import receivers.ReceiverEntry

import strings.StringCompare

/** Reads the permissions, components and meta-data of an AndroidManifest.xml (AppUtils' parser). */
object ManifestParser {
    /** The default of integer attributes. */
    private const val DEFAULT_VALUE = 0

    /**
     * Opens the manifest from the context's assets for resId and closes it when done, even on
     * exceptions. The package name is "" when absent. A meta-data element reaching the outer loop
     * is only kept if an application element has already been parsed.
     */
    @JvmStatic
    @Throws(IOException::class, XmlPullParserException::class)
    fun parseManifest(act: Context, resId: Int): ParsedManifest {
        val parsed = ParsedManifest()

        val parser = act.assets.openXmlResourceParser(resId, "AndroidManifest.xml")

        parser.use { parser ->
            while (true) {
                // The first event seen is START_DOCUMENT. The current event is examined before
                // next() is called, so no tag is skipped.
                if (parser.eventType == XmlPullParser.START_TAG) {
                    val tag = parser.name
                    // manifest root
                    if (StringCompare.isEqual("manifest", tag)) {
                        parsed.packageName =
                            parser.getAttributeValue(null, "package") ?: ""
                    }

                    if (StringCompare.isEqual("uses-sdk", tag)) {
                        parser.getAttributeIntValue(
                            "http://schemas.android.com/apk/res/android",
                            "minSdkVersion",
                            DEFAULT_VALUE
                        )
                    }
                    // All three permission tag spellings produce the same ManifestPermission
                    // entry.
                    if (StringCompare.isEqual("uses-permission", tag) || StringCompare.isEqual(
                            "uses-permission-sdk-23", tag
                        ) || StringCompare.isEqual("uses-permission-sdk-m", tag)
                    ) {
                        val p = ManifestPermission()
                        p.maxSdkVersion = Int.MAX_VALUE
                        p.name = parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "name"
                        )
                        // A permission without maxSdkVersion gets Int.MAX_VALUE, which means it
                        // has no upper API limit.
                        p.maxSdkVersion = parser.getAttributeIntValue(
                            "http://schemas.android.com/apk/res/android",
                            "maxSdkVersion", Int.MAX_VALUE
                        )
                        parser.getAttributeIntValue(
                            "http://schemas.android.com/apk/res/android",
                            "usesPermissionFlags", DEFAULT_VALUE
                        )

                        (parsed.permissions as ArrayList<Any?>).add(p)
                    }
                    // Adds the queries element's own package attribute, or "" when it has none, so
                    // one entry is added per queries element.
                    if (StringCompare.isEqual("queries", tag)) (parsed.queries as ArrayList<Any?>).add(
                        parser.getAttributeValue(
                            null,
                            "package"
                        ) ?: ""
                    )
                    if (StringCompare.isEqual("application", tag)) {
                        val app = ManifestApplication()
                        parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android",
                            "name"
                        )
                        // requestLegacyExternalStorage is false when the attribute is missing.
                        app.requestLegacyExternalStorage = parser.getAttributeBooleanValue(
                            "http://schemas.android.com/apk/res/android",
                            "requestLegacyExternalStorage", false
                        )

                        // A second application element would replace the first, together with its
                        // meta-data list.
                        parsed.application = app
                    }
                    // activity and activity-alias are both parsed as ActivityEntry, and their
                    // nested intent filters and meta-data never reach this loop.
                    if (StringCompare.isEqual("activity", tag) || StringCompare.isEqual("activity-alias", tag)) {
                        (parsed.activities as ArrayList<Any?>).add(parseActivity(parser))
                    }
                    if (StringCompare.isEqual("service", tag)) {
                        (parsed.services as ArrayList<Any?>).add(parseService(parser))
                    }
                    if (StringCompare.isEqual("receiver", tag)) {
                        (parsed.receivers as ArrayList<Any?>).add(parseReceiver(parser))
                    }
                    // Only meta-data outside components arrives here, because the component
                    // parsers consume their own. The list is created lazily.
                    if (StringCompare.isEqual("meta-data", tag)) {
                        val app = parsed.application as ManifestApplication?
                        app?.let {
                            if (it.metaData == null) it.metaData = ArrayList<Any?>()
                            (it.metaData as ArrayList<Any?>).add(parseMetaData(parser))
                        }
                    }
                }
                // Move on until we have reached the end of the document
                if (parser.next() == XmlPullParser.END_DOCUMENT) {
                    break
                }
            }
        }

        return parsed
    }

    /**
     * Called with the parser on the activity start tag. It reads events until an end tag named
     * activity or activity-alias. The lists stay null when the activity has no intent filters or
     * meta-data.
     */
    @JvmStatic
    @Throws(IOException::class, XmlPullParserException::class)
    fun parseActivity(parser: XmlResourceParser): ActivityEntry {
        val act = ActivityEntry()

        parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name")
        parser.getAttributeBooleanValue(
            "http://schemas.android.com/apk/res/android",
            "supportsPictureInPicture", false
        )


        while (true) {
            val type = parser.next()
            val tag = parser.name
            if (type == XmlPullParser.END_TAG && (StringCompare.isEqual("activity", tag) || StringCompare.isEqual("activity-alias", tag))) break

            if (type == XmlPullParser.START_TAG && StringCompare.isEqual("intent-filter", tag)) {
                if (act.intentFilters == null) {
                    act.intentFilters = ArrayList<Any?>()
                }
                (act.intentFilters as ArrayList<Any?>).add(parseIntentFilter(parser))
            } else if (type == XmlPullParser.START_TAG && StringCompare.isEqual("meta-data", tag)) {
                if (act.metaData == null) act.metaData = ArrayList<Any?>()
                (act.metaData as ArrayList<Any?>).add(parseMetaData(parser))
            }
        }

        return act
    }

    /**
     * Same walk as parseActivity, but it stops at the receiver end tag.
     */
    @JvmStatic
    @Throws(IOException::class, XmlPullParserException::class)
    fun parseReceiver(parser: XmlResourceParser): ReceiverEntry {
        val rec = ReceiverEntry()
        parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name")
        parser.getAttributeValue(
            "http://schemas.android.com/apk/res/android",
            "permission"
        )


        while (true) {
            val type = parser.next()
            val tag = parser.name
            if (type == XmlPullParser.END_TAG && StringCompare.isEqual("receiver", tag)) break

            if (type == XmlPullParser.START_TAG && StringCompare.isEqual("intent-filter", tag)) {
                if (rec.intentFilters == null) rec.intentFilters = ArrayList<Any?>()

                (rec.intentFilters as ArrayList<Any?>).add(parseIntentFilter(parser))
            } else if (type == XmlPullParser.START_TAG && StringCompare.isEqual("meta-data", tag)) {
                if (rec.metaData == null) rec.metaData = ArrayList<Any?>()
                (rec.metaData as ArrayList<Any?>).add(parseMetaData(parser))
            }
        }

        return rec
    }

    @JvmStatic
    @Throws(IOException::class, XmlPullParserException::class)
    fun parseService(parser: XmlResourceParser): ServiceEntry {
        // The name is "" when missing, while permission may stay null.
        val svc = ServiceEntry()
        svc.name = ""
        svc.name = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name")
            ?: ""
        svc.permission = parser.getAttributeValue(
            "http://schemas.android.com/apk/res/android",
            "permission"
        )

        // The intent filter and meta-data lists are created on first use, so a service without
        // them keeps null lists.
        while (true) {
            val type = parser.next()
            val tag = parser.name
            if (type == XmlPullParser.END_TAG && StringCompare.isEqual("service", tag)) break

            if (type == XmlPullParser.START_TAG && StringCompare.isEqual("intent-filter", tag)) {
                if (svc.intentFilters == null) svc.intentFilters = ArrayList()
                svc.intentFilters!!.add(parseIntentFilter(parser))
            } else if (type == XmlPullParser.START_TAG && StringCompare.isEqual("meta-data", tag)) {
                if (svc.metaData == null) svc.metaData = ArrayList()
                svc.metaData!!.add(parseMetaData(parser))
            }
        }

        return svc
    }

    @JvmStatic
    @Throws(IOException::class, XmlPullParserException::class)
    fun parseIntentFilter(parser: XmlResourceParser): IntentFilterData {
        val f = IntentFilterData()
        while (true) {
            val type = parser.next()
            val tag = parser.name
            if (type == XmlPullParser.END_TAG && StringCompare.isEqual("intent-filter", tag)) break

            if (type == XmlPullParser.START_TAG) {
                if (StringCompare.isEqual("action", tag)) f.actions.add(
                    parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "name"
                    )
                )
                if (StringCompare.isEqual("category", tag)) f.categories.add(
                    parser.getAttributeValue(
                        "http://schemas.android.com/apk/res/android",
                        "name"
                    )
                )
            }
        }
        return f
    }

    @JvmStatic
    fun parseMetaData(parser: XmlResourceParser): MetaDataEntry {
        val m = MetaDataEntry()

        m.name = ""
        m.name =
            parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name")

        m.value =
            parser.getAttributeValue("http://schemas.android.com/apk/res/android", "value")
        m.resource = parser.getAttributeResourceValue(
            "http://schemas.android.com/apk/res/android",
            "resource",
            DEFAULT_VALUE
        )
        return m
    }

}
