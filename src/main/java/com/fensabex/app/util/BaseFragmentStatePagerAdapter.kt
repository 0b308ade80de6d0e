/*
 * Abstract FragmentStatePagerAdapter base that hands its fragment manager and behaviour flag
 * unchanged to the superclass.
 */
package com.fensabex.app.util

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

abstract class BaseFragmentStatePagerAdapter constructor(fragmentManager: FragmentManager, behaviour: Int) : FragmentStatePagerAdapter(fragmentManager, behaviour)
