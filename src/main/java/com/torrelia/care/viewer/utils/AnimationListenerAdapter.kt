/*
 * Implements all four Animator.AnimatorListener callbacks as empty methods, so subclasses override
 * only the events they need.
 */
package com.torrelia.care.viewer.utils

import android.animation.Animator

/**
 * 动画监听器适配器
 */
abstract class AnimationListenerAdapter : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
