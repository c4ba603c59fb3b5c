package bidding

import com.qq.e.ads.nativ.NativeUnifiedADData

/** A won bid on a GDT ad: m_2 kind 5 reports the price back to the ad. */
class WinNotifier(val ad: NativeUnifiedADData, private val price: Double) {
    fun bidPrice(): Double = price
}
