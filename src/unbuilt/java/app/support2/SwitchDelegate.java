/*
 * Multi-interface callback whose behaviour in each interface method is chosen by one shared kind.
 * A single instance answers every interface, and most kinds fall to each method's default branch.
 */
package app.support2;

import android.net.Uri;

import callbacks.Callback;

import com.adjust.sdk.OnLastDeeplinkReadListener;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.tl;
import com.applovin.impl.tr_2;
import com.applovin.impl.ub_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.zensavan.common.utils.tracking.adjust.AdjustUtils;

import io.bidmachine.media3.extractor.metadata.id3.Id3Decoder;

import numero.base.BaseActivity;

import rules.Comparisons;

import transforms.Transform;

import values.ValueHolder;

public final class SwitchDelegate implements Id3Decoder.FramePredicate, Callback, OnFailureListener, OnLastDeeplinkReadListener, OnCompleteListener, ub_2.b_2, Transform, com.appodeal.ads.segments.c_2 {
	
	public final int kind;

	public SwitchDelegate(int kind) {
		this.kind = kind;
	}

	@Override
	public void a(Object obj) {
		// Ignores kind and always passes the argument to tr_2.d.
		tr_2.d((com.applovin.impl.adview.b_2) obj);
	}
	@Override
	public Object apply(Object obj) {
		int kind = this.kind;
		tl context = (tl) obj;
		// Kinds 13 through 22 each call a different static method on b_2 with the context. Every
		// other kind, 0 through 3 included, uses AppLovinNativeAdImpl.x.
		switch (kind) {
			case 13:
				return com.applovin.impl.sdk.ad.b_2.C(context);
			case 14:
				return com.applovin.impl.sdk.ad.b_2.G(context);
			case 15:
				return com.applovin.impl.sdk.ad.b_2.x(context);
			case 16:
				return com.applovin.impl.sdk.ad.b_2.I(context);
			case 17:
				return com.applovin.impl.sdk.ad.b_2.y(context);
			case 18:
				return com.applovin.impl.sdk.ad.b_2.R(context);
			case 19:
				return com.applovin.impl.sdk.ad.b_2.P(context);
			case 20:
				return com.applovin.impl.sdk.ad.b_2.N(context);
			case 21:
				return com.applovin.impl.sdk.ad.b_2.O(context);
			case 22:
				return com.applovin.impl.sdk.ad.b_2.B(context);
			default:
				return AppLovinNativeAdImpl.x(context);
		}
	}

	@Override
	public boolean evaluate(int first, int second, int third, int fourth, int fifth) {
		// Only kind 4 delegates to the decoder check; every other kind returns false.
		switch (kind) {
			case 4:
				return Id3Decoder.a(first, second, third, fourth, fifth);
			default:
				return false;
		}
	}

	@Override
	public boolean a(ValueHolder predicate, Object condition) {
		// Kinds 24 to 28 test less, less-or-equal, equal, not-equal and greater-or-equal, and any
		// other kind tests greater. Kind 0 therefore tests greater.
		switch (kind) {
			case 24:
				return Comparisons.isLess(predicate, condition);
			case 25:
				return Comparisons.isEqual(predicate, condition) || Comparisons.isLess(predicate, condition);
			case 26:
				return Comparisons.isEqual(predicate, condition);
			case 27:
				return !Comparisons.isEqual(predicate, condition);
			case 28:
				return Comparisons.isEqual(predicate, condition) || Comparisons.isGreater(predicate, condition);
			default:
				return Comparisons.isGreater(predicate, condition);
		}
	}

	@Override
	public void onFailure(Exception e) {
		// Failures are ignored; the method only reads NO_ICON.
		int i = BaseActivity.NO_ICON;
	}
	@Override
	public void onLastDeeplinkRead(Uri uri) {
		int i = BaseActivity.NO_ICON;
		// A null URI is skipped; otherwise the click ids are saved and logged under the key
		// "adjust_last_deeplink".
		if (uri != null) {
			AdjustUtils.saveAndLogClickIds(uri, "adjust_last_deeplink");
		}
	}
	@Override
	public void onComplete(Task task) {
		// Completion is ignored regardless of the task result.
		int i = BaseActivity.NO_ICON;
	}

}
