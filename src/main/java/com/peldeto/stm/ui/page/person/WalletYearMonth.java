package com.peldeto.stm.ui.page.person;

/**
 * Immutable year-and-month pair with value equality: two instances are equal when both year and
 * month match, and the hash and text form come from the two ints.
 */
public final class WalletYearMonth {

    public final int year;
    public final int month;

    public WalletYearMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WalletYearMonth)) {
            return false;
        } else {
            WalletYearMonth that = (WalletYearMonth) other;
            if (this.year != that.year) {
                return false;
            } else {
                return this.month == that.month;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so year 1 and month 2 give 1*31+2 = 33. Large
        // years wrap around silently in int arithmetic.
        int yearHash = Integer.hashCode(this.year);
        return yearHash * 31 + Integer.hashCode(this.month);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Gives, for example, WalletYearMonth(year=1, month=2).
        builder.append("WalletYearMonth(year=").append(this.year).append(", month=").append(this.month).append(")");
        return builder.toString();
    }
}
