package hero

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 英雄静态资源注册表：扫描 assets/hero 下的图片，生成 文件名(小写) -> asset 路径 的映射表。
 */
class HeroAssetRegistry(private val context: Context) {

    private val _heroAssetMap = MutableStateFlow<Map<String, String>>(emptyMap())
    val heroAssetMap: StateFlow<Map<String, String>> = _heroAssetMap.asStateFlow()

    /** 读取 assets 目录并发布映射表；每个文件同时登记带扩展名和不带扩展名的键。 */
    fun initialize() {
        val files = context.assets.list(ASSET_DIR).orEmpty()
        val map = HashMap<String, String>()
        for (file in files) {
            val path = "file:///android_asset/$ASSET_DIR/$file"
            val key = file.lowercase()
            map[key] = path
            // putIfAbsent keeps the first file listed for a bare name. With a.png then a.jpg, the
            // key a maps to the PNG, while both full names keep their own entries.
            map.putIfAbsent(key.substringBeforeLast('.'), path)
        }
        _heroAssetMap.value = map
    }

    private companion object {
        const val ASSET_DIR = "hero"
    }
}
