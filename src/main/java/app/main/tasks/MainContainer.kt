package app.main.tasks

import cn.belvolix.ui.activity.MainActivity

/**
 * The activity's full-size box with the newbie popup over [content] (TopBarContentLambda's variant
 * 0), as that lambda's restart calls it.
 */
fun MainActivity.MainContainer(content: Function2<S.m, Int, Any?>, composer: S.m, changed: Int) {
    TopBarContentLambda(this, content, changed, 0).invoke(composer, changed)
}
