package app.ads.interstitial

// Outcome of the first configured video: it ends as the item's own video does
class LoadFirstItemCallback(private val lambda: LoadFirstItemLambda) : (Boolean) -> Unit {
    override fun invoke(rewarded: Boolean) = LoadItemCallback(lambda.owner.fragment).invoke(rewarded)
}
