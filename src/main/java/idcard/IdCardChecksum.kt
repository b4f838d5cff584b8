package idcard

/**
 * 身份证号校验位（GB 11643）：前 17 位按 [weights] 加权求和，和对 11 取余后在 [checkChars] 中取第 18 位。
 */
object IdCardChecksum {
    val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    val checkChars = charArrayOf('1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2')
}
