// Stand-in for SponsorPay's base class of virtual-currency answers.
package com.sponsorpay.sdk.android.publisher.currency;

public abstract class CurrencyServerAbstractResponse {
}
