/*
 * Base for the home screen's bottom tabs. Each subclass exposes one singleton that carries its
 * label, icon resource id and route string.
 */
package app.home.ui;

import java.util.List;

/**
 * 首页导航Tab定义
 * 预设4个Tab：首页、阅读、视听、我的
 */
public abstract class HomeTab {
    /**
     * Built from the four singletons in the order home, read, video, me.
     */
    public static final List tabs = q7.p_2.h0(new HomeTab[]{HomeTabItem.HOME, ReadTab.READ, VideoTab.VIDEO, MeTab.ME});
    public final String label;
    public final int iconRes;
    public final String route;

    public HomeTab(String label, int iconRes, String route) {
        this.label = label;
        this.iconRes = iconRes;
        this.route = route;
    }
}
