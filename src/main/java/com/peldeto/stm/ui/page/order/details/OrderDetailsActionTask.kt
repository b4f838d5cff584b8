/*
 * Runs one of several unrelated actions picked by kind, casting payload to the type that action
 * expects, so a payload of the wrong type throws ClassCastException when invoked. Most kinds run a
 * side effect and return Unit: a click handler, a view-model start, a navigation or an HTTP/2
 * ping. The others return a value. Kind 6 returns a Boolean from reflection checks, kinds 8 and 9
 * return an iterator, kind 10 returns the payload itself, and kind 11 returns a list of pairs
 * built from classpath resources. Any kind outside 0 to 11 flips a ToggleState by passing the
 * negation of enabled to onChanged.
 */
package com.peldeto.stm.ui.page.order.details

import com.galnolio.core.navigation.Navigator3
import com.peldeto.stm.data.model.CDKeyProductItem
import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.viewmodel.splash.SplashViewModel
import app.function.Lambda0
import http2.ErrorCode
import http2.Http2Connection
import loader.LoaderHolder
import okio.internal.b_2
import okio.internal.g_2
import routes.JewelryBuyDetailsRoute
import route.JewelryHolder
import routes.JewelryDetailRoute
import routes.SearchRoute
import routes.CDKeyItemHolder
import toggle.ToggleState
import util.PathUtil
import java.io.File
import java.io.IOException
import java.lang.reflect.Modifier
import java.net.URI

/** Shared no-argument callback; [kind] selects the action performed on [payload]. */
class OrderDetailsActionTask(val payload: Any?, val kind: Int) : Lambda0 {
    /**
     * Every branch returns explicitly, so the value of the when itself is never used, and
     * side-effect kinds give back Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            // The item's own type string is passed back to its onClick, so one handler can serve
            // several buttons and tell them apart.
            0 -> { val item = payload as OrderActionItem; item.onClick(item.type); return Unit }
            1 -> { val vm = payload as SplashViewModel; vm.start(); return Unit }
            2 -> { val item = payload as JewelryHolder; Navigator3.navigate(JewelryDetailRoute(item.jewelry)); return Unit }
            // A null order info skips navigation. Otherwise its fields are copied into a new
            // CDKeyProductItem tagged "SELL_CDKEY", with sellTotalAmount becoming
            // suggestionSellPrice, nickname becoming sellNickname, cdkeyVersion becoming
            // gameVersion and avatarUrl becoming sellAvatar.
            3 -> { val item = payload as CdKeyOrderInfoVO?; item?.let { Navigator3.navigate(CDKeyItemHolder(CDKeyProductItem().apply { cdkeyId = it.sellCdkeyId; gameName = it.gameName; gamePicUrls = it.gamePicUrls; gameVidUrls = it.gameVidUrls; gameTags = it.gameTags; gameRating = it.gameRating; gameIntroduction = it.gameIntroduction; gameDetail = it.gameDetail; suggestionSellPrice = it.sellTotalAmount; gameReleaseDate = it.gameReleaseDate; gameDeveloper = it.gameDeveloper; gamePublisher = it.gamePublisher; sellNickname = it.nickname; gameVersion = it.cdkeyVersion; cdkeyEncryptedCode = it.cdkeyEncryptedCode; sellAvatar = it.avatarUrl; type = "SELL_CDKEY" })) }; return Unit }
            4 -> { val item = payload as String; Navigator3.navigate(SearchRoute(item)); return Unit }
            // A null payload skips navigation; otherwise the route receives a copy whose type is
            // set to "SELL_PREVIEW".
            5 -> { val item = payload as SellItemInfoVO?; item?.let { Navigator3.navigate(JewelryBuyDetailsRoute(it.copy(type = "SELL_PREVIEW"))) }; return Unit }
            // Checks that the window extensions provider exposes a public getWindowExtensions()
            6 -> { val holder = payload as LoaderHolder; val providerClass = holder.loader.loadClass("androidx.window.extensions.WindowExtensionsProvider"); val getWindowExtensionsMethod = providerClass.getDeclaredMethod("getWindowExtensions"); val windowExtensionsClass = holder.loader.loadClass("androidx.window.extensions.WindowExtensions"); return getWindowExtensionsMethod.returnType == windowExtensionsClass && Modifier.isPublic(getWindowExtensionsMethod.modifiers) }
            // An IOException from the ping is not rethrown; instead the connection is closed with
            // PROTOCOL_ERROR passed as both codes and the exception passed along.
            7 -> { val conn = payload as Http2Connection; try { conn.writer.ping(2, 0, false) } catch (e: IOException) { ErrorCode.PROTOCOL_ERROR.let { conn.close(it, it, e) } }; return Unit }
            // Kinds 8 and 9 return a new iterator over the array or iterable instead of Unit.
            8 -> { val arr = payload as Array<*>; return arr.iterator() }
            9 -> { val iter = payload as Iterable<*>; return iter.iterator() }
            10 -> { return payload }
            // Classpath roots: plain directories and the jar files holding a manifest
            11 -> { val holder = payload as g_2; val loader = holder.d; val systemFileSystem = holder.e; val folderUrls = loader.getResources("").toList().mapNotNull { url -> if (url.protocol != "file") null else systemFileSystem to PathUtil.toPath(File(url.toURI()).toString()) }; val manifestUrls = loader.getResources("META-INF/MANIFEST.MF").toList().mapNotNull { url -> val manifestPath = url.toString(); val sep = manifestPath.indexOf("!", 6); if (!manifestPath.startsWith("jar:file:") || sep == -1) null else b_2.f(PathUtil.toPath(File(URI.create(manifestPath.substring(4, sep))).toString()), systemFileSystem, kotlinx.coroutines.a_2(3)) to g_2.g }; return folderUrls + manifestUrls }
            else -> { val state = payload as ToggleState; state.onChanged(!state.enabled); return Unit }
        }
    }
}
