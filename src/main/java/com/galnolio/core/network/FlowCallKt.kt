package com.galnolio.core.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

/**
 * 示例:(超级好用)
 * viewModel.publishPost()
 *     .onSuccess {
 *         refreshFinish()
 *         ...
 *     }
 *     .onFailure {
 *         refreshFinish()
 *         ...
 *     }
 */
fun <T> Flow<NetworkResult<T>>.onSuccess(action: (data: T) -> Unit): Flow<NetworkResult<T>> {
    // map is lazy: action runs only when the flow is collected, once per element, and re-runs on
    // each new collection.
    return this.map { result ->
        if (result is NetworkResult.Success) {
            // An exception thrown by action ends the flow, and the result is not passed
            // downstream.
            action(result.data)
        }
        result
    }
}

/**
 * 示例:(超级好用)
 * viewModel.publishPost()
 *     .onSuccess {
 *         refreshFinish()
 *         ...
 *     }
 *     .onFailure {
 *         refreshFinish()
 *         ...
 *     }
 */
fun <T> Flow<NetworkResult<T>>.onFailure(action: (error: NetworkError) -> Unit): Flow<NetworkResult<T>> {
    // Flow 不会关心 Success 的状态
    return this.map { result ->
        if (result is NetworkResult.Failure) {
            action(result.error)
        }
        // 重要：必须把原始 result 原封不动地传给下游
        // 这样下游如果还想处理 Failure，就能拿到东西，而不是 null
        result
    }
}

/**
 * 示例:(超级好用)
 * 例子场景：：只需要结果，剥取 NetworkResult 外壳
 *
 * viewModel.observePost()
 *     .onlySuccess()
 *     .collect { post ->
 *         binding.tvTitle.text = post.title
 *         binding.tvContent.text = post.content
 *     }
 */
fun <T> Flow<NetworkResult<T>>.onlySuccess(): Flow<T> {
    // Failures are dropped without a trace, so a flow of only failures completes with no values.
    return this.transform { result -> // transform 允许你发射 0 个或多个元素，非常灵活
        if (result is NetworkResult.Success) {
            emit(result.data)
        }
        // 如果是 Failure，不调用 emit，这个元素就消失了
    }
}

/**
 * 示例:(超级好用)
 * 例子场景：只需要错误， 剥取 NetworkResult 外壳
 *
 * viewModel.observePost()
 *     .onlyFailure()
 *     .collect { error ->   // 这里的 error 已经是 NetworkError，不是 NetworkResult
 *         when (error) {
 *             is NetworkError.NetworkException.Error -> showNetworkDialog()
 *             is NetworkError.BizException -> showToast(error.message.orEmpty())
 *             else -> showToast("其他错误")
 *         }
 *     }
 */
fun <T> Flow<NetworkResult<T>>.onlyFailure(): Flow<NetworkError> {
    // Success values are discarded, so collectors here cannot tell success from no result.
    return this.transform { result -> // transform 允许你发射 0 个或多个元素，非常灵活
        if (result is NetworkResult.Failure) {
            emit(result.error)
        }
        // 如果是 Success，不调用 emit，这个元素就消失了
    }
}

/**
 * 示例:(超级好用)
 *
 * 网络请求发生错误时，将其转换为一个自定义对象
 * 例：拦截"业务已处理"
 * viewModel.refreshBalance()
 *   .recover {
 *     if (it !is NetworkError.BizException) {
 *            // 也可以考虑在这里处理错误，比如将错误信息传递给UI
 *      }
 *     Unit  // 返回值会被包装成 NetworkResult.Success
 *   }
 *   .onSuccess {
 *     ...
 *   }
 */
fun <T> Flow<NetworkResult<T>>.recover(transform: (NetworkError) -> T): Flow<NetworkResult<T>> {
    // Every Failure becomes a Success here, so onFailure or onlyFailure placed after recover never
    // fire; place them before it to still see errors.
    return this.map { result ->
        when (result) {
            is NetworkResult.Success -> result // 成功就原样传递
            is NetworkResult.Failure -> NetworkResult.Success(transform(result.error))
        }
    }
}
