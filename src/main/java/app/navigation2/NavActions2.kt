/*
 * Bundles, around one navController, an action object per screen plus a few methods that invoke
 * those actions or call navController directly. Each action takes an index that picks a branch
 * only inside its own class, so feedbackAction's 7 and purchasedAction's 7 are unrelated.
 * setTitleAndAction escapes the title with Uri.encode, so a title "A/B" travels as the single path
 * segment "A%2FB".
 */
package app.navigation2

import android.net.Uri
import app.navigation.NavigateArgsAction
import d3.H_2

/**
 * Every field below is created eagerly when NavActions2 is constructed, and each one holds the
 * same navController.
 */
class NavActions2(val navController: H_2) {
    val feedbackAction: NavigatePopAction = NavigatePopAction(navController, 7)

    val feedbackHistoryAction: NavigateCallback = NavigateCallback(navController, 2)

    /**
     * Index 0 is the only NavigateAction branch that looks at the back stack before opening its
     * screen.
     */
    val feedbackHistorySubAction: NavigateAction = NavigateAction(navController, 0)

    val feedbackOptionAction: NavActions = NavActions(navController, 13)

    val feedbackSubmitAction: NavigateCallback = NavigateCallback(navController, 1)

    val feedbackSubmitArgAction: NavigateArgsAction = NavigateArgsAction(navController, 28)

    val feedbackSubmitOptionAction: NavActions = NavActions(navController, 7)

    /**
     * Each invoke builds a fresh NavActions(navController, 11) as the options for the "home"
     * route.
     */
    val homeAction: NavigateAction = NavigateAction(navController, 2)

    val homeOptionAction: NavActions = NavActions(navController, 14)

    val homePopAction: NavigateClearAction = NavigateClearAction(navController, 8)

    val messageAction: NavActions = NavActions(navController, 9)

    val messageSubAction: NavigateAction = NavigateAction(navController, 3)

    val noteAction: NavActions = NavActions(navController, 15)

    val noteOptionAction: NavActions = NavActions(navController, 10)

    val noteSubAction: NavigateAction = NavigateAction(navController, 4)

    /**
     * Passes phoneBlock, whose popUpTo removes an existing "Phone" entry as well, with its state
     * saved, before Phone opens again.
     */
    val phoneAction: NavigateAction = NavigateAction(navController, 5)

    val feedbackSubmitSubAction: NavigateAction = NavigateAction(navController, 1)

    val progressAction: NavigatePopAction = NavigatePopAction(navController, 6)

    val progressArgAction: NavigateArgsAction = NavigateArgsAction(navController, 29)

    val progressSubAction: NavigateAction = NavigateAction(navController, 6)

    val purchasedAction: NavigateAction = NavigateAction(navController, 7)

    val purchasedArgAction: NavigateArgsAction = NavigateArgsAction(navController, 26)

    val purchasedOptionAction: NavigateArgsAction = NavigateArgsAction(navController, 25)

    val searchAction: NavActions = NavActions(navController, 5)

    val searchOptionAction: NavActions = NavActions(navController, 8)

    val searchSubAction: NavigateAction = NavigateAction(navController, 8)

    val settingAction: NavigateAction = NavigateAction(navController, 9)

    val settingSubAction: NavigatePopAction = NavigatePopAction(navController, 5)

    val settingsArgAction: NavigateArgsAction = NavigateArgsAction(navController, 27)

    /**
     * Index 10 reaches NavigateAction's else branch, the "UserCenter" route.
     */
    val userCenterAction: NavigateAction = NavigateAction(navController, 10)

    val userCenterOptionAction: NavActions = NavActions(navController, 6)

    val userCenterPopAction: NavigateCallback = NavigateCallback(navController, 0)

    val userCenterSubAction: NavActions = NavActions(navController, 12)

    /**
     * searchSubAction sends "Search" with searchBlock; searchAction and searchOptionAction are
     * separate NavActions objects.
     */
    fun navigateToSearch() = searchSubAction()

    fun navigateToMessage() = messageSubAction()

    /** The top bar's history button opens the reading progress list. */
    fun navigateToHistory() = progressSubAction()

    /**
     * Returns popBackStack's result, which onFinishEditProfile passes on unchanged.
     */
    fun onBack() = navController.popBackStack()

    /** A message category's list messageList/{title}/{type}. */
    fun setTitleAndAction(title: String, type: Int) = navController.navigate("messageList/${Uri.encode(title)}/$type") { NavActionLambda.NAVIGATE_OPTIONS_28(this) }

    /** The profile editor (UserInfo) closes back to where it was opened from. */
    fun onFinishEditProfile() = onBack()

    /** A category's listen list video/{id}?name&image&description, as feedbackHistoryAction (id, name, description, image). */
    fun openCategory(id: String, name: String?, description: String?, image: String?) = feedbackHistoryAction(id, name, description, image)
}
