/*
 * One process-wide shared flow of strings that emitters and collectors reach through the
 * singleton.
 */
package app.media

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 跨页面事件：微信授权登录返回的 code，由 WXEntryActivity 发出、登录页收集
 */
object SharedEvents {
    /**
     * With no replay, a value emitted while nothing collects is lost; the single extra slot lets
     * tryEmit succeed without suspending while a collector is busy.
     */
    val authCodeFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)
}
