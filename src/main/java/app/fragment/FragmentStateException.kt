/*
 * Abstract unchecked exception that keeps the fragment it concerns and an optional message.
 */
package app.fragment

import androidx.fragment.app.Fragment

abstract class FragmentStateException(
    val fragment: Fragment,
    s: String?
) : RuntimeException(s)
