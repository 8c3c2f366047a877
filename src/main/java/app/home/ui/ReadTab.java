/*
 * Tab whose route is "read". Its singleton is the second entry in HomeTab.tabs.
 */
package app.home.ui;

/**
 * 阅读Tab
 */
public final class ReadTab extends HomeTab {
    public static final ReadTab READ = new ReadTab("阅读", 2131230980, "read");

    public ReadTab(String label, int iconRes, String route) {
        super(label, iconRes, route);
    }
}
