package com.peldeto.app

import com.galnolio.core.navigation.Navigator3
import org.junit.Test

class StoreTest : AppTest() {

    @Test
    fun debugPublish() {
        login("13811000001")
        tap("店铺")
        verifyRealName("13811000001")
        publish("AK-47 | 红线", "88.5")
        println("STACK1 " + stack())
        tap("完成")
        waitFor(1000)
        println("STACK2 " + stack())
        println("SCREEN2 " + screen())
        AppHost.shot(rule, "/tmp/i11-f.png")
    }

    private fun stack(): Any? = Navigator3::class.java.getDeclaredField("backStack").let { it.isAccessible = true; it.get(Navigator3).toString() }

    /** Sell entry -> real-name gate -> verification with a valid ID number. */
    private fun verifyRealName(phone: String) {
        tap("发布")
        tap("出售饰品")
        assertShows("发布售卖信息需要先完成实名认证")
        tap("去实名")
        type("姓名", "张三")
        type("身份证号", "11010519491231002X")
        type("手机号", phone)
        tap("提交认证")
        tap("确认提交")
        waitFor(1500)
    }

    private fun publish(item: String, price: String) {
        tap("发布")
        tap("出售饰品")
        assertShows(item)
        tap(item)
        assertShows("确认上架")
        type("请输入价格", price)
        type("#-1", "steam-" + price)
        tap("确认上架")
        assertShows("支付成功")
    }
}
