/*
 * Shows a single-offer subscription paywall with a raw video clip, a price button, optional
 * free-trial text and terms links. onViewCreated reads the first ad id's offer from AsmrApi
 * settings to fill the price and trial texts. upDatePurchaseItems can later overwrite them with
 * Play SkuDetails. cachePrice and cacheFreeDes hold the last shown texts so purchaseFailed can
 * restore what duringPurchasing replaced. The MediaPlayerHandle and spring animation are made for
 * each view and released in onDestroyView, while playback follows onPause and onResume.
 */
package app.ads.interstitial

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.fragment.app.Fragment
import app.asmr.api.ApiUtils
import app.asmr.api.AsmrApi
import app.iap.billing.BillingManager
import app.iap.billing.SubscriptionState
import app.player.R
import app.player.VipGate
import app.media.MediaPlayerHandle
import com.blankj.utilcode.util.SizeUtils
import app.image.jiggle
import com.android.billingclient.api.SkuDetails
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import java.util.Locale

class UnlockFragmentSingleNew : Fragment() {
    // Constants
    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Only non-null flags are put in the bundle; a missing key reads back as false from
         * getBoolean.
         */
        fun newInstance(param1: Boolean?, param2: Boolean?): UnlockFragmentSingleNew {
            val fragment = UnlockFragmentSingleNew()
            val args = Bundle()
            param1?.let { args.putBoolean(ARG_PARAM1, it) }
            param2?.let { args.putBoolean(ARG_PARAM2, it) }
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * freeDays and hasFreeDays are set from the server offer in onViewCreated, and
     * upDatePurchaseItems overwrites hasFreeDays from SkuDetails; purchaseFailed reads hasFreeDays
     * to decide whether the trial line is shown.
     */
    var freeDays = 0
    var hasFreeDays = false
    var ani1: Animator? = null
    var ani2: Animator? = null
    var ani3: Animator? = null
    private var listener: OnUnlockSingleNewFragmentInteractionListener? = null
    /**
     * pricePeriodType, pricePeriod and price start as empty, 1 and empty. They keep those values
     * when the settings chain has no offer price, so the formatted texts are then built from these
     * defaults.
     */
    var pricePeriodType = ""
    var pricePeriod = 1
    var price = ""
    var mediaPlayerHandle: MediaPlayerHandle? = null
    var animation: SpringAnimation? = null
    /**
     * Last texts written to textView13 and textView12, kept so purchaseFailed can put them back
     * after duringPurchasing replaces the button text with processing.
     */
    private var cachePrice = ""
    private var cacheFreeDes = ""
    override fun onDestroy() {
        super.onDestroy()
        // Release the player
        mediaPlayerHandle?.let {
            // Any exception from release here is swallowed, so teardown goes on.
            try {
                it.player.release()
            } catch (e: Exception) {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // the next view makes a player of its own
        mediaPlayerHandle?.player?.release()
        mediaPlayerHandle?.descriptor?.close()
        animation?.cancel()
        ani1?.cancel()
        ani2?.cancel()
        ani3?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Pause audio when fragment is not visible
        mediaPlayerHandle?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resume audio when fragment becomes visible
        mediaPlayerHandle?.resume()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Cast context to OnUnlockSingleNewFragmentInteractionListener to communicate with activity.
        if (context is OnUnlockSingleNewFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            val param1 = it.getBoolean(ARG_PARAM1)
            val param2 = it.getBoolean(ARG_PARAM2)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_unlock_fragment1_new1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LifecycleHelper.observe(this, SkuDetailsObserver(this))

        // Initialize video player
        val fileDescriptor = resources.openRawResourceFd(R.raw.asmr_vip_single)
        val application = Utils.getApp()
        // The handle is built with the application context, and its descriptor is closed in
        // onDestroyView.
        mediaPlayerHandle = MediaPlayerHandle(application, fileDescriptor)
        mediaPlayerHandle?.let { handle ->
            val targetView = view.findViewById<FrameLayout>(R.id.video_container)
            handle.attachTo(targetView, true)
        }

        // Guide handling
        if (activity?.intent?.getBooleanExtra("isGuide", false) == true) {
            // wanliuType defaults to 1, so a missing extra picks GuideRunnable mode 0 with the
            // guide delay; any other value picks mode 1 with the launch delay. Handler() binds to
            // the looper of the calling thread, which is the main thread here.
            if (activity?.intent?.getIntExtra("wanliuType", 1) == 1) {
                Handler().postDelayed(GuideRunnable(0, this), VipGate.getGuideDelay())
            } else {
                Handler().postDelayed(GuideRunnable(1, this), VipGate.getLaunchDelay())
            }
        } else {
            // Outside guide mode the close image is made visible at once.
            view.findViewById<ImageView>(R.id.imageView181)?.visibility = View.VISIBLE
        }

        // Setup pre-draw listener
        view.findViewById<ScrollView>(R.id.scrollview_parent)?.viewTreeObserver?.addOnPreDrawListener(ImageLayoutPreDrawListener(this))

        // Setup click listeners
        view.findViewById<ImageView>(R.id.imageView181)?.let { imageView ->
            ApiUtils.setThrottledClickListener(imageView, clickListener = CloseClickListener(this))
        }

        view.findViewById<ConstraintLayout>(R.id.imageView21)?.let { constraintLayout ->
            ApiUtils.setThrottledClickListener(constraintLayout, clickListener = PurchaseClickListener(this))
        }

        // Read pricing and subscription details
        AsmrApi.getSettings().adResponse?.adIds?.getOrNull(0)?.let { subscriptionOfferId ->
            AsmrApi.getSettings().offerResponse?.offers?.get(subscriptionOfferId)?.let { subscriptionOffer ->

                AsmrApi.getSettings().offerResponse?.offerPrices?.get(subscriptionOffer.priceId)?.let { offerPrice1 ->
                    val unit = subscriptionOffer.subscription?.periodType
                    // Null or any unit other than month or week maps to Year. For example, period
                    // 3 with unit month gives pricePeriod 3 and pricePeriodType Month.
                    pricePeriodType = when (unit) {
                        "month" -> "Month"
                        "week" -> "Week"
                        else -> "Year"
                    }
                    pricePeriod = subscriptionOffer.subscription?.period ?: 1
                    price = offerPrice1.iap?.price ?: ""
                }

                // A null or zero freeDays leaves hasFreeDays false, so the trial line is hidden
                // below.
                subscriptionOffer.freeDays?.let { free ->
                    if (free != 0) {
                        freeDays = free
                        hasFreeDays = true
                    }
                }
            }
        }

        // Apply free days text
        if (hasFreeDays) {
            cacheFreeDes = BillingManager.formatTrialPrice(
                freeDays, price, pricePeriod, pricePeriodType
            )
            view.findViewById<TextView>(R.id.textView12)?.text = cacheFreeDes
        } else {
            view.findViewById<TextView>(R.id.textView12)?.visibility = View.GONE
        }

        // Apply pricing
        var buttonTitle = view.findViewById<TextView>(R.id.textView13)
        if (SubscriptionState.isSubscribed()) {
            // For subscribers the cached text is the lowercase subscribed, while the button shows
            // the uppercased form set further down; purchaseFailed would restore the lowercase
            // one.
            cachePrice = "subscribed"
            buttonTitle?.text = cachePrice
        } else {
            cachePrice = BillingManager.formatPeriodPrice(price, pricePeriod, pricePeriodType)
            buttonTitle?.text = cachePrice
        }

        setUpTerms()

        // Apply subscription state UI
        if (SubscriptionState.isSubscribed()) {
            view.findViewById<ImageView>(R.id.imageView212)?.setImageResource(R.drawable.but_vip_try_yellow_p)
            buttonTitle?.text = "subscribed".uppercase(Locale.getDefault())
            view.findViewById<ImageView>(R.id.imageView17)?.visibility = View.GONE
            buttonTitle?.setTextColor(Color.parseColor("#88ffffff"))
            // For subscribers the purchase container is made non-clickable and imageView17 is
            // hidden.
            view.findViewById<ConstraintLayout>(R.id.imageView21)?.isClickable = false
        }

        // Animate purchase button
        if (view.findViewById<ConstraintLayout>(R.id.imageView21) != null) {
            // The returned SpringAnimation is kept so onDestroyView can cancel it.
            animation = jiggle(view.findViewById<ConstraintLayout>(R.id.imageView21), Handler())
        }

        // Setup volume button
        view.findViewById<ImageView>(R.id.is_play_volume)?.setOnClickListener(VolumeClickListener(this))
    }

    private fun setUpTerms() {
        val title = requireView().findViewById<TextView>(R.id.bottom_text)
        // In SpanUtils each setter styles the segment appended most recently. The notice is
        // therefore 11sp, both links are 13sp bold with their click spans, and the separator is
        // 13sp plain.
        val spanBuilder = SpanUtils.with(title)
        spanBuilder.append(
            "By tapping Start, your payment will be charged to your Google Play account, and your subscription will automatically renew for the same package length at the same price until you cancel in settings in the Google Play store. By tapping Start, you agree to our"
        )
        spanBuilder.setFontSize(SizeUtils.sp2px(11.0F))
        spanBuilder.append(" Terms of Use ")
        spanBuilder.setFontSize(SizeUtils.sp2px(13.0F))
        spanBuilder.setBold()
        spanBuilder.setClickSpan(TermsClickListener(this))
        spanBuilder.append("|")
        spanBuilder.setFontSize(SizeUtils.sp2px(13.0F))
        spanBuilder.append(" Privacy Policy.")
        spanBuilder.setFontSize(SizeUtils.sp2px(13.0F))
        spanBuilder.setBold()
        spanBuilder.setClickSpan(PrivacyClickListener(this))
        // create() writes the built text into the view passed to with(). LinkMovementMethod is
        // needed so taps reach the click spans.
        spanBuilder.create()
        title.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Shows the progress bar, dims the button with a translucent black filter and blocks further
     * taps until purchaseFailed reverses it. Every lookup goes through view?, so a call made after
     * the view is gone does nothing.
     */
    fun duringPurchasing() {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.imageView17)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.imageView212)?.setColorFilter(Color.parseColor("#88000000"))
        view?.findViewById<ConstraintLayout>(R.id.imageView21)?.isClickable = false
        view?.findViewById<TextView>(R.id.textView13)?.text = "processing"
    }

    /**
     * Undoes duringPurchasing and restores the cached price and trial texts.
     */
    fun purchaseFailed() {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.imageView21)?.isClickable = true
        view?.findViewById<ImageView>(R.id.imageView212)?.setColorFilter(Color.TRANSPARENT)
        view?.findViewById<ImageView>(R.id.imageView17)?.visibility = View.VISIBLE
        if (hasFreeDays) {
            view?.findViewById<TextView>(R.id.textView12)?.text = cacheFreeDes
        } else {
            view?.findViewById<TextView>(R.id.textView12)?.visibility = View.GONE
        }
        view?.findViewById<TextView>(R.id.textView13)?.text = cachePrice
    }

    /**
     * Resolves the same offer chain as onViewCreated and returns early if any link is missing.
     * Nothing changes unless a SkuDetails has a sku equal to the offer's productId; the store
     * price, period and trial length then replace the server values. requireView throws if the
     * fragment has no view.
     */
    fun upDatePurchaseItems(skuDetails: List<SkuDetails>) {
        val subscriptionOfferId = AsmrApi.getSettings().adResponse?.adIds?.getOrNull(0) ?: return
        val subscriptionOffer = AsmrApi.getSettings().offerResponse?.offers?.get(subscriptionOfferId) ?: return
        val offerPrice1 = AsmrApi.getSettings().offerResponse?.offerPrices?.get(subscriptionOffer.priceId) ?: return

        skuDetails.find { it.sku == offerPrice1.iap?.productId }?.let { skuDetail ->
            val count = BillingManager.getSubscriptionCount(skuDetail)
            val unit = BillingManager.getSubscriptionUnit(skuDetail)
            val freeTrialCount = BillingManager.getFreeTrialCount(skuDetail)

            cachePrice = BillingManager.formatPeriodPrice(skuDetail.price, count, unit)
            requireView().findViewById<TextView>(R.id.textView13).text = cachePrice

            // A trial count of zero hides textView12, and a nonzero count rewrites its text from
            // the store values.
            hasFreeDays = freeTrialCount != 0
            if (hasFreeDays) {
                cacheFreeDes = BillingManager.formatTrialPrice(freeTrialCount, skuDetail.price, count, unit)
                requireView().findViewById<TextView>(R.id.textView12).text = cacheFreeDes
            } else {
                requireView().findViewById<TextView>(R.id.textView12).visibility = View.GONE
            }
        }
    }

    /**
     * Passes the height straight to changeBottomPosition.
     */
    fun adjustLayoutForScreen(constraintParent: Int) = changeBottomPosition(constraintParent)

    fun changeBottomPosition(shouldHeight: Int) {
        val purchaseView = requireView().findViewById<ConstraintLayout>(R.id.imageView21)
        // The three images are resized only at or below 1925; above that, only the button margin
        // further down is applied.
        if (shouldHeight <= 1925) {
            view?.findViewById<ImageView>(R.id.temp2)?.let { temp2 ->
                (temp2.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = 1.1764705882352942.toString()
                // Reassigning layoutParams requests a new layout, so the changed ratio takes
                // effect.
                temp2.layoutParams = temp2.layoutParams as? ConstraintLayout.LayoutParams
            }

            view?.findViewById<ImageView>(R.id.imageView19)?.let { image19 ->
                val layoutParams = image19.layoutParams as ConstraintLayout.LayoutParams
                // Values are multiplied by scaledDensity, so 8 becomes 24 pixels at a scale of 3.
                layoutParams.topMargin = (8 * resources.displayMetrics.scaledDensity).toInt()
                image19.layoutParams = layoutParams
            }

            view?.findViewById<ImageView>(R.id.temp1)?.let { temp1 ->
                (temp1.layoutParams as? ConstraintLayout.LayoutParams)?.height =
                    (96 * resources.displayMetrics.scaledDensity).toInt()
                temp1.layoutParams = temp1.layoutParams as? ConstraintLayout.LayoutParams
            }
        }

        val layoutParams = purchaseView.layoutParams as ConstraintLayout.LayoutParams
        val scrollView = requireView().findViewById<ScrollView>(R.id.scrollview_parent)
        // Places the button 65 scaled units above the bottom of the scroll view. With a scroll
        // height of 2000, a scaledDensity of 3 and a button height of 180, the margin is 2000 -
        // 195 - 180 = 1625. Both heights are measured values and are zero before measurement, so
        // this must run after layout.
        layoutParams.topMargin = (scrollView.measuredHeight - 65 * resources.displayMetrics.scaledDensity - purchaseView.measuredHeight).toInt()
        purchaseView.layoutParams = layoutParams
    }

    /**
     * The hosting activity implements this so onAttach can keep it as listener.
     */
    interface OnUnlockSingleNewFragmentInteractionListener {
        fun onPurchaseStateChanged(processing: Boolean)
    }
}
