/*
 * Holds a request's URL, method, headers and extras as a value with structural equality; toString
 * and hashCode treat the body as always absent, so two requests are equal exactly when those four
 * fields are equal.
 */
package coil3.network

class NetworkRequest(
    val url: String,
    val method: String,
    val headers: n_2,
    val extras: coil3.j,
) {

    override fun toString(): String {
        return "NetworkRequest(" +
            "url=$url, " +
            "method=$method, " +
            "headers=$headers, " +
            "body=null, " +
            "extras=$extras" +
            ")"
    }

    /** @suppress */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkRequest) return false
        if (url != other.url) return false
        if (method != other.method) return false
        if (headers != other.headers) return false
        if (extras != other.extras) return false
        return true
    }

    /** @suppress */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + headers.hashCode()
        // The body is always null and contributes nothing.
        result = 31 * result
        // The bare multiply by 31 above keeps a null body's zero term in place between headers and
        // extras.
        result = 31 * result + extras.hashCode()
        return result
    }
}
