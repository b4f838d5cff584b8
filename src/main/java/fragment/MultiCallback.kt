/*
 * One class serves three unrelated callbacks, and each reads the four untyped constructor slots as
 * different types. As a ResultCallback it forwards permission results, with the activity,
 * requested list, interceptor and a nested callback, to PermissionInterceptor.onRequestResult. As
 * a SpecComputer it builds one SpecRequest per format of a track group and flags which formats fit
 * a size limit. As a cancellation listener it stops a fragment view animation and completes its
 * special effect. Each method casts on entry, so only the slots used by the interface actually
 * called need to hold the matching types.
 */
package fragment

import android.app.Activity
import android.graphics.Point
import android.util.Log
import androidx.core.os.CancellationSignal
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Util
import com.google.common.collect.ImmutableList
import com.galnolio.core.utils.permission.PermissionInterceptor
import permission.ResultCallback

class MultiCallback(
    val owner: Any?,
    val sources: Any?,
    val interceptor: Any?,
    val maxSize: Any?
) :
    ResultCallback, CancellationSignal.OnCancelListener, SpecComputer {


    override fun onResult(permissions: List<String>, grantedResults: List<Int>) {
        PermissionInterceptor.onRequestResult(
            owner as Activity,
            sources as List<String>,
            interceptor as PermissionInterceptor?,
            maxSize as ResultCallback?,
            permissions,
            grantedResults
        )
    }

    override fun computeSpecs(index: Int, list: TrackGroup, sizes: IntArray): ImmutableList<SpecRequest> {
        val config = owner as SizeConfig
        val s2 = sources as String
        val pans = interceptor as IntArray
        val p2 = maxSize as Point?

        val group = pans[index]
        // When no Point is given, the limit falls back to the config's maximum width and height.
        val width = p2?.x ?: config.maxWidth
        val height = p2?.y ?: config.maxHeight
        val isRelaxed = config.keepRatio
        // Smallest pixel count among the sizes that still cover the bounds
        var area = Int.MAX_VALUE
        // If either bound is unlimited, area stays at Int.MAX_VALUE and every format is later
        // marked suitable.
        if (width != Int.MAX_VALUE && height != Int.MAX_VALUE) {
            for (i in 0 until list.length) {
                val size = list.getFormat(i)
                val w = size.width
                val h = size.height
                if (w <= 0 || h <= 0) continue
                val bw: Int
                val bh: Int
                // With keepRatio set, bounds whose orientation differs from the format's are
                // swapped, so a portrait format is compared with portrait bounds.
                if (isRelaxed && (w > h) != (width > height)) {
                    bw = height
                    bh = width
                } else {
                    bw = width
                    bh = height
                }
                // Cross-multiplying finds the limiting side when the bounds are scaled to the
                // format's aspect. For a 1920x1080 format within 1280x720, areaA = 1920*720 =
                // 1382400 and areaB = 1080*1280 = 1382400; they are equal, so bounds = (1280,
                // ceil(1382400/1920) = 720).
                val areaA = w * bh
                val areaB = h * bw
                val bounds = if (areaA >= areaB) {
                    Point(bw, Util.ceilDivide(areaB, w))
                } else {
                    Point(Util.ceilDivide(areaA, h), bh)
                }
                val currentArea = w * h
                // The 0.98 factor accepts formats up to 2% smaller than the fitted bounds. With
                // the 1920x1080 example, 1920 >= 1254 and 1080 >= 705, so its area of 2073600
                // becomes a candidate.
                if (w >= (bounds.x * 0.98f).toInt() && h >= (bounds.y * 0.98f).toInt() && currentArea < area) {
                    area = currentArea
                }
            }
        }

        val builder = ImmutableList.builder<SpecRequest>()
        for (i in 0 until list.length) {
            val size = list.getFormat(i)
            // An unknown dimension (-1) yields area -1, which counts as suitable only when no
            // limit was found.
            val currentArea = if (size.width == -1 || size.height == -1) -1 else (size.width * size.height)

            // A format is suitable when no covering format was found, or when its pixel count does
            // not exceed the smallest covering one.
            val suitable = area == Int.MAX_VALUE || (currentArea != -1 && currentArea <= area)

            builder.add(
                SpecRequest(
                    index,
                    list,
                    i,
                    config,
                    sizes[i],
                    s2,
                    group,
                    suitable
                )
            );
        }
        return builder.build()
    }

    override fun onCancel() {
        val v = owner as android.view.View
        val o = sources as DefaultSpecialEffectsController
        val c = interceptor as DefaultSpecialEffectsController.AnimationInfo
        val b0 = maxSize as SpecialEffectsController.Operation
        // The animation is cleared and the container's view transition is ended before the special
        // effect is marked complete; the message is logged only when verbose FragmentManager
        // logging is enabled.
        v.clearAnimation()
        o.container.endViewTransition(v)
        c.completeSpecialEffect()
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v(
                "FragmentManager",
                "Animation from operation $b0 has been cancelled."
            )
        }
    }
}
