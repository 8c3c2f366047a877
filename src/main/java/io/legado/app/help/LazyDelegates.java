/*
 * Exposes two static kotlin.Lazy values taken from loader getters when the class initializes.
 */
package io.legado.app.help;

public abstract class LazyDelegates {
    public static final kotlin.Lazy txtTocRuleDelegate = TxtTocRuleLoaderKt.getTxtTocRulesLazy();
    public static final kotlin.Lazy themeConfigDelegate = ThemeConfigLoaderKt.getThemeConfigsLazy();
}
