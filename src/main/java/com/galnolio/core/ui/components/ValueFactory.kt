/*
 * Chooses one value or action by an integer id fixed at construction, so a single class can stand
 * in for many different zero-argument functions. Each invoke runs the chosen branch again, so
 * branches that construct objects build new ones on every call, and only id is kept between calls.
 * The action branches and the fallback return Unit.
 */
package com.galnolio.core.ui.components

import androidx.compose.foundation.lazy.B_2
import androidx.compose.foundation.lazy.grid.z_2
import androidx.compose.runtime.j
import androidx.compose.runtime.o0
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.ui.components.coordinator.createCoordinatorState
import com.galnolio.core.ui.theme.defaultThemeColors
import com.galnolio.core.ui.theme.defaultThemeShapes
import com.galnolio.core.ui.theme.defaultThemeSpacing
import com.galnolio.core.ui.theme.defaultThemeTypography
import com.galnolio.core.ui.theme.practicalExampleOnClick
import com.galnolio.core.ui.theme.practicalExampleOnDismiss
import com.galnolio.core.ui.theme.practicalExampleState
import com.galnolio.core.ui.theme.themeUsageExampleOnClick
import com.galnolio.core.ui.theme.themeUsageExampleOnToggle
import com.galnolio.core.ui.theme.themeUsageGuideOnClick
import com.galnolio.core.utils.JsonUtils
import com.peldeto.stm.data.model.CategoryVo
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.ui.page.common.defaultCategory

/**
 * Zero-argument factory; [id] selects the value that [invoke] produces.
 */
class ValueFactory(@JvmField val id: Int) : () -> Any {
    override fun invoke(): Any {
        // Because of the else branch, every Int, including negative ones, maps to some result of
        // type Any.
        return when (id) {
            0 -> initialRefreshState()
            1 -> initialRefreshOffset()
            2 -> initialRefreshing()
            3 -> initialRefreshIndicator()
            4 -> createCoordinatorState()
            5 -> practicalExampleOnClick()
            6 -> practicalExampleOnDismiss()
            7 -> themeUsageExampleOnClick()
            8 -> themeUsageExampleOnToggle()
            9 -> themeUsageGuideOnClick()
            10 -> practicalExampleState()
            11 -> defaultThemeColors()
            12 -> defaultThemeTypography()
            13 -> defaultThemeShapes()
            14 -> defaultThemeSpacing()
            15 -> JsonUtils.createJson()
            16 -> j.o("ALL")
            17 -> j.o(false)
            // A new FilterState is constructed on each invoke, so ids 18 and 22 never pass a
            // shared instance.
            18 -> j.o(FilterState())
            19 -> j.o(false)
            20 -> {
                // Ids 20 and 21 run the same pop. The explicit Unit makes the result Unit whatever
                // pop returns.
                Navigator3.pop()
                Unit
            }
            21 -> {
                Navigator3.pop()
                Unit
            }
            22 -> j.o(FilterState())
            23 -> B_2(0, 0)
            24 -> B_2(0, 0)
            25 -> z_2(0, 0)
            26 -> o0(5)
            27 -> j.o(false)
            28 -> j.o(false)
            else -> {
                // Any id outside 0 to 28 reaches this branch, which reads defaultCategory and
                // returns Unit.
                val category: CategoryVo = defaultCategory
                Unit
            }
        }
    }
}
