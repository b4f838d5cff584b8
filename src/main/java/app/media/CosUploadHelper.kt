package app.media

import com.google.gson.JsonParser
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Uploads a local image to the backend's upload endpoint and gives back its URL.
 */
object CosUploadHelper {
    private val client = OkHttpClient()

    /**
     * POSTs the file's raw bytes to `<baseUrl>upload` and reads the URL from the envelope's
     * `data`. [type] names the kind of image (1 avatar/feedback, 2 delivery voucher); the upload
     * endpoint stores every kind alike. On any failure [onFailure] runs and "" is returned.
     */
    suspend fun uploadImage(path: String, type: Int, onFailure: () -> Unit): String {
        val url = withContext(Dispatchers.IO) {
            runCatching {
                val file = File(path)
                // "app.baseUrl" is com.peldeto.app.BASE_URL_SETTING, with DependencyFactory's default
                val baseUrl = System.getProperty("app.baseUrl", "http://203.0.113.10:15962/")!!
                val request = Request.Builder()
                    .url(baseUrl + "upload")
                    .header("X-File-Name", file.name)
                    .post(file.asRequestBody())
                    .build()
                client.newCall(request).execute().use { response ->
                    val body = JsonParser.parseString(response.body!!.string()).asJsonObject
                    body.get("data")?.takeIf { response.isSuccessful && !it.isJsonNull }?.asString
                }
            }.getOrNull()
        }
        if (url.isNullOrEmpty()) {
            onFailure()
            return ""
        }
        return url
    }
}
