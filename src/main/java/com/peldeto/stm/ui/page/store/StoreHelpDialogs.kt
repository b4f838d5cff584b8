package com.peldeto.stm.ui.page.store

import androidx.compose.runtime.Composable
import com.galnolio.core.navigation.LocalDialogHandle
import com.peldeto.stm.ui.page.common.MessageDialog

/** 「保证金说明」弹窗内容 */
val composableLambda3: @Composable () -> Unit = {
    val dialogHandle = LocalDialogHandle.current
    MessageDialog("保证金说明", "这里是保证金收取说明文案", { dialogHandle?.close() })
}

/** 「好友代码获取」弹窗内容 */
val composableLambda4: @Composable () -> Unit = {
    val dialogHandle = LocalDialogHandle.current
    MessageDialog(
        "好友代码获取",
        "1、使用加速软件加速Steam\n2、点击页面中间用户名\n3、点击好友\n4、点击添加好友\n5、获取Steam好友代码",
        { dialogHandle?.close() },
    )
}
