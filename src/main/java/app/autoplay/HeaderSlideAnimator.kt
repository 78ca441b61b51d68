/*
 * Plays the hand-guide slide animation over a list. run() reads the guide view from the shared
 * HomeChooseView state and computes a Y offset from the RecyclerView height. It then chains two
 * identical 700 ms upward moves in one AnimatorSet, passes end handling to HandAnimationListener,
 * and stores the set in state.handAnimation.
 */
package app.autoplay

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.selleno.unity.common.view.CusConstraintLayout

/**
 * 手指引导的位移动画：按列表高度计算目标位置，沿 Y 轴播放手指动画
 */
class HeaderSlideAnimator(
    private val recyclerView: RecyclerView,
    bgChooseMode: View,
    bgMenu: View,
    rootView: CusConstraintLayout,
    val state: HomeChooseView,
) : Runnable {

    /**
     * 依次播放两段相同的手指位移动画（第二段延迟 300ms），结束后交给监听器回调
     */
    override fun run() {
        val sequenceCallback = SlideEndCallback(this)
        // With no guide view in state there is nothing to animate, so run() exits before touching
        // the layout.
        val guideView =
            state.handGuideView ?: return
        val guideLayoutParams = guideView
            .layoutParams as ConstraintLayout.LayoutParams
        // The bottom margin is read from the layout once and reused; a margin of 0 is re-read on
        // every run.
        if (state.guideBottomMargin == 0) {
            state.guideBottomMargin = guideLayoutParams.bottomMargin
        }
        guideView.layoutParams = guideLayoutParams
        // Target offset example with list height 1000, margin 40, guide height 120 and
        // scaledDensity 2: -1000 + 40 + 120 + 130 = -710, so the hand moves 710 px up.
        val moveAnimator = ObjectAnimator.ofFloat(
            state.handGuideView, View.TRANSLATION_Y.name,
            0f,
            (-recyclerView.height + state.guideBottomMargin + guideView.measuredHeight)
                .toFloat()
                    + 65 * guideView.resources.displayMetrics.scaledDensity
        ).apply {
            duration = 700
            interpolator = AccelerateDecelerateInterpolator()
        }

        val wipeAnimator = ObjectAnimator.ofFloat(
            state.handGuideView, View.TRANSLATION_Y.name,
            0f,
            (-recyclerView.height + state.guideBottomMargin + guideView.measuredHeight)
                .toFloat()
                    + 65 * guideView.resources.displayMetrics.scaledDensity
        ).apply {
            duration = 700
            startDelay = 300
            interpolator = AccelerateDecelerateInterpolator()
        }

        AnimatorSet().apply {
            // before() starts the second slide only after the first ends, plus its own 300 ms
            // delay.
            play(moveAnimator).before(wipeAnimator)
            addListener(
                HandAnimationListener(
                    moveAnimator, wipeAnimator, state, recyclerView, sequenceCallback,
                )
            )
            start()
        }.also { state.handAnimation = it }
    }
}
