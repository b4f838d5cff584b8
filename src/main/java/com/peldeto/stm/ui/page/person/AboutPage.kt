/*
 * Builds the personal ("mine") tab and the settings, profile, real-name, feedback and withdrawal
 * screens with Jetpack Compose, plus the shared pieces they reuse: white card, menu rows, title
 * bar, edit sheet, bind dialog and photo grid. Each screen gets its view model with
 * hiltViewModel(activity), so screens in the same activity share one PersonViewModel or
 * WalletViewModel instance, and reads its uiState with collectAsStateWithLifecycle. Input stays in
 * local remembered state until a button passes it to a view model call such as verifyRealName,
 * submitFeedback, launchWithdraw or modifyWithdrawInfo. Dialogs and sheets are driven by a flag or
 * code held by the calling screen, which clears it before acting on the result.
 */
package com.peldeto.stm.ui.page.person

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.ui.components.ActionBar
import com.galnolio.core.ui.components.AppAsyncImage
import com.galnolio.core.ui.components.AvatarImage
import com.galnolio.core.ui.components.HSpacer
import com.galnolio.core.ui.components.TitleAlignment
import com.galnolio.core.ui.components.VSpacer
import com.galnolio.core.ui.components.debouncedClickable
import com.luck.picture.lib.entity.LocalMedia
import com.peldeto.stm.data.model.UnreadInfo
import com.peldeto.stm.data.model.WalletInfo
import com.peldeto.stm.data.model.WebData
import com.peldeto.stm.ui.page.main.MainNavigationAction
import com.peldeto.stm.viewmodel.global.GlobalViewModel
import com.peldeto.stm.viewmodel.person.PersonViewModel
import com.peldeto.stm.viewmodel.wallet.WalletViewModel
import kotlinx.coroutines.launch
import java.io.File
import routes.AccountFormKey
import routes.AccountSecurityRoute
import routes.BankCardRoute
import routes.FeedbackKey
import routes.ProfileEditRoute
import routes.WebPageKey
import routes.WithdrawRoute
import routes.WithdrawalRecordsKey

/**
 * 「我的」页及其子页面（设置、关于、资料、实名、反馈、提现）共用的组件。
 */
object AboutPage {

    /** 「我的」页：用户卡片、钱包与订单入口、功能菜单、横幅 */
    @Composable
    fun PersonScreen(scrollState: ScrollState, pagerState: PagerState) {
        // The composition's context must itself be a ComponentActivity or this cast throws; the
        // activity is then the owner for both view models, so this tab shares them with the other
        // screens below.
        val activity = LocalContext.current as ComponentActivity
        val scope = rememberCoroutineScope()
        val viewModel: PersonViewModel = hiltViewModel(activity)
        val globalViewModel: GlobalViewModel = hiltViewModel(activity)
        // uiState is unwrapped by delegation, but globalState is kept as a State object, because
        // that object is what PersonMenuAction receives and what the remember key below compares.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val globalState = globalViewModel.uiState.collectAsStateWithLifecycle()
        // 首次进入时读取全局的用户、链接与钱包信息并拉取用户信息
        val hasInitialized = remember { mutableStateOf(false) }
        // LaunchedEffect(Unit) starts once each time the screen enters composition and is
        // cancelled if it leaves; the remembered flag is passed along with the view model.
        LaunchedEffect(Unit) { initPersonScreen(viewModel, hasInitialized) }
        // ON_RESUME 时刷新用户信息与未读数
        PersonPageCallback(LocalLifecycleOwner.current, viewModel, globalViewModel)
        // The action object is rebuilt only when one of the four keys changes; WalletContent
        // invokes it with the order indexes 0, 1 and 4.
        val onMenuClick = remember(globalViewModel, scope, globalState, pagerState) {
            PersonMenuAction(globalViewModel, scope, globalState, pagerState, 0)
        }
        // userInfo can be null, e.g. when not logged in; the header then shows "未登录" and an ID
        // line with nothing after the colon.
        val userInfo = uiState.userInfo
        // verticalScroll comes before statusBarsPadding, so the status bar inset is part of the
        // scrolled content and moves with it, while the grey background covers the whole area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF8F8F8))
                .verticalScroll(scrollState)
                .statusBarsPadding()
                .padding(horizontal = 12.dp),
        ) {
            VSpacer(16.dp)
            // The whole header row, avatar included, opens the profile editor.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .debouncedClickable { Navigator3.navigate(ProfileEditRoute) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AvatarImage(model = userInfo?.avatarUrl, size = 56.dp, contentDescription = "头像", fallbackText = userInfo?.displayName)
                HSpacer(12.dp)
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        userInfo?.displayName ?: "未登录",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                    )
                    VSpacer(4.dp)
                    Text("ID：${userInfo?.userId.orEmpty()}", color = Color(0xFF8D9095), fontSize = 12.sp)
                }
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = Color(0xFFC0C1C2))
            }
            VSpacer(16.dp)
            // Unread counts come from the global view model, while the balance comes from
            // PersonViewModel.
            WalletContent(uiState.walletInfo, globalState.value.unreadData, onMenuClick)
            VSpacer(12.dp)
            FormCard {
                settingItem("我的钱包", onClick = { Navigator3.navigate(BankCardRoute) })
                settingItem("意见反馈", onClick = { Navigator3.navigate(FeedbackKey) })
                settingItem("设置", onClick = { Navigator3.navigate(AccountSecurityRoute) })
            }
            // Only the first banner is shown; a null or empty list renders neither the image nor
            // its spacer.
            uiState.bannerList?.firstOrNull()?.let { banner ->
                VSpacer(12.dp)
                AppAsyncImage(
                    model = banner.pictureUrl,
                    contentDescription = "banner",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(3f)
                        .clip(RoundedCornerShape(8.dp))
                        .debouncedClickable {
                            // A null or empty jumpUrl makes the tap do nothing; otherwise the link
                            // opens in the web page route with no title.
                            banner.jumpUrl?.takeIf { it.isNotEmpty() }?.let { Navigator3.navigate(WebPageKey(WebData(it))) }
                        },
                )
            }
            VSpacer(24.dp)
        }
    }

    /** 钱包余额与订单入口；订单入口按序号交给 [onClick]（见 [PersonMenuAction]） */
    @Composable
    fun WalletContent(walletInfo: WalletInfo, unreadInfo: UnreadInfo, onClick: (Int) -> Unit) {
        // One card holds two parts: a balance row that opens the bank card page, and a row of
        // three order entries.
        FormCard {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .debouncedClickable { Navigator3.navigate(BankCardRoute) }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text("钱包余额（元）", color = Color(0xFF8D9095), fontSize = 12.sp)
                    VSpacer(6.dp)
                    // String.format without a Locale uses the device default, so 12.5 shows as
                    // "12.50" here but may use a comma separator in some locales.
                    Text(
                        String.format("%.2f", walletInfo.availableBalance),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                    )
                }
                Text("冻结 ${String.format("%.2f", walletInfo.frozenAmount)}", color = Color(0xFF8D9095), fontSize = 12.sp)
            }
            HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFF0F1F2))
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
                // Each entry takes an equal third of the width; the indexes handed to onClick are
                // 0, 1 and 4, not consecutive, and the receiver decides what each means.
                OrderEntry("饰品订单", unreadInfo.sellItemOrderCountOfBuyer, Modifier.weight(1f)) { onClick(0) }
                OrderEntry("求购订单", unreadInfo.buyItemOrderCountOfSeller, Modifier.weight(1f)) { onClick(1) }
                OrderEntry("CDKey记录", unreadInfo.sellCdkeyOrderCountOfBuyer, Modifier.weight(1f)) { onClick(4) }
            }
        }
    }

    /**
     * Draws a centered title with an optional red count in the top-right corner of the entry's
     * whole cell, not next to the text.
     */
    @Composable
    private fun OrderEntry(title: String, badge: Int, modifier: Modifier, onClick: () -> Unit) {
        Box(modifier = modifier.debouncedClickable(onClick = onClick), contentAlignment = Alignment.Center) {
            Text(title, color = MaterialTheme.colorScheme.primary, fontSize = 14.sp, modifier = Modifier.padding(8.dp))
            // Counts of zero or less hide the badge; 5 shows "5", 99 shows "99", 100 or more shows
            // "99+".
            if (badge > 0) {
                Text(
                    if (badge > 99) "99+" else badge.toString(),
                    color = Color.White,
                    fontSize = 10.sp,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .background(Color(0xFFFF3B30), CircleShape)
                        .padding(horizontal = 5.dp),
                )
            }
        }
    }

    /** 白色圆角卡片 */
    @Composable
    fun FormCard(content: @Composable ColumnScope.() -> Unit) {
        // clip comes before background so the white fill gets the 10dp rounded corners; children
        // are laid out in the column's scope.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White),
            content = content,
        )
    }

    /** 菜单行：标题、可选的值、箭头或自定义尾部内容 */
    @Composable
    fun settingItem(
        title: String,
        value: String? = null,
        showArrow: Boolean = true,
        onClick: () -> Unit = {},
        trailingContent: (@Composable () -> Unit)? = null,
    ) {
        // Fixed 52dp height; the clickable modifier sits before the padding, so the padded edges
        // are tappable too.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .debouncedClickable(onClick = onClick)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title takes all spare width (weight 1f), which pushes value, trailing content
            // and arrow to the right end in that order.
            Text(title, color = MaterialTheme.colorScheme.primary, fontSize = 15.sp, modifier = Modifier.weight(1f))
            if (value != null) {
                Text(value, color = Color(0xFF8D9095), fontSize = 14.sp)
            }
            trailingContent?.invoke()
            if (showArrow) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = Color(0xFFC0C1C2))
            }
        }
    }

    /**
     * 账号设置行：[showHelp] 时标题后带「?」，点击走 [onHelpClick]；[onClick] 为空时整行不可点。
     */
    @Composable
    fun SettingRow(
        title: String,
        value: String?,
        showArrow: Boolean,
        showHelp: Boolean = false,
        onHelpClick: (() -> Unit)? = null,
        onClick: (() -> Unit)? = null,
        trailingContent: (@Composable () -> Unit)? = null,
    ) {
        // With onClick null the row is disabled and taps do nothing; SettingScreen uses this for
        // the read-only login row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .debouncedClickable(enabled = onClick != null) { onClick?.invoke() }
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Unlike settingItem the title is not weighted, so the help mark can sit right after
            // it; the empty weighted Box below takes the gap instead.
            Text(title, color = MaterialTheme.colorScheme.primary, fontSize = 15.sp)
            if (showHelp) {
                // The help mark has its own clickable; with showHelp true and onHelpClick null it
                // is shown but does nothing.
                Text(
                    "?",
                    color = Color.White,
                    fontSize = 11.sp,
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .background(Color(0xFFC0C1C2), CircleShape)
                        .debouncedClickable { onHelpClick?.invoke() }
                        .padding(horizontal = 5.dp),
                )
            }
            Box(modifier = Modifier.weight(1f))
            if (value != null) {
                Text(value, color = Color(0xFF8D9095), fontSize = 14.sp)
            }
            trailingContent?.invoke()
            if (showArrow) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = Color(0xFFC0C1C2))
            }
        }
    }

    /** 底部单行编辑框（昵称、SteamID、好友代码） */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun TextEditBottomSheet(title: String, hint: String, initial: String, onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
        // Keyed on initial, so the text resets when the starting value changes, e.g. after user
        // info reloads; otherwise typed text survives recomposition.
        var text by remember(initial) { mutableStateOf(initial) }
        ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color.White) {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Text(title, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleMedium)
                VSpacer(12.dp)
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it },
                    placeholder = { Text(hint) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                VSpacer(16.dp)
                // The text is trimmed, so "  abc " arrives as "abc" and a blank entry arrives as
                // ""; the sheet does not close itself, so the caller must drop it from
                // composition.
                Button(onClick = { onConfirm(text.trim()) }, modifier = Modifier.fillMaxWidth()) { Text("确定") }
                VSpacer(16.dp)
            }
        }
    }

    /** 已选图片网格，最多 4 张 */
    @Composable
    fun PhotoGrid(images: SnapshotStateList<LocalMedia>, onAdd: () -> Unit, onRemove: (LocalMedia) -> Unit) {
        // Four fixed columns in an 88dp-high grid give a single row of square cells; the cell
        // content comes from PersonPageCallback built from the list and both callbacks.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier.fillMaxWidth().height(88.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = PersonPageCallback(images, onAdd, onRemove),
        )
    }

    /**
     * Square add tile whose size comes from the grid cell width.
     */
    @Composable
    fun AddImageButton(onClick: () -> Unit) {
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .clip(RoundedCornerShape(6.dp))
                .border(0.5.dp, Color(0xFFC0C1C2), RoundedCornerShape(6.dp))
                .debouncedClickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.Filled.Add, contentDescription = "添加图片", tint = Color(0xFFC0C1C2))
        }
    }

    /** 绑定支付宝账号 */
    @Composable
    fun AddAlipayAccountDialog(name: String, account: String, onDismiss: () -> Unit, onConfirm: (String, String) -> Unit) {
        // Both fields are keyed on their initial values, so new values from the caller reset what
        // was typed.
        var nameText by remember(name) { mutableStateOf(name) }
        var accountText by remember(account) { mutableStateOf(account) }
        // Confirm passes trimmed name and account but leaves closing to the caller; WithdrawScreen
        // clears its flag in the callback.
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text("绑定支付宝账号") },
            text = {
                Column {
                    OutlinedTextField(nameText, { nameText = it }, placeholder = { Text("请输入支付宝实名姓名") }, singleLine = true)
                    VSpacer(8.dp)
                    OutlinedTextField(accountText, { accountText = it }, placeholder = { Text("请输入支付宝账号") }, singleLine = true)
                }
            },
            confirmButton = { TextButton(onClick = { onConfirm(nameText.trim(), accountText.trim()) }) { Text("确认") } },
            dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        )
    }

    /** 页面标题栏 */
    @Composable
    fun TitleBar(title: String) {
        // The back arrow pops the Navigator3 stack; the bar is white with no elevation and a
        // centered title.
        ActionBar(
            title = title,
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
            onNavigationClick = { Navigator3.pop() },
            backgroundColor = Color.White,
            contentColor = MaterialTheme.colorScheme.primary,
            elevation = 0.dp,
            titleAlignment = TitleAlignment.Center,
        )
    }

    /** 关于与协议：隐私政策、服务协议、备案信息、检查更新 */
    @Composable
    fun aboutContent(privacyLink: String, serviceLink: String) {
        // versionText starts empty, so the update row shows an empty value until checkForUpdate
        // writes into this state.
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val versionText = remember { mutableStateOf("") }
        FormCard {
            settingItem("隐私政策", onClick = { Navigator3.navigate(WebPageKey(WebData(privacyLink, "隐私政策"))) })
            settingItem("服务协议", onClick = { Navigator3.navigate(WebPageKey(WebData(serviceLink, "服务协议"))) })
            // A new MainNavigationAction(14) is built and invoked on every tap.
            settingItem("ICP备案", onClick = { MainNavigationAction(14)() })
            // The check runs in this composable's scope and is cancelled if aboutContent leaves
            // composition.
            settingItem("检查更新", versionText.value, onClick = { scope.launch { checkForUpdate(context, versionText) } })
        }
    }
}

/** 设置页：账号信息、关于、退出登录、注销账号 */
@Composable
fun SettingScreen() {
    val activity = LocalContext.current as ComponentActivity
    val viewModel: PersonViewModel = hiltViewModel(activity)
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // rememberUpdatedState gives a State that is refreshed on each recomposition, and
    // PersonItemAction receives that State instead of a copy of uiState.
    val currentState = rememberUpdatedState(uiState)
    // Runs once per entry into composition, before the user has tapped anything.
    LaunchedEffect(Unit) { updateSettingUiState(viewModel) }
    val userInfo = uiState.userInfo
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF8F8F8))) {
        AboutPage.TitleBar("设置")
        Column(modifier = Modifier.padding(12.dp).verticalScroll(rememberScrollState())) {
            AboutPage.FormCard {
                AboutPage.settingItem("个人资料", onClick = { Navigator3.navigate(ProfileEditRoute) })
                // showArrow false and no onClick make this a display-only row; a null phone shows
                // no value at all.
                AboutPage.SettingRow("登录方式", userInfo?.phone, false)
                // A null idCard shows "未认证" with an arrow, a non-null one shows "已认证" without;
                // onClick is passed in both cases, so the row stays tappable after verification.
                AboutPage.SettingRow(
                    "实名认证",
                    if (userInfo?.idCard == null) "未认证" else "已认证",
                    userInfo?.idCard == null,
                    onClick = { PersonItemAction(currentState, 2)() },
                )
            }
            VSpacer(12.dp)
            AboutPage.aboutContent(uiState.privacyLink, uiState.serviceLink)
            VSpacer(12.dp)
            AboutPage.FormCard {
                // Index 1 is passed for account deletion here and 0 for logout below; the action
                // object is rebuilt on every recomposition.
                AboutPage.SettingRow("注销账号", null, true, onClick = AccountDialogAction(viewModel, 1))
            }
            VSpacer(24.dp)
            Button(onClick = AccountDialogAction(viewModel, 0), modifier = Modifier.fillMaxWidth()) { Text("退出登录") }
        }
    }
}

/** 个人资料：头像、昵称、Steam 好友代码、SteamID */
@Composable
fun ProfileEditScreen() {
    val activity = LocalContext.current as ComponentActivity
    val viewModel: PersonViewModel = hiltViewModel(activity)
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val userInfo = uiState.userInfo
    // 0: 无，1: 昵称，2: 好友代码，3: SteamID
    var editing by remember { mutableStateOf(0) }
    // This state is shared by all three PersonInputCallback instances and is not read anywhere
    // else on this screen.
    val editValue = remember { mutableStateOf("") }
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF8F8F8))) {
        AboutPage.TitleBar("个人资料")
        Column(modifier = Modifier.padding(12.dp)) {
            AboutPage.FormCard {
                // The avatar row passes the current nickname and Steam account unchanged, with
                // "avatar" as the third argument.
                AboutPage.settingItem(
                    "头像",
                    onClick = { viewModel.updateUserInfo(activity, userInfo?.nickname, "avatar", userInfo?.steamAccount) },
                    trailingContent = { AvatarImage(model = userInfo?.avatarUrl, size = 36.dp, contentDescription = "头像") },
                )
                AboutPage.settingItem("昵称", userInfo?.nickname.orEmpty(), onClick = { editing = 1 })
                // Positional arguments: value, arrow on, help on, help handler
                // PersonActionHandler(2), row click opens the friend code sheet (code 2).
                AboutPage.SettingRow("Steam好友代码", userInfo?.steamAccount, true, true, PersonActionHandler(2)::invoke, { editing = 2 })
                AboutPage.SettingRow("Steam ID", userInfo?.steamId, true, true, PersonActionHandler(3)::invoke, { editing = 3 })
            }
        }
    }
    // editing holds a single code, so at most one sheet is shown; dismissing or confirming sets it
    // back to 0, which removes the sheet.
    when (editing) {
        // The code goes to 0 before the callback runs; the last PersonInputCallback argument does
        // not follow the editing code: nickname 1 passes 1, friend code 2 passes 0, SteamID 3
        // passes 2.
        1 -> AboutPage.TextEditBottomSheet("修改昵称", "请输入昵称", userInfo?.nickname.orEmpty(), {
            editing = 0
            PersonInputCallback(null, viewModel, activity, editValue, 1)(it)
        }, { editing = 0 })
        2 -> AboutPage.TextEditBottomSheet("修改Steam好友代码", "请输入Steam好友代码", userInfo?.steamAccount.orEmpty(), {
            editing = 0
            PersonInputCallback(null, viewModel, activity, editValue, 0)(it)
        }, { editing = 0 })
        3 -> AboutPage.TextEditBottomSheet("修改SteamID", "请输入SteamID", userInfo?.steamId.orEmpty(), {
            editing = 0
            PersonInputCallback(null, viewModel, activity, editValue, 2)(it)
        }, { editing = 0 })
    }
}

/** 实名认证：姓名、身份证号、手机号 */
@Composable
fun RealNameScreen() {
    val activity = LocalContext.current as ComponentActivity
    val viewModel: PersonViewModel = hiltViewModel(activity)
    // The three fields use rememberSaveable and survive recreation, while showNotice uses
    // remember, so an open notice closes after rotation.
    var name by rememberSaveable { mutableStateOf("") }
    var idCard by rememberSaveable { mutableStateOf("") }
    var phone by rememberSaveable { mutableStateOf("") }
    var showNotice by remember { mutableStateOf(false) }
    // Runs once per entry into composition.
    LaunchedEffect(Unit) { updateRealNameUiState(viewModel) }
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        AboutPage.TitleBar("实名认证")
        Column(modifier = Modifier.padding(16.dp)) {
            OutlinedTextField(name, { name = it }, label = { Text("姓名") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            VSpacer(12.dp)
            OutlinedTextField(idCard, { idCard = it }, label = { Text("身份证号") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            VSpacer(12.dp)
            OutlinedTextField(
                phone, { phone = it }, label = { Text("手机号") }, singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                modifier = Modifier.fillMaxWidth(),
            )
            VSpacer(24.dp)
            // Submitting only opens the notice; no field is checked here, so empty values reach
            // verifyRealName after trimming.
            Button(onClick = { showNotice = true }, modifier = Modifier.fillMaxWidth()) { Text("提交认证") }
        }
    }
    if (showNotice) {
        // The notice is hidden before verification starts; dismissing it sends nothing.
        CertificationNotice(
            onConfirm = {
                showNotice = false
                viewModel.verifyRealName(name.trim(), idCard.trim(), phone.trim())
            },
            onDismiss = { showNotice = false },
        )
    }
}

/** 实名认证须知 */
@Composable
fun CertificationNotice(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // A plain confirm/cancel dialog; both buttons and outside taps are handled by the caller's
    // lambdas.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("实名认证须知") },
        text = { Text("实名信息仅用于身份核验与提现，认证后不可修改，请确认填写的信息真实有效。") },
        confirmButton = { TextButton(onClick = onConfirm) { Text("确认提交") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
    )
}

/** 意见反馈：内容、最多四张图片、联系方式 */
@Composable
fun FeedbackScreen(viewModel: PersonViewModel? = null) {
    val activity = LocalContext.current as ComponentActivity
    // A passed-in view model wins; otherwise the activity-scoped one is used.
    val model: PersonViewModel = viewModel ?: hiltViewModel(activity)
    var content by rememberSaveable { mutableStateOf("") }
    var contact by rememberSaveable { mutableStateOf("") }
    // The list uses remember, so picked images are lost on recreation while the text fields
    // survive; the picker copies at most 4 minus the current count, e.g. with 3 already chosen and
    // 5 picked only the first one is added.
    val images = remember { mutableStateListOf<LocalMedia>() }
    // 从系统相册选图，复制到缓存目录后交给上传
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        uris.take(4 - images.size).forEach { uri ->
            copyPickedImage(activity, uri)?.let { images.add(LocalMedia.generateLocalMedia(it, "image/jpeg")) }
        }
    }
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        AboutPage.TitleBar("意见反馈")
        Column(modifier = Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
            OutlinedTextField(
                content, { content = it }, placeholder = { Text("请描述你遇到的问题或建议") },
                modifier = Modifier.fillMaxWidth().height(160.dp),
            )
            VSpacer(12.dp)
            AboutPage.PhotoGrid(
                images,
                onAdd = { picker.launch("image/*") },
                onRemove = { SnapshotListUpdater(images, it) },
            )
            VSpacer(12.dp)
            OutlinedTextField(contact, { contact = it }, placeholder = { Text("联系方式（选填）") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            VSpacer(24.dp)
            Button(
                onClick = {
                    if (content.isBlank()) {
                        GlobalUiBus.showToast("请输入反馈内容")
                    } else {
                        // toList hands over a new list, so later changes to the state list do not
                        // alter what was submitted; MainNavigationAction(16) is passed along as
                        // the last argument.
                        model.submitFeedback(activity, content, images.toList(), contact, MainNavigationAction(16))
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            ) { Text("提交") }
        }
    }
}

/**
 * Any failure, including a null stream hitting !!, is caught by runCatching and yields null, so
 * that image is skipped without an error.
 */
private fun copyPickedImage(context: Context, uri: Uri): String? = runCatching {
    // nanoTime keeps names distinct within the cache dir; the .jpg suffix and the "image/jpeg"
    // type are applied whatever the source format.
    val file = File(context.cacheDir, "feedback_${System.nanoTime()}.jpg")
    // use closes both streams even when copyTo throws.
    context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
    file.absolutePath
}.getOrNull()

/** 提现：绑定支付宝账号、金额与手续费 */
@Composable
fun WithdrawScreen(route: WithdrawRoute) {
    val activity = LocalContext.current as ComponentActivity
    // Activity-scoped, so the wallet state is shared with other wallet screens in this activity.
    val viewModel: WalletViewModel = hiltViewModel(activity)
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    var amount by rememberSaveable { mutableStateOf("") }
    var showBind by remember { mutableStateOf(false) }
    // 绑定后的姓名与账号先记在页面上，提交提现时读它们
    var name by remember { mutableStateOf(uiState.userInfo?.withdrawName.orEmpty()) }
    // Both values come from uiState once, at first composition, because remember has no key; a
    // later user info load does not change them, only the bind dialog does.
    var account by remember { mutableStateOf(uiState.userInfo?.withdrawAccount.orEmpty()) }
    // Runs once per entry into composition.
    LaunchedEffect(Unit) { viewModel.loadUserCnyWallet() }
    // Recomputed on every recomposition: "100" with rate 0.01 gives 1.0, shown as "1.00"; an empty
    // or unparsable amount counts as 0.0.
    val fee = (amount.toDoubleOrNull() ?: 0.0) * uiState.rate
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF8F8F8))) {
        // 右上角“提现明细”，同充值页的“充值记录”
        Box {
            AboutPage.TitleBar("提现")
            Text(
                "提现明细",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 16.dp)
                    .debouncedClickable { Navigator3.navigate(WithdrawalRecordsKey) },
                color = Color(0xFF8D9095),
                fontSize = 14.sp,
            )
        }
        Column(modifier = Modifier.padding(12.dp)) {
            AboutPage.FormCard {
                // Only an empty account shows "去绑定"; otherwise name and account are shown
                // separated by a space.
                AboutPage.settingItem(
                    "支付宝账号",
                    if (account.isEmpty()) "去绑定" else "$name $account",
                    onClick = { showBind = true },
                )
            }
            VSpacer(12.dp)
            AboutPage.FormCard {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text("提现金额", color = Color(0xFF8D9095), fontSize = 14.sp)
                    // Only digits and dots are kept, so "12a.5" becomes "12.5"; a second dot still
                    // passes, and then the fee falls back to 0.
                    OutlinedTextField(
                        amount, { input -> amount = input.filter { it.isDigit() || it == '.' } },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        modifier = Modifier.fillMaxWidth(),
                    )
                    VSpacer(8.dp)
                    Row {
                        Text(
                            "可提现余额 ${String.format("%.2f", uiState.walletInfo.availableBalance)}",
                            color = Color(0xFF8D9095), fontSize = 12.sp, modifier = Modifier.weight(1f),
                        )
                        Text("手续费 ${String.format("%.2f", fee)}", color = Color(0xFF8D9095), fontSize = 12.sp)
                    }
                    Text(
                        "全部提现",
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 12.sp,
                        modifier = Modifier.padding(top = 8.dp).debouncedClickable {
                            // Uses Double.toString, so a balance of 12.5 fills in "12.5", not the
                            // two-decimal form used in the label.
                            amount = uiState.walletInfo.availableBalance.toString()
                        },
                    )
                }
            }
            VSpacer(24.dp)
            // Passes the raw amount text and the page's own name and account; no checks happen
            // here.
            Button(onClick = { viewModel.launchWithdraw(amount, name, account) }, modifier = Modifier.fillMaxWidth()) { Text("确认提现") }
        }
    }
    // The dialog is hidden and the local name and account are updated before modifyWithdrawInfo is
    // called, so the row shows the new values whatever that call's outcome.
    if (showBind) {
        AboutPage.AddAlipayAccountDialog(name, account, { showBind = false }) { newName, newAccount ->
            showBind = false
            name = newName
            account = newAccount
            viewModel.modifyWithdrawInfo(newName, newAccount)
        }
    }
}

/** 已选图片缩略图，右上角点击移除 */
@Composable
fun SelectedImageItem(media: LocalMedia, onRemove: (LocalMedia) -> Unit) {
    // 优先显示裁剪后的文件
    val path = media.cutPath?.takeIf { it.isNotEmpty() } ?: media.path
    // Square, rounded tile sized by its grid cell.
    Box(modifier = Modifier.aspectRatio(1f).clip(RoundedCornerShape(6.dp))) {
        // A null path gives a null model, leaving the image empty.
        AppAsyncImage(model = path?.let { File(it) }, contentDescription = "图片", modifier = Modifier.fillMaxSize())
        // The "×" sits in the top-right corner and passes the same media object back to onRemove.
        Text(
            "×",
            color = Color.White,
            fontSize = 12.sp,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .background(Color(0x99000000), CircleShape)
                .debouncedClickable { onRemove(media) }
                .padding(horizontal = 5.dp),
        )
    }
}

