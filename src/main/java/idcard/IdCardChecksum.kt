package idcard

/**
 * Check-digit tables of the 18-digit resident ID number: the weights of the first 17 digits, and
 * the check character for each weighted sum modulo 11.
 */
object IdCardChecksum {
    val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    val checkChars = charArrayOf('1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2')
}
