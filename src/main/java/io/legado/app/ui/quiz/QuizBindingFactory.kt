/*
 * Inflates the quiz layout, looks up each required child view by ID, and wraps them in an
 * ActivityQuizBinding, optionally installing the root as the activity's content. Every lookup
 * falls back to missingView, so an absent view stops inflation with an exception naming its
 * resource instead of leaving a null field.
 */
package io.legado.app.ui.quiz

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import io.legado.app.R
import io.legado.app.databinding.ActivityQuizBinding
import io.legado.app.ui.widget.OptimizedGifImageView

// 加载答题页布局并绑定其中的视图，setContentView 为 true 时同时设为页面内容
fun inflateQuizBinding(
    activity: Activity,
    setContentView: Boolean,
): ActivityQuizBinding {
    val layoutId: Int = R.layout.activity_quiz
    // The layout is inflated without a parent and is not attached; attaching is left to
    // setContentView below.
    val root = activity.layoutInflater.inflate(layoutId, null, false)
    val gifView = ViewBindings.findChildViewById<OptimizedGifImageView>(root, R.id.gifView)
        ?: missingView(root, R.id.gifView)
    val back = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivBack)
        ?: missingView(root, R.id.ivBack)
    val answer = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvAnswer)
        ?: missingView(root, R.id.tvAnswer)
    val answerA = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvAnswerA)
        ?: missingView(root, R.id.tvAnswerA)
    val answerB = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvAnswerB)
        ?: missingView(root, R.id.tvAnswerB)
    val answerC = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvAnswerC)
        ?: missingView(root, R.id.tvAnswerC)
    val answerD = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvAnswerD)
        ?: missingView(root, R.id.tvAnswerD)
    val next = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvNext)
        ?: missingView(root, R.id.tvNext)
    val qTitle = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvQTitle)
        ?: missingView(root, R.id.tvQTitle)
    val title = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvTitle)
        ?: missingView(root, R.id.tvTitle)
    // Arguments follow the binding constructor's order, and the cast throws if the layout root is
    // not a ConstraintLayout.
    val binding = ActivityQuizBinding(
        root as ConstraintLayout, gifView, back, answer, answerA, answerB, answerC, answerD, next, qTitle, title
    )
    // When setContentView is false, the caller must attach binding.root itself.
    if (setContentView) {
        activity.setContentView(binding.root)
    }
    return binding
}

/**
 * Returning Nothing lets the elvis branches above type-check as the non-null view type.
 */
private fun missingView(root: View, resId: Int): Nothing {
    // Resolves the ID to its full resource name, so the message shows which view is absent.
    val resourceName = root.resources.getResourceName(resId)
    throw NullPointerException("Missing required view with ID: $resourceName")
}
