package com.peldeto.stm.ui.page.person

import androidx.compose.runtime.Composable
import com.galnolio.core.navigation.LocalDialogHandle
import com.peldeto.stm.ui.page.common.MessageDialog

/** 「好友代码获取」说明弹窗内容（见 [PersonActionHandler] 2） */
val cachedLambda3: @Composable () -> Unit = {
    val dialogHandle = LocalDialogHandle.current
    MessageDialog(
        "好友代码获取",
        "1、使用加速软件加速Steam\n2、点击页面中间用户名\n3、点击好友\n4、点击添加好友\n5、获取Steam好友代码",
        { dialogHandle?.close() },
    )
}

/** 「SteamID获取」说明弹窗内容（见 [PersonActionHandler] 3） */
val TitleLambda: @Composable () -> Unit = {
    val dialogHandle = LocalDialogHandle.current
    MessageDialog(
        "SteamID获取",
        "1、使用加速软件加速Steam\n2、点击页面中间用户名\n3、点击账户明细\n4、获取Steam ID",
        { dialogHandle?.close() },
    )
}
