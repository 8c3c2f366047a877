package app.navigation2

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.agreement.ViewModelScreenContent
import app.books.PageAnalyticsAction
import app.compose.support.ExitContent
import app.compose.support.getCountryCodeContent
import app.home.ItemContent
import app.reader.AppGlobals
import app.reader.NavRoutes
import app.reader.NavigateSimpleAction
import app.reader.SongListState
import app.reader.TextJoiner
import app.reader.WebStyleConfig

/**
 * App 导航图内容
 * 
 * 按模块将所有路由定义注册到 NavGraphBuilder
 */
class AppNavGraphContent(
    private val activity: Activity,
    private val initialRoute: String?,
    private val navigationActions: MainViewModel,
    private val navController: NavHostController,
    private val homeUI: @Composable () -> Unit,
    private val intEventBus: WebStyleConfig,
) : (NavGraphBuilder) -> Unit {
    
    /**
     * NavHost calls this object as its graph builder. The five groups only split the
     * registrations, and every route they add belongs to the same graph.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        navGraphBuilder.buildBasicRoutes()
        navGraphBuilder.buildMineRoutes()
        navGraphBuilder.buildCategoryRoutes()
        navGraphBuilder.buildSearchRoutes()
        navGraphBuilder.buildSettingsRoutes()
    }

    /** 基础路由 */
    private fun NavGraphBuilder.buildBasicRoutes() {

        // The scale variant with a scale of 1.0 gives a 200 ms transition with no visible size
        // change. Confirming exit finishes the hosting activity instead of popping the back stack.
        composableWithScale("Exit") {
            ExitContent(
                onExitConfirm = { activity.finish() }
            )
        }
        
        // 启动路由
        composableWithScale("Splash") {
            // Receives the route the app was launched with, which may be null.
            TextJoiner(
                initialRoute = initialRoute,
                navigationActions = navigationActions
            )
        }
        // Phone login entry. It takes no phone argument, unlike the login-check route, which also
        // calls incrementAll.
        composableWithArguments("Phone") {
            incrementAll(
                navController = navController,
                onBack = { navigationActions.onBack() }
            )
        }
        composableWithArguments("CountryCode") {
            getCountryCodeContent(
                onNavigateBack = { navController.popBackStack() },
                onSelectTopic = { _, _ ->
                    navController.navigate("Phone") {
                        // Removes the current Phone entry and everything above it, including this
                        // picker, then pushes a fresh Phone. Back from Phone therefore never
                        // returns to the picker. Both picked values are ignored, so neither
                        // travels in the route.
                        popUpTo("Phone") { inclusive = true }
                    }
                }
            )
        }
        
        composableWithArguments(
            route = LoginCheckRoute.route.route,
            arguments = LoginCheckRoute.route.arguments,
        ) { backStackEntry ->
            val phone = backStackEntry.arguments?.getString("phone") ?: ""

            incrementAll(
                phone = phone,
                navController = navController,
                onBack = { navigationActions.onBack() }
            )
        }
        
        composableWithArguments(
            route = LoginVerifyCodeRoute.route.route,
            arguments = LoginVerifyCodeRoute.route.arguments,
        ) { backStackEntry ->
            val phone = backStackEntry.arguments?.getString("phone") ?: ""
            val purpose = backStackEntry.arguments?.getString("purpose") ?: "login" // 默认为登录
            // Without a password argument the screen receives "", not null.
            val password = backStackEntry.arguments?.getString("password") ?: ""

            AppGlobals.RegisterContent(
                phone = phone,
                purpose = purpose,
                password = password,
                onNavigateBack = { navigationActions.onBack() }
            )
        }
        
        // 用户信息页面路由
        composableWithArguments("UserInfo") {
            NavRoutes.UserInfoContent(
                onNavigateBack = { navigationActions.onBack() }
            )
        }
        
        // 会员中心路由
        composableWithArguments(
            route = VipRoute.route.route,
            arguments = VipRoute.route.arguments
        ) {
            VipRoute.VipPageContent(
                onNavigateBack = { navigationActions.onBack() },
                onNavigateToLogin = {
                    navController.navigate("Phone")
                }
            )
        }
        
        // 歌词列表路由
        composableWithArguments(
            route = SongListRoute.route.route,
            arguments = SongListRoute.route.arguments
        ) {
            // hiltViewModel scopes the view model to this back stack entry, so it lives until the
            // entry is popped.
            val viewModel = hiltViewModel<SongListViewModel>()
            // observeAsState yields null until the LiveData emits its first value. A default
            // SongListState stands in, so the screen can render before any data arrives.
            val state = viewModel.state.observeAsState().value ?: SongListState()
            val book = state.currentBook
            NavigateSimpleAction(
                book = book,
                state = state,
                contentActions = viewModel,
                onNavigateBack = { navController.popBackStack() }
            )
        }
        
        // 首页路由
        composableWithArguments("home") {
            homeUI()
        }
        
        // 设置路由
        composableWithArguments("Setting") {
            // Exit from settings goes through the Exit route, so the activity finishes only after
            // the confirm callback there.
            AppGlobals.SettingContent(
                onNavigateBack = { navigationActions.onBack() },
                onExitApp = { navController.navigate("Exit") },
                onNavigateToFeedback = {
                    navController.navigate("FeedbackSubmit")
                },
                onNavigateToFeedbackDetail = {
                    navController.navigate("FeedbackHistory")
                },
                onNavigateToUserInfo = {
                    navController.navigate("UserInfo")
                }
            )
        }
    }
    
    /** 我的模块路由 */
    private fun NavGraphBuilder.buildMineRoutes() {
        // 我的/用户中心路由
        composableWithArguments("UserCenter") {
            ViewModelScreenContent(
                onNavigateToMessages = { navController.navigate("Message") },
                onNavigateToLogin = { navController.navigate("Phone") {
                    // Drops UserCenter from the stack before showing Phone. After login, back
                    // skips the user centre and lands on whatever was below it.
                    popUpTo("UserCenter") { inclusive = true }
                } },
                onNavigateToCollect = { navController.navigate("Collect") },
                onNavigateToPurchased = { navController.navigate("Purchased") },
                onNavigateToLocalDownload = { navController.navigate("Download") },
                onNavigateToAuthorBooks = NavigateCallback.navigateToAuthorBooks(navController),
                onNavigateToReader = { bookId ->
                    app.reader.ComposerDefaults.navigateToReader(navController, bookId)
                }
            )
        }
        
        // 笔记页面路由
        composableWithArguments("Note") {
            // Note and the follow-up archive route both request BookArchiveSimpleViewModel. Each
            // gets its own instance because the view model is scoped to its own back stack entry.
            val viewModel = hiltViewModel<BookArchiveSimpleViewModel>()
            val archiveList by viewModel.archiveList.collectAsState()
            NavListItem(
                navController = navController,
                archiveList = archiveList,
                archiveActions = viewModel
            )
        }
        
        // 笔记列表路由
        composableWithArguments(
            route = BookNoteRoute.route.route,
            arguments = BookNoteRoute.route.arguments
        ) {
            val viewModel: PageAnalyticsViewModel = hiltViewModel()
            // collectAsState on a StateFlow starts from its current value, so uiState is never
            // null and uiState.data can be read directly.
            val uiState by viewModel.state.collectAsState()
            PageAnalyticsAction(
                pageData = uiState.data,
                pageState = uiState,
                analyticsActions = viewModel,
                onNavigateToReader = { bookCode ->
                    // 跳转到阅读器页面
                    app.reader.ComposerDefaults.navigateToReader(navController, bookCode)
                }
            )
        }
        
        // 追更页面路由
        composableWithArguments(
            route = BookArchiveRoute.route.route,
            arguments = BookArchiveRoute.route.arguments
        ) {
            val viewModel = hiltViewModel<BookArchiveSimpleViewModel>()
            val archiveList by viewModel.archiveList.collectAsState()
            val selectedIndex by viewModel.selectedTabIndex.collectAsState()
            BookArchiveContentWithTabs(
                archiveList = archiveList,
                selectedTabIndex = selectedIndex,
                archiveActions = viewModel,
                navigationActions = navigationActions,
                navController = navController
            )
        }
        
        // 收藏页面路由
        composableWithArguments("Collect") {
            val viewModel: ReminderViewModel = hiltViewModel()
            ReminderScreenContent(
                viewModel = viewModel,
                navigationActions = navigationActions
            )
        }
        
        // 已购页面路由
        composableWithArguments("Purchased") {
            val viewModel = hiltViewModel<DigitalOrdersViewModel>()
            val navData by viewModel.navData.collectAsState()
            DigitalOrdersAction(
                isLoggedIn = navData.isLoggedIn,
                purchasedList = navData.purchasedList,
                isLoading = navData.isRefreshing,
                viewModel = viewModel,
                navigationActions = navigationActions,
                navController = navController
            )
        }
        
        // 本地缓存文件列表
        composableWithArguments("Download") {
            DownloadContent(
                onNavigateBack = { navController.popBackStack() }
            )
        }
    }
    
    /** 分类模块路由 */
    private fun NavGraphBuilder.buildCategoryRoutes() {
        // 标签页面路由
        composableWithArguments(
            route = TagRoute.route.route,
            arguments = TagRoute.route.arguments
        ) {
            NavigateClearAction(
                navigateBack = { navController.popBackStack() },
                navController = navController
            )
        }

        // 网页路由
        composableWithArguments(
            route = WebRoute.WEB.route,
            arguments = WebRoute.WEB.arguments
        ) {
            ItemContent(
                archiveUI = intEventBus,
                onNavigateBack = { navigationActions.onBack() },
                navController = navController,
                mainViewModel = navigationActions
            )
        }
        
        // 发现、分类页面路由
        composableWithArguments("Discover") {
            DiscoverSectionContent(
                onNavigateBack = { 
                    navController.popBackStack() 
                }
            )
        }

        // 专题列表页面路由
        composableWithArguments(
            route = SpecialRoute.route.route,
            arguments = SpecialRoute.route.arguments
        ) {
            // Same composable name as the tag route, also given navigationActions. Back here goes
            // through navigationActions.onBack instead of popBackStack.
            NavigateClearAction(
                navigateBack = { navigationActions.onBack() },
                navigationActions = navigationActions,
                navController = navController
            )
        }
        
        composableWithArguments(
            route = VideoListenerRoute.route.route,
            arguments = VideoListenerRoute.route.arguments
        ) { backStackEntry ->
            val filter = backStackEntry.arguments?.getString("filter") ?: ""
            // Each missing list argument becomes an empty string rather than null.
            val value = backStackEntry.arguments?.getString("value") ?: ""
            val title = backStackEntry.arguments?.getString("title") ?: ""
            ClickableSpanSafeViewModelAction(
                filter = filter,
                value = value,
                title = title,
                appState = navigationActions,
                onNavigateBack = { navigationActions.onBack() },
                navController = navController
            )
        }
        
        composableWithArguments(
            route = EditorRecommendationListRoute.route.route,
            arguments = EditorRecommendationListRoute.route.arguments
        ) { backStackEntry ->
            val filter = backStackEntry.arguments?.getString("filter") ?: ""
            val value = backStackEntry.arguments?.getString("value") ?: ""
            val title = backStackEntry.arguments?.getString("title") ?: ""
            ViewModelAction(
                filter = filter,
                value = value,
                title = title,
                appState = navigationActions,
                onNavigateBack = { navigationActions.onBack() },
                navController = navController
            )
        }
        
        // 推进度页面路由
        composableWithArguments("Progress") {
            ProgressEntry(
                onNavigateBack = { navController.popBackStack() }
            )
        }
    }
    
    /** 搜索模块路由 */
    private fun NavGraphBuilder.buildSearchRoutes() {
        composableWithArguments(
            route = MessageListRoute.route.route,
            arguments = MessageListRoute.route.arguments
        ) { backStackEntry ->
            val messageTab = backStackEntry.arguments?.getString("messageTab") ?: MessageListType.UNREAD.toString()
            // The tab argument is compared with the enum's string form. A missing or unknown value
            // falls back to UNREAD.
            val initialFilter = when (messageTab) {
                MessageListType.UNREAD.toString() -> MessageListType.UNREAD
                MessageListType.READ.toString() -> MessageListType.READ
                else -> MessageListType.UNREAD
            }
            SettingsSectionContentWithViewModel(
                initialFilter = initialFilter,
                onNavigateBack = { 
                    navigationActions.onBack() 
                }
            )
        }
        
        // 消息页面路由（默认直接到列表页）
        composableWithArguments("Message") {
            // This route shows no list itself. It builds the unread-list route and hands it, with
            // the controller, to navigationTransitions.
            val defaultRoute = MessageListRoute.buildRoute(MessageListType.UNREAD)
            app.sort.NavigationTransitions.navigationTransitions(navController, defaultRoute, navigationActions)
        }
        
        composableWithArguments("Search") {
            AppNavBuilder(
                onNavigateBack = { navigationActions.onBack() },
                onNavigateToCategoryList = { categories ->
                    // 导航到分类列表页面，使用 Navigation 参数传递数据
                    val json = categories.joinToString(",") { "${it.code}|${it.title}" }
                    val category = SearchCategoryListRoute.encodeCategories(json)
                    navController.navigate(SearchCategoryListRoute.buildRoute(category))
                },
                navigationActions = navigationActions
            )
        }
        
        // 分类列表页面路由
        composableWithArguments(
            route = SearchCategoryListRoute.route.route,
            arguments = SearchCategoryListRoute.route.arguments
        ) { backStackEntry ->
            val categoriesJson = backStackEntry.arguments?.getString("category") ?: ""
            // Reverses the encoding applied in the Search route. A missing argument arrives here
            // as "".
            val category = SearchCategoryListRoute.decodeCategories(categoriesJson)
            val categories = category
            AppUtils(
                categories = categories,
                onNavigateBack = { navigationActions.onBack() },
                onNavigateToSearch = {
                    navController.navigate("Search") {
                        // When a Search entry is on the stack, this pops everything above it,
                        // including this list. That Search entry is kept and a new Search is
                        // pushed on top.
                        popUpTo("Search") { inclusive = false }
                    }
                },
                navigationActions = navigationActions
            )
        }
        
        composableWithArguments(
            route = ActivationCodeRoute.route.route,
            arguments = ActivationCodeRoute.route.arguments
        ) {
            VoiceSearchFeedback(
                onNavigateBack = { navigationActions.onBack() }
            )
        }

        // 作者所有作品页面路由
        composableWithArguments(
            route = AuthorBooksRoute.route.route,
            arguments = AuthorBooksRoute.route.arguments
        ) { backStackEntry ->
            val authorId = backStackEntry.arguments?.getString("authorId") ?: ""
            // Name and avatar are optional in the route and default to empty strings here.
            val authorName = backStackEntry.arguments?.getString("authorName") ?: ""
            val authorAvatar = backStackEntry.arguments?.getString("authorAvatar") ?: ""
            AuthorBooksPage(
                authorId = authorId,
                authorName = authorName,
                authorAvatar = authorAvatar,
                navController = navController,
                onNavigateBack = { navigationActions.onBack() }
            )
        }
    }
    
    /** 设置模块路由 */
    private fun NavGraphBuilder.buildSettingsRoutes() {
        // 作者附加信息页面路由
        composableWithArguments(
            route = AuthorAdditionalRoute.route.route,
            arguments = AuthorAdditionalRoute.route.arguments
        ) { backStackEntry ->
            val authorId = backStackEntry.arguments?.getString("authorId") ?: ""
            // The author id comes from this route, while name and avatar come from the screen's
            // callback when it opens the works page.
            AuthorBooksPageWithAdditional(
                authorId = authorId,
                onNavigateToAuthorBooks = { authorName, authorAvatar ->
                    // 导航到作者所有作品页面，传递作者ID、作者名称和头像URL参数
                    NavigateCallback.navigateToAuthorBooks(navController)(authorId, authorName, authorAvatar)
                },
                onNavigateBack = { navigationActions.onBack() }
            )
        }
        
        composableWithArguments("BackgroundDoor") {
            // Opened without an entry point, so InnerForm receives null.
            InnerForm(
                entryPoint = null,
                onNavigateBack = { navController.popBackStack() },
                onNavigateToMessageForm = { }
            )
        }
        // 意见反馈提交页面路由
        composableWithArguments("FeedbackSubmit") {
            VoiceSearchPage(
                onNavigateBack = { navigationActions.onBack() }
            )
        }
        
        // 意见反馈记录页面路由
        composableWithArguments("FeedbackHistory") {
            VoiceSettingsPage(
                onNavigateBack = { navigationActions.onBack() }
            )
        }
        // 意见详情页面路由
        composableWithArguments(
            route = FeedbackDetailRoute.route.route,
            arguments = FeedbackDetailRoute.route.arguments
        ) { backStackEntry ->
            val feedbackId = backStackEntry.arguments?.getString("feedbackId") ?: ""
            VoiceSaveProgress(
                feedbackId = feedbackId,
                onNavigateBack = { navigationActions.onBack() }
            )
        }
        
    }
}
