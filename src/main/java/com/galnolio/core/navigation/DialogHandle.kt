/*
 * Lets a caller close the dialog it opened earlier.
 */
package com.galnolio.core.navigation

interface DialogHandle {
    fun close()
}
