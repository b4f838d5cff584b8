/*
 * Holds the immutable login screen state, which reducers replace by copy instead of mutating.
 */
package com.peldeto.stm.viewmodel.login

/**
 * 登录界面UI状态
 */
data class LoginUiState(
    val isLoading: Boolean,
    val timeCount: Int,
    val isVerificationCodeSending: Boolean,
    val rememberAccount: Boolean = false,
    val loginAccount: String,
    val linkPolicy:String
){
    /**
     * Prints all six properties, loginAccount and linkPolicy included, in the same form a data
     * class would generate by default.
     */
    override fun toString(): String {
        return "LoginUiState(isLoading=$isLoading, timeCount=$timeCount, isVerificationCodeSending=$isVerificationCodeSending, rememberAccount=$rememberAccount, loginAccount=$loginAccount, linkPolicy=$linkPolicy)"
    }
}
