/*
 * Base activity that shows a binding supplied by the subclass and then hands setup to the
 * subclass.
 */
package io.legado.app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * An activity showing [binding] with its [viewModel]; subclasses set up in onActivityCreated.
 */
abstract class VMBaseActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    abstract val binding: VB

    abstract val viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is first read here, after super.onCreate, so a subclass must be able to build it
        // by then.
        setContentView(binding.root)
        onActivityCreated(savedInstanceState)
    }

    abstract fun onActivityCreated(savedInstanceState: Bundle?)
}
