/*
 * Orders Comparable values naturally when mode is 0 and in reverse for any other mode. reversed()
 * returns the opposite shared companion instance, and non-Comparable arguments throw
 * ClassCastException.
 */
package app.util.order

import java.util.Comparator

class ComparableOrder(val mode: Int): Comparator<Any>{
    override fun compare(a: Any, b: Any): Int{
        return when(mode){
            FORWARD -> (a as Comparable<Any>).compareTo(b)
            else -> (b as Comparable<Any>).compareTo(a)
        }
    }
    /**
     * Any mode other than 0, not only REVERSE, maps to naturalOrder.
     */
    override fun reversed(): Comparator<Any>{
        return when(mode){
            FORWARD -> reverseOrder
            else -> naturalOrder
        }
    }

    companion object{
        @JvmField
        val naturalOrder: ComparableOrder= ComparableOrder(FORWARD)
        @JvmField
        val reverseOrder:ComparableOrder= ComparableOrder(REVERSE)

        private const val FORWARD: Int =0
        private const val REVERSE: Int =1
    }
}
