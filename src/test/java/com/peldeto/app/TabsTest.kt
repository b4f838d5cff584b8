/*
 * Logs in a fresh phone number per test and checks one tab against what the backend seeds for a
 * new user: the name, a 1000.00 wallet, the catalogue and an open shop.
 */
package com.peldeto.app

import org.junit.Test

/** Each tab shows what the backend holds for a new user. */
class TabsTest : AppTest() {

    @Test
    fun meTabShowsTheUserAndTheWallet() {
        login("13800000011")
        tap("我的")
        assertShows("用户0011")
        assertShows("1000.00")
    }

    @Test
    fun gameLibraryTabShowsTheCatalogueProducts() {
        login("13800000012")
        tap("游戏库")
        assertShows("艾尔登法环")
    }

    @Test
    fun storeTabShowsTheUsersShop() {
        login("13800000013")
        tap("店铺")
        assertShows("用户0013的店铺")
        assertShows("营业中")
    }
}
