/*
 * An open AndroidX Fragment subclass with no members, for other fragments to extend.
 */
package com.valdaza.icscompany_v2.fragment

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment()
