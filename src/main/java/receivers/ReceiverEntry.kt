package receivers

/** A manifest <receiver>. */
class ReceiverEntry {
    var intentFilters: List<Any?>? = null
    var metaData: List<Any?>? = null
}
