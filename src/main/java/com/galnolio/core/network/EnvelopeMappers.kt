/*
 * Turns ApiEnvelope responses into NetworkResult values, with a success predicate choosing the
 * branch and most variants also requiring non-null data. On each failure branch, a non-null error
 * message is pushed to GlobalUiBus before a Business failure carrying the envelope's error code
 * and message is returned. The UI side effect therefore happens at mapping time and repeats if the
 * same envelope is mapped twice.
 */
package com.galnolio.core.network

import com.galnolio.core.navigation.GlobalUiBus

/**
 * Only an explicit true counts; false and null both fail.
 */
fun defaultSuccessPredicate(success: Boolean?): Boolean = success == true

/** 解析包含 data 的通用包裹（自动通过 GlobalUiBus 弹错） */
fun <T> ApiEnvelope<T>.toResult(
    isSuccesss: (Boolean?) -> Boolean = ::defaultSuccessPredicate
): NetworkResult<T> =
    if (isSuccesss(isSuccess) && data != null) {
        NetworkResult.Success(data)
    } else {
        // Also reached when the flag is true but data is null. With no error object nothing is
        // shown, and the Business failure has null code and message.
        error?.message?.let { GlobalUiBus.showError(it) }
        NetworkResult.Failure(
            NetworkError.Business(
                code = this.error?.code,
                message = this.error?.message
            )
        )
    }

/** The same mapping for callers that pass the envelope as an argument. */
fun <T> toResult(envelope: ApiEnvelope<T>): NetworkResult<T> = envelope.toResult()

/** 仅需要 data，有结果或无结果都视为成功（data 可为 null） */
fun <T> ApiEnvelope<T>.toOptionalResult(
    isSuccesss: (Boolean?) -> Boolean = ::defaultSuccessPredicate
): NetworkResult<T?> =
    if (isSuccesss(isSuccess)) {
        // Unlike toResult, null data is still success, so callers can get Success(null).
        NetworkResult.Success(data)
    } else {
        error?.message?.let { GlobalUiBus.showError(it) }
        NetworkResult.Failure(
            NetworkError.Business(
                code = this.error?.code,
                message = this.error?.message
            )
        )
    }

/** 只关心是否成功，不返回 data */
fun ApiEnvelope<*>.toUnitResult(
    isSuccesss: (Boolean?) -> Boolean = ::defaultSuccessPredicate
): NetworkResult<Unit> =
    if (isSuccesss(isSuccess)) {
        // The payload is ignored; only the predicate decides.
        NetworkResult.Success(Unit)
    } else {
        error?.message?.let { GlobalUiBus.showError(it) }
        NetworkResult.Failure(
            NetworkError.Business(
                code = this.error?.code,
                message = this.error?.message
            )
        )
    }

/** 专门用于 list：把外层包含 "content" 的信封解析为 NetworkResult.Success(List<T>) */
fun <T> ApiEnvelope<PageEnvelope<T>>.toRecordsResult(
    isSuccess: (Boolean?) -> Boolean = ::defaultSuccessPredicate
): NetworkResult<List<T>> =
    if (isSuccess(this.isSuccess) && data != null) {
        // Only data.content is passed on, so the page wrapper itself is dropped.
        NetworkResult.Success(data.content)
    } else {
        this.error?.message?.let { GlobalUiBus.showError(it) }
        NetworkResult.Failure(
            NetworkError.Business(
                code = this.error?.code,
                message = this.error?.message
            )
        )
    }
fun <T> ApiEnvelope<PageEnvelope<T>>.toPageResult(
    isSuccess: (Boolean?) -> Boolean = ::defaultSuccessPredicate
): NetworkResult<PageEnvelope<T>> =
    if (isSuccess(this.isSuccess) && data != null) {
        // Keeps the whole PageEnvelope rather than only its content.
        NetworkResult.Success(data)
    } else {
        this.error?.message?.let { GlobalUiBus.showError(it) }
        NetworkResult.Failure(
            NetworkError.Business(
                code = this.error?.code,
                message = this.error?.message
            )
        )
    }
private inline fun <I, O> ApiEnvelope<I>.toMappedResult(
    crossinline mapper: (I) -> O,
    crossinline predicate: (Boolean?) -> Boolean = ::defaultSuccessPredicate
): NetworkResult<O> =
    if (predicate(isSuccess) && data != null) {
        NetworkResult.Success(mapper(data))
    } else {
        this.error?.message?.let { GlobalUiBus.showError(it) }
        NetworkResult.Failure(
            NetworkError.Business(
                code = this.error?.code,
                message = this.error?.message
            )
        )
    }
