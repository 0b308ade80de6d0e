/*
 * Abstract FragmentPagerAdapter base that passes its fragment manager and behaviour flag straight
 * to the superclass.
 */
package com.fensabex.app.util

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

abstract class BaseFragmentPagerAdapter(fragmentManager: FragmentManager, behaviour: Int) : FragmentPagerAdapter(fragmentManager, behaviour)
