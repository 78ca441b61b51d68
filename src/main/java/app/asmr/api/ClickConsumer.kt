package app.asmr.api

import android.view.View
import io.reactivex.functions.Consumer

/** Passes a throttled click on [view] to [listener]. */
class ClickConsumer(private val view: View, private val listener: View.OnClickListener) : Consumer<Unit> {
    override fun accept(t: Unit) {
        listener.onClick(view)
    }
}
