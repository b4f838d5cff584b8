package tasks

import com.galnolio.core.navigation.Navigator3
import routes.LoginRoute

/** 交给主线程执行的任务，[kind] 选择动作 */
class UiThreadTask(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // 登录失效：清空返回栈，回到登录页
            2 -> Navigator3.resetToWithFade(LoginRoute)
        }
    }
}
