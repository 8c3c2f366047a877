package io.legado.app.utils.viewbindingdelegate

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

/**
 * An activity's view binding, inflated with its layout inflater on first use.
 */
fun <T : ViewBinding> ComponentActivity.viewBinding(inflate: (LayoutInflater) -> T): Lazy<T> =
    lazy { inflate(layoutInflater) }
