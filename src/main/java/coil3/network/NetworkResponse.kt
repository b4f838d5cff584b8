/*
 * Carries a response's status code, request and response timestamps, headers, optional body and an
 * untyped delegate as a value object. Equality compares all six fields, and hashCode folds them in
 * the same order with the 31 multiplier, using 0 for a null body or delegate so equal responses
 * hash alike.
 */
package coil3.network

class NetworkResponse(
    val code: Int,
    val requestMillis: Long,
    val responseMillis: Long,
    val headers: n_2,
    val body: SourceResponseBody?,
    val delegate: Any?,
) {

    /** @suppress */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkResponse) return false
        if (code != other.code) return false
        if (requestMillis != other.requestMillis) return false
        if (responseMillis != other.responseMillis) return false
        if (headers != other.headers) return false
        // Body equality goes through SourceResponseBody.equals, which compares the wrapped
        // sources, so distinct wrappers over one source still match.
        if (body != other.body) return false
        if (delegate != other.delegate) return false
        return true
    }

    /** @suppress */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + requestMillis.hashCode()
        result = 31 * result + responseMillis.hashCode()
        result = 31 * result + headers.hashCode()
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (delegate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NetworkResponse(" +
            "code=$code, " +
            "requestMillis=$requestMillis, " +
            "responseMillis=$responseMillis, " +
            "headers=$headers, " +
            "body=$body, " +
            "delegate=$delegate" +
            ")"
    }
}
