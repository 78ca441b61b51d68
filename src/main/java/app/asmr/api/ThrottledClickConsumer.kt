package app.asmr.api

import android.view.View
import io.reactivex.functions.Consumer

/** Passes a throttled click on [view] to [onClick]. */
class ThrottledClickConsumer(private val view: View, private val onClick: (View) -> Unit) : Consumer<Unit> {
    override fun accept(t: Unit) {
        onClick(view)
    }
}
