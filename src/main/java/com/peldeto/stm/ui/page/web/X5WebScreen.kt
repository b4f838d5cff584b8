/*
 * Shows a web page named by a route key in a Compose screen, using the Tencent X5 WebView, with an
 * action bar title and a thin progress bar that follow the page. One WebView is built and
 * remembered for the composition, and its first URL is loaded by an effect keyed on that URL. The
 * web clients attached in the AndroidView update write back into Compose state: title, progress,
 * loading flag and back history. Back presses walk page history before leaving the screen. A file
 * request from the page is held in shared state until a one-off activity result registration
 * answers it, and lifecycle events and final teardown are passed on to the WebView.
 */
package com.peldeto.stm.ui.page.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowLeft
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.galnolio.core.ui.components.ActionBar
import com.galnolio.core.ui.components.TitleAlignment
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.utils.Logger
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import routes.WebPageKey

/**
 * Lint is suppressed because the settings below turn JavaScript on.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun X5WebScreen(key: WebPageKey) {
    val data = key.data
    // The cast throws if the context is not a ComponentActivity; both the window flags and the
    // activityResultRegistry used for file picking need the activity.
    val activity = LocalContext.current as ComponentActivity
    val lifecycleOwner = LocalLifecycleOwner.current

    // Starts from the key's title, or empty when that is null, until the page reports its own
    // title.
    var title by remember { mutableStateOf(data.title ?: "") }
    // Kept in the 0..1 range; any value below 1 keeps the progress bar on screen.
    var progress by remember { mutableFloatStateOf(0f) }
    var isLoading by remember { mutableStateOf(false) }
    // Holds the last first URL that was loaded, so the load effect does not send the same URL
    // again when it restarts.
    var currentUrl by remember { mutableStateOf("") }
    // Reset when a new first URL loads and refreshed after each finished page.
    var canGoBack by rememberSaveable { mutableStateOf(false) }
    // Holds the page's file-chooser callback while the picker is open; it is answered with null if
    // it is replaced or the screen is disposed, so the page is not left waiting.
    var pendingUploadCallback by remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }

    // X5 内核需要窗口开启硬件加速
    LaunchedEffect(Unit) {
        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
    }

    // remember keeps a single WebView through recompositions, and the AndroidView below reuses it
    // rather than building its own.
    val webView = remember{
        WebView(activity).apply {
            settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
                cacheMode = WebSettings.LOAD_DEFAULT
                loadWithOverviewMode = true
                useWideViewPort = true
                builtInZoomControls = true
                displayZoomControls = false
                setSupportZoom(true)
                javaScriptCanOpenWindowsAutomatically = true
                setSupportMultipleWindows(true)
                allowFileAccess = true
                allowContentAccess = true
                loadsImagesAutomatically = true
                setGeolocationEnabled(true)
                mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                textZoom = 100
                mediaPlaybackRequiresUserGesture = false
                // Drops the "; wv" and " Version/4.0" markers from the default agent, then folds
                // any double space left behind and trims. For example "Mozilla/5.0 (Linux; Android
                // 13; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/…" becomes
                // "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 (KHTML, like Gecko)
                // Chrome/…".
                userAgentString = "${userAgentString.replace("; wv","").replace(" Version/4.0","").replace("  "," ").trim()}"
            }
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            // Logs whether x5WebViewExtension is present, together with the final user agent.
            log("webView created isX5=${x5WebViewExtension != null} ua=${settings.userAgentString}")
        }
    }

    // Runs again whenever the key's URL changes; other changes to the key do not reload the page.
    LaunchedEffect(data.url) {
        val initUrl = key.data.url
        if (currentUrl == initUrl) return@LaunchedEffect
        log("加载网页 url=$initUrl")
        currentUrl = initUrl
        canGoBack = false
        // Only this first request carries the no-cache header; later navigation inside the page
        // does not.
        webView.loadUrl(initUrl, mapOf("Cache-Control" to "no-cache"))
    }

    // Back steps through page history first and leaves this page only when there is no
    // history left.
    val onBackClick: () -> Unit = {
        if (webView.canGoBack()) {
            // Flags loading at once, and the page callbacks then update it when the earlier page
            // starts and finishes.
            isLoading = true
            webView.goBack()
        } else {
            Navigator3.pop()
        }
    }

    // The system back gesture goes through the same history-first logic as the toolbar arrow.
    BackHandler { onBackClick() }
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        ActionBar(
            title = title,
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = Icons.AutoMirrored.Outlined.KeyboardArrowLeft,
            onNavigationClick = { onBackClick() },
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onSurface,
            titleAlignment = TitleAlignment.Center
        )
        // The bar hides once progress reaches 1, from onPageFinished or a progress of 100, and it
        // shows again when onPageStarted resets progress to 0.
        if(progress < 1f){
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier.fillMaxWidth().height(3.dp),
                color = MaterialTheme.colorScheme.primary,
                trackColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.15f),
                strokeCap = ProgressIndicatorDefaults.LinearStrokeCap
            )
        }
        // The factory hands back the remembered WebView. update runs again on recomposition and
        // each time sets fresh client objects, whose lambdas write into the state above.
        AndroidView(
            factory = { webView },
            modifier = Modifier.fillMaxSize(),
            update = {
                webView.webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        isLoading = true
                        progress = 0f
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        isLoading = false
                        progress = 1f
                        canGoBack = view?.canGoBack() == true
                        // A null page title leaves the current title unchanged.
                        view?.title?.let { title = it }

                        // Shrinks a page wider than the viewport. For example, with a body 1200
                        // wide and a window 400 wide, scale is 1/3 and the body width is set to
                        // 300%, so the 1200 layout is drawn 400 wide from the top left.
                        view?.loadUrl("""
              javascript:(function() {
                  var bodyWidth = document.body.scrollWidth;
                  var windowWidth = window.innerWidth;
                  if (bodyWidth > windowWidth) {
                      var scale = windowWidth / bodyWidth;
                      document.body.style.transform = 'scale(' + scale + ')';
                      document.body.style.transformOrigin = 'top left';
                      document.body.style.width = (1 / scale * 100) + '%';
                  }
              })()
          """.trimIndent())
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        // Only the page's own failure ends loading, not a failed resource of it.
                        if (request?.isForMainFrame == true) isLoading = false
                    }
                }

                webView.webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        // Turns the 0..100 percentage into a fraction, so 45 becomes 0.45.
                        progress = newProgress / 100f
                    }

                    override fun onReceivedTitle(view: WebView?, newTitle: String?) {
                        // A null or blank title falls back to the key's title, or to an empty
                        // string.
                        title = if (newTitle.isNullOrBlank()) key.data.title ?: "" else newTitle
                    }

                    override fun onShowFileChooser(
                        view: WebView?,
                        filePathCallback: ValueCallback<Array<Uri>>?,
                        fileChooserParams: FileChooserParams?
                    ): Boolean {
                        // Any earlier callback still waiting is answered with null before the new
                        // one replaces it.
                        pendingUploadCallback?.onReceiveValue(null)
                        pendingUploadCallback = filePathCallback
                        try {
                            val chooserIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                                addCategory(Intent.CATEGORY_OPENABLE)
                                type = "*/*"
                                // Multiple selection is allowed only when the page asked for
                                // MODE_OPEN_MULTIPLE.
                                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, fileChooserParams?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE)
                            }
                            // lateinit lets the result lambda unregister its own launcher. A
                            // registration made straight on the registry, with no lifecycle owner,
                            // stays in place until it is unregistered by hand.
                            lateinit var launcher: ActivityResultLauncher<Intent>
                            launcher = activity.activityResultRegistry.register(
                                "x5_file_chooser",
                                ActivityResultContracts.StartActivityForResult()
                            ) { result ->
                                launcher.unregister()
                                // Several picked files arrive in clipData and one file in data.
                                // clipData is checked first, and a cancel or a missing result
                                // gives an empty array, so three picked files give an array of
                                // three URIs.
                                val uris: Array<Uri> = if (result.resultCode == Activity.RESULT_OK) {
                                    val resultIntent = result.data
                                    val clipData = resultIntent?.clipData
                                    val single = resultIntent?.data
                                    when {
                                        clipData != null -> Array(clipData.itemCount) { i -> clipData.getItemAt(i).uri }
                                        single != null -> arrayOf(single)
                                        else -> emptyArray()
                                    }
                                } else {
                                    emptyArray()
                                }
                                if (uris.isNotEmpty()) {
                                    log("选择文件: ${uris.size} 个")
                                } else {
                                    log("取消选择文件")
                                }
                                // The page receives an empty array, not null, when nothing was
                                // chosen.
                                pendingUploadCallback?.onReceiveValue(uris)
                                pendingUploadCallback = null
                            }
                            launcher.launch(chooserIntent)
                            // Returning true tells the engine this screen handles the chooser and
                            // will answer the callback.
                            return true
                        } catch (e: Exception) {
                            // If the picker cannot be registered or launched, the request is
                            // answered with null and false is returned.
                            filePathCallback?.onReceiveValue(null)
                            pendingUploadCallback = null
                            return false
                        }
                    }
                }
            }
        )
    }

    // Resume and pause are passed on to the WebView so its own pause handling follows the screen;
    // the effect restarts if the lifecycle owner or the WebView changes.
    DisposableEffect(lifecycleOwner, webView) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> webView.onResume()
                Lifecycle.Event.ON_PAUSE -> webView.onPause()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removes the observer and answers any open upload first, then stops, clears and destroys
        // the WebView. destroy comes last because the instance must not be used after it.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            pendingUploadCallback?.onReceiveValue(null)
            pendingUploadCallback = null
            webView.stopLoading()
            webView.clearHistory()
            webView.clearCache(false)
            webView.removeAllViews()
            webView.destroy()
        }
    }
}

/**
 * Sends debug output through Logger with an "X5Web" prefix.
 */
fun log(msg: String) {
    Logger.d("X5Web $msg")
}

fun String.toUri(): Uri {
    return if (startsWith("content://") || startsWith("file://")) {
        android.net.Uri.parse(this)
    } else {
        android.net.Uri.fromFile(java.io.File(this))
    }
}
