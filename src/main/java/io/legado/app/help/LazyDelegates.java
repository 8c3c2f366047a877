package io.legado.app.help;

public abstract class LazyDelegates {
    /**
     * Both delegates are built once, when LazyDelegates is first initialized, and are then shared
     * by all readers.
     */
    public static final kotlin.Lazy txtTocRuleDelegate = d8.m.u(TxtTocRuleLoader.INSTANCE);
    public static final kotlin.Lazy themeConfigDelegate = d8.m.u(ThemeConfigLoader.INSTANCE);
}
