/*
 * Builds a spring whose rest position is rotation 0, with low stiffness and high bounce, so the
 * view swings widely before it settles. The end listener gets the handler, and a runnable posted
 * 1000 ms later gets the spring.
 */
package app.image

import android.os.Handler
import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

/** A repeating spring jiggle of [view]. */
fun jiggle(view: View, handler: Handler): SpringAnimation {
    val spring = SpringAnimation(view, DynamicAnimation.ROTATION, 0f)
    spring.spring.stiffness = SpringForce.STIFFNESS_LOW
    spring.spring.dampingRatio = SpringForce.DAMPING_RATIO_HIGH_BOUNCY
    spring.addEndListener(HandlerCallback(handler))
    handler.postDelayed(DelayedRunnable(spring), 1000L)
    return spring
}
