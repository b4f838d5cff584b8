/*
 * Helpers that read and branch on NetworkResult and NetworkError without a when block at each call
 * site. The NetworkResult versions safe-cast to Failure and forward to the matching NetworkError
 * helper, so a Success always yields null, false or the fallback. The chaining functions rebuild
 * Failure under the new type and run their lambda only on Success, except recover, which runs it
 * only on Failure.
 */
package com.galnolio.core.network

// ========== 数据获取 ==========
/**
 * 获取成功数据，失败返回null
 */
fun <T> NetworkResult<T>.getOrNull(): T? {
    return (this as? NetworkResult.Success)?.data
}

// ========== 状态判断 ==========
/**
 * 是否是未授权错误（401/403）
 */
fun <T> NetworkResult<T>.isUnauthorized(): Boolean {
    // A Failure carrying a Business or Network error also gives false, because only HTTP 401 or
    // 403 counts.
    return (this as? NetworkResult.Failure)?.error?.isUnauthorized() ?: false
}

/**
 * 是否是服务器错误（5xx）
 */
fun <T> NetworkResult<T>.isServerError(): Boolean {
    return (this as? NetworkResult.Failure)?.error?.isServerError() ?: false
}

// ========== 错误详情 ==========
/**
 * 获取错误对象（如果失败）
 */
fun <T> NetworkResult<T>.errorOrNull(): NetworkError? {
    return (this as? NetworkResult.Failure)?.error
}

/**
 * 获取 HTTP 状态码（如果是 HTTP 错误）
 */
fun <T> NetworkResult<T>.httpCodeOrNull(): Int? {
    return (this as? NetworkResult.Failure)?.error?.httpCodeOrNull()
}

/**
 * 获取错误码文本（HTTP 错误或业务错误）
 */
fun <T> NetworkResult<T>.codeTextOrNull(): String? {
    return (this as? NetworkResult.Failure)?.error?.codeTextOrNull()
}

/**
 * 获取错误消息（如果失败）
 */
fun <T> NetworkResult<T>.messageOrNull(): String? {
    return (this as? NetworkResult.Failure)?.error?.messageOrNull()
}

/**
 * 获取用户友好的错误消息
 */
fun <T> NetworkResult<T>.toUserMessage(fallback: String = "请求失败，请稍后重试"): String {
    // The fallback is returned both for a Success and for a failure whose error has no message.
    return (this as? NetworkResult.Failure)?.error?.toUserMessage(fallback) ?: fallback
}

// ========== 错误对象 ==========
/**
 * 获取业务错误码（如果是业务错误）
 */
fun NetworkError.businessCodeOrNull(): String? {
    return (this as? NetworkError.Business)?.code
}

/**
 * 获取 HTTP 状态码（如果是 HTTP 错误）
 */
fun NetworkError.httpCodeOrNull(): Int? {
    return (this as? NetworkError.Http)?.code
}

/**
 * 获取错误码文本（HTTP 错误或业务错误）
 */
fun NetworkError.codeTextOrNull(): String? {
    // For example, Http 404 becomes "404", and a Business code is returned unchanged; Network,
    // Serialization and Unknown errors have no code and give null.
    return when (this) {
        is NetworkError.Http -> code.toString()
        is NetworkError.Business -> code
        else -> null
    }
}

/**
 * 是否是业务错误
 */
fun NetworkError.isBusinessError(): Boolean {
    return this is NetworkError.Business
}

/**
 * 是否是服务器错误（5xx）
 */
fun NetworkError.isServerError(): Boolean {
    // Any HTTP code of 500 or above counts, so 503 gives true and 404 gives false.
    return this is NetworkError.Http && code >= 500
}

/**
 * 是否是未授权错误（401/403）
 */
fun NetworkError.isUnauthorized(): Boolean {
    return this is NetworkError.Http && (code == 401 || code == 403)
}

/**
 * 获取错误消息
 */
fun NetworkError.messageOrNull(): String? {
    // The when has no else, so every NetworkError kind must be listed here; Serialization always
    // yields a string because of its default text, while Network and Unknown can yield null.
    return when (this) {
        is NetworkError.Http -> message
        is NetworkError.Business -> message
        is NetworkError.Network -> cause.localizedMessage
        is NetworkError.Serialization -> cause.localizedMessage ?: "数据解析失败"
        is NetworkError.Unknown -> cause?.localizedMessage
    }
}

/**
 * 获取用户友好的错误消息
 */
fun NetworkError.toUserMessage(fallback: String = "请求失败，请稍后重试"): String {
    return messageOrNull() ?: fallback
}

// ========== 链式操作 ==========
/**
 * 链式操作：下一步操作
 */
inline fun <T, R> NetworkResult<T>.flatMapSuccess(
    transform: (T) -> NetworkResult<R>
): NetworkResult<R> {
    // Failure is rebuilt rather than cast because its type parameter changes from T to R;
    // transform is skipped on failure and may itself return a Failure.
    return when (this) {
        is NetworkResult.Success -> transform(data)
        is NetworkResult.Failure -> NetworkResult.Failure(error)
    }
}

/**
 * 链式操作：转换成功数据
 */
inline fun <T, R> NetworkResult<T>.mapSuccess(
    transform: (T) -> R
): NetworkResult<R> {
    return when (this) {
        is NetworkResult.Success -> NetworkResult.Success(transform(data))
        is NetworkResult.Failure -> NetworkResult.Failure(error)
    }
}

/**
 * 错误恢复：失败时返回默认值
 */
inline fun <T> NetworkResult<T>.recover(transform: (NetworkError) -> T): NetworkResult<T> {
    // Every Failure becomes a Success, so the result never carries an error afterwards.
    return when (this) {
        is NetworkResult.Success -> this
        is NetworkResult.Failure -> NetworkResult.Success(transform(error))
    }
}


/**
 * 成功时回调
 */
inline fun <T> NetworkResult<T>.onSuccess(action: (T) -> Unit): NetworkResult<T> {
    // The receiver is returned unchanged, so onSuccess and onFailure can be chained on one result.
    if (this is NetworkResult.Success) action(data)
    return this
}

/**
 * 失败时回调
 */
inline fun <T> NetworkResult<T>.onFailure(action: (NetworkError) -> Unit): NetworkResult<T> {
    if (this is NetworkResult.Failure) action(error)
    return this
}
