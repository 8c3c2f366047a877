/*
 * Builds the whole navigation graph. An instance is itself a (NavGraphBuilder) -> Unit, so it is
 * handed to NavHost as the builder, and invoke registers every route in five groups. Each group is
 * an extension on NavGraphBuilder that maps a route string, or a route object's pattern and
 * argument list, to the composable shown for it. The constructor values are captured by those
 * content lambdas and read only when a destination is composed, so they must stay usable for as
 * long as the graph is shown. Exit and Splash use the scale transitions; every other route uses
 * the slide transitions.
 */
package app.navigation2

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.compose.support.ExitContent
import app.nativeweb.NativeWebScreen
import app.books.LoginScreen
import app.reader.NavigateSimpleAction
import app.reader.SongListState
import app.startup.SplashScreen
import event.IntEventBus

/**
 * App 导航图内容
 * 
 * 按模块将所有路由定义注册到 NavGraphBuilder
 */
class AppNavGraphContent(
    private val activity: Activity,
    private val initialRoute: String?,
    private val navigationActions: NavActions2,
    private val navController: NavHostController,
    private val homeUI: @Composable () -> Unit,
    private val intEventBus: IntEventBus,
) : (NavGraphBuilder) -> Unit {
    
    /**
     * NavHost calls this with its graph builder, and each group below adds its routes to that same
     * builder in turn.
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

        // Confirming here calls finish() on the Activity passed to the constructor; no navigation
        // happens.
        composableWithScale("Exit") {
            ExitContent(
                onExitConfirm = { activity.finish() }
            )
        }
        
        // 启动路由
        composableWithScale("Splash") {
            // The splash screen receives the initial route together with three ActionHandler and
            // three ClickHandler objects. All six wrap the same navigationActions and are told
            // apart only by their numbers (3, 4, 5 and 9, 10, 11).
            SplashScreen(
                initialRoute,
                ActionHandler(navigationActions, 3), ActionHandler(navigationActions, 4), ActionHandler(navigationActions, 5),
                ClickHandler(navigationActions, 9), ClickHandler(navigationActions, 10), ClickHandler(navigationActions, 11)
            )
        }
        // ScreenSlideContent(...) returns an object that is invoked directly with the
        // AnimatedContentScope receiver, the back stack entry, the current composer and 0. Across
        // the graph, the ScreenSlideContent routes use the numbers 0 through 21, each exactly
        // once.
        composableWithArguments("Phone") { ScreenSlideContent(navController, navigationActions, 19)(this, it, currentComposer, 0) }
        // ScreenRoutes takes only the navController; its numbers, 0 through 7, are likewise each
        // used by one route only.
        composableWithArguments("CountryCode") { ScreenRoutes(navController, 6)(this, it, currentComposer, 0) }
        
        // Taking the pattern and the argument list from the same LoginCheckRoute object keeps the
        // two declared together.
        composableWithArguments(
            route = LoginCheckRoute.route.route,
            arguments = LoginCheckRoute.route.arguments,
        ) { ScreenSlideContent(navController, navigationActions, 20)(this, it, currentComposer, 0) }
        
        // Reads its arguments by hand from the back stack entry instead of through a content
        // factory; a missing phone falls back to an empty string.
        composableWithArguments(
            route = LoginVerifyCodeRoute.route.route,
            arguments = LoginVerifyCodeRoute.route.arguments,
        ) { backStackEntry ->
            val phone = backStackEntry.arguments?.getString("phone") ?: ""
            val purpose = backStackEntry.arguments?.getString("purpose") ?: "login" // 默认为登录
            val password = backStackEntry.arguments?.getString("password") ?: ""

            // onVip is ActionHandler 9, onHome is navigationActions.homeAction passed as is, and
            // back is delegated to navigationActions.onBack().
            LoginScreen(
                phone = phone,
                onVip = ActionHandler(navigationActions, 9),
                onHome = navigationActions.homeAction,
                onBack = { navigationActions.onBack() }
            )
        }
        
        // 用户信息页面路由
        composableWithArguments("UserInfo") { ComposableSlideLambda(navigationActions, 3)(this, it, currentComposer, 0) }
        
        // 会员中心路由
        composableWithArguments(
            route = VipRoute.route.route,
            arguments = VipRoute.route.arguments
        ) { ScreenSlideContent(navController, navigationActions, 21)(this, it, currentComposer, 0) }
        
        // 歌词列表路由
        composableWithArguments(
            route = SongListRoute.route.route,
            arguments = SongListRoute.route.arguments
        ) {
            // hiltViewModel() without an explicit owner uses LocalViewModelStoreOwner, which
            // inside NavHost is this back stack entry, so the view model lives until the entry is
            // popped.
            val viewModel = hiltViewModel<SongListViewModel>()
            // observeAsState yields null until the LiveData first emits, so the first frame is
            // drawn from a default SongListState().
            val state = viewModel.state.observeAsState().value ?: SongListState()
            val book = state.currentBook
            // The view model itself serves as contentActions, and back here pops the navController
            // directly rather than going through navigationActions.
            NavigateSimpleAction(
                book = book,
                state = state,
                contentActions = viewModel,
                onNavigateBack = { navController.popBackStack() }
            )
        }
        
        // 首页路由
        composableWithArguments("home") {
            // The content comes entirely from the homeUI lambda supplied by the caller.
            homeUI()
        }
        
        // 设置路由
        composableWithArguments("Setting") { ScreenSlideContent(navController, navigationActions, 0)(this, it, currentComposer, 0) }
    }
    
    /** 我的模块路由 */
    private fun NavGraphBuilder.buildMineRoutes() {
        // 我的/用户中心路由
        composableWithArguments("UserCenter") { ScreenSlideContent(navController, navigationActions, 1)(this, it, currentComposer, 0) }
        
        // 笔记页面路由
        composableWithArguments("Note") { ScreenSlideContent(navController, navigationActions, 2)(this, it, currentComposer, 0) }
        
        // 笔记列表路由
        composableWithArguments(
            route = BookNoteRoute.route.route,
            arguments = BookNoteRoute.route.arguments
        ) { ScreenRoutes(navController, 0)(this, it, currentComposer, 0) }
        
        // 追更页面路由
        composableWithArguments(
            route = BookArchiveRoute.route.route,
            arguments = BookArchiveRoute.route.arguments
        ) { ScreenSlideContent(navController, navigationActions, 3)(this, it, currentComposer, 0) }
        
        // 收藏页面路由
        composableWithArguments("Collect") { ScreenSlideContent(navController, navigationActions, 4)(this, it, currentComposer, 0) }
        
        // 已购页面路由
        composableWithArguments("Purchased") { ScreenSlideContent(navController, navigationActions, 5)(this, it, currentComposer, 0) }
        
        composableWithArguments(SexRoute.route.route, SexRoute.route.arguments) { ScreenRoutes(navController, 2)(this, it, currentComposer, 0) }

        // 本地缓存文件列表
        composableWithArguments("Download") { ScreenRoutes(navController, 1)(this, it, currentComposer, 0) }
    }
    
    /** 分类模块路由 */
    private fun NavGraphBuilder.buildCategoryRoutes() {
        // 标签页面路由
        composableWithArguments(
            route = TagRoute.route.route,
            arguments = TagRoute.route.arguments
        ) { ScreenSlideContent(navController, navigationActions, 7)(this, it, currentComposer, 0) }

        // 网页路由
        composableWithArguments(
            route = WebRoute.WEB.route,
            arguments = WebRoute.WEB.arguments
        ) {
            // The "url" argument, or an empty string when it is absent, is passed as bookId. The
            // constructor's event bus is handed straight through, and openWeb reuses ClickHandler
            // 9, the same number the splash route uses.
            NativeWebScreen(
                bookId = it.arguments?.getString("url") ?: "",
                intEventBus = intEventBus,
                openWeb = ClickHandler(navigationActions, 9),
                onBack = { navigationActions.onBack() }
            )
        }
        
        // 发现、分类页面路由
        composableWithArguments("Discover") { ScreenRoutes(navController, 3)(this, it, currentComposer, 0) }

        // 专题列表页面路由
        composableWithArguments(
            route = SpecialRoute.route.route,
            arguments = SpecialRoute.route.arguments
        ) { ScreenSlideContent(navController, navigationActions, 6)(this, it, currentComposer, 0) }
        
        composableWithArguments(
            route = VideoListenerRoute.route.route,
            arguments = VideoListenerRoute.route.arguments
        ) { ScreenSlideContent(navController, navigationActions, 8)(this, it, currentComposer, 0) }
        
        // This 9 is a ScreenSlideContent number. ClickHandler and ActionHandler also receive a 9
        // elsewhere in this graph, but as their own constructor argument.
        composableWithArguments(
            route = EditorRecommendationListRoute.route.route,
            arguments = EditorRecommendationListRoute.route.arguments
        ) { ScreenSlideContent(navController, navigationActions, 9)(this, it, currentComposer, 0) }
        
        // 推进度页面路由
        composableWithArguments("Progress") { ScreenRoutes(navController, 4)(this, it, currentComposer, 0) }
    }
    
    /** 搜索模块路由 */
    private fun NavGraphBuilder.buildSearchRoutes() {
        // MessageListRoute and the argument-free "Message" route both lead to ScreenSlideContent,
        // with different numbers (12 and 10).
        composableWithArguments(
            route = MessageListRoute.route.route,
            arguments = MessageListRoute.route.arguments
        ) { ScreenSlideContent(navController, navigationActions, 12)(this, it, currentComposer, 0) }
        
        // 消息页面路由（默认直接到列表页）
        composableWithArguments("Message") { ScreenSlideContent(navController, navigationActions, 10)(this, it, currentComposer, 0) }
        
        composableWithArguments("Search") { ScreenSlideContent(navController, navigationActions, 11)(this, it, currentComposer, 0) }
        
        // 分类列表页面路由
        composableWithArguments(
            route = SearchCategoryListRoute.route.route,
            arguments = SearchCategoryListRoute.route.arguments
        ) { ScreenSlideContent(navController, navigationActions, 13)(this, it, currentComposer, 0) }
        
        // Activation code is the only route in the search group built with ScreenRoutes instead of
        // ScreenSlideContent.
        composableWithArguments(
            route = ActivationCodeRoute.route.route,
            arguments = ActivationCodeRoute.route.arguments
        ) { ScreenRoutes(navController, 7)(this, it, currentComposer, 0) }

        // 作者所有作品页面路由
        composableWithArguments(
            route = AuthorBooksRoute.route.route,
            arguments = AuthorBooksRoute.route.arguments
        ) { ScreenSlideContent(navController, navigationActions, 14)(this, it, currentComposer, 0) }
    }
    
    /** 设置模块路由 */
    private fun NavGraphBuilder.buildSettingsRoutes() {
        // 作者附加信息页面路由
        composableWithArguments(
            route = AuthorAdditionalRoute.route.route,
            arguments = AuthorAdditionalRoute.route.arguments
        ) { ScreenSlideContent(navController, navigationActions, 15)(this, it, currentComposer, 0) }
        
        // BackgroundDoor takes no arguments and is the only route in the settings group built with
        // ScreenRoutes.
        composableWithArguments("BackgroundDoor") { ScreenRoutes(navController, 5)(this, it, currentComposer, 0) }
        // 意见反馈提交页面路由
        composableWithArguments("FeedbackSubmit") { ScreenSlideContent(navController, navigationActions, 16)(this, it, currentComposer, 0) }
        
        // 意见反馈记录页面路由
        composableWithArguments("FeedbackHistory") { ScreenSlideContent(navController, navigationActions, 17)(this, it, currentComposer, 0) }
        // 意见详情页面路由
        composableWithArguments(
            route = FeedbackDetailRoute.route.route,
            arguments = FeedbackDetailRoute.route.arguments
        ) { ScreenSlideContent(navController, navigationActions, 18)(this, it, currentComposer, 0) }
        
    }
}
