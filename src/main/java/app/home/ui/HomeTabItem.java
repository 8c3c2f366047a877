/*
 * Tab whose route is "home". Its singleton is the first entry in HomeTab.tabs.
 */
package app.home.ui;

/**
 * 首页Tab
 */
public final class HomeTabItem extends HomeTab {
    public static final HomeTabItem HOME = new HomeTabItem("首页", 2131230946, "home");

    public HomeTabItem(String label, int iconRes, String route) {
        super(label, iconRes, route);
    }
}
