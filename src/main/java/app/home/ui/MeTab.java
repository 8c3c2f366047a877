/*
 * Tab whose route is "me". Its singleton is the last entry in HomeTab.tabs.
 */
package app.home.ui;

/**
 * 我的Tab
 */
public final class MeTab extends HomeTab {
    public static final MeTab ME = new MeTab("我的", 2131230966, "me");

    public MeTab(String label, int iconRes, String route) {
        super(label, iconRes, route);
    }
}
