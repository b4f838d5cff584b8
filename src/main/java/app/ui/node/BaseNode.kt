package app.ui.node

import androidx.compose.runtime.V0_2

import app.compose.wrapper.NodeCallback
import app.input.NodeTarget

/**
 * 基础节点抽象类
 */
abstract class BaseNode(val offsetX: Int = 0, val offsetY: Int = 0) {
    /**
     * 创建内容
     *
     * 子类可以重写此方法，默认返回 null
     */
    open fun createContent(
        scope: NodeTarget,
    ): androidx.compose.runtime.a_2? = null

    /**
     * 执行节点
     *
     * @param scope 节点目标
     * @param composable 组合对象
     * @param state 节点状态
     * @param callback 回调
     * @param layout 帧信息提供者
     */
    abstract fun render(
        scope: NodeTarget,
        composable: androidx.compose.runtime.c_2,
        state: V0_2,
        callback: NodeCallback,
        layout: FrameProvider
    )

    /**
     * 返回节点类的简单名称，取不到时返回空字符串
     */
    override fun toString(): String {
        // Kotlin gives a null simple name for anonymous classes. The fallback keeps toString
        // non-null, so such nodes print as an empty string.
        return this::class.simpleName ?: ""
    }
}
