/*
 * Tab whose route is "video". Its singleton is the third entry in HomeTab.tabs.
 */
package app.home.ui;

/**
 * 视听Tab
 */
public final class VideoTab extends HomeTab {
    public static final VideoTab VIDEO = new VideoTab("视听", 2131231008, "video");

    public VideoTab(String label, int iconRes, String route) {
        super(label, iconRes, route);
    }
}
