/*
 * Adapts one delegate object to many unrelated interfaces: each constructor stores a different
 * kind of object in showcaseView, and the methods cast that field to the type they need, so a call
 * works only on an instance built with a matching delegate and otherwise throws
 * ClassCastException. The FragmentActivity constructor builds a MaterialShowcaseView that
 * prepareShowcase completes; the int constructor supplies the writer for encode or the dispatcher
 * for correctErrors; the ScreenSource constructor supplies the FlingCalculator behind the fling
 * methods; the Object constructor carries any other delegate, such as the DataOnlyFragment that
 * onPurchase drives.
 */
package app.showcase;

import animation.FloatDecayAnimation;
import animation.FlingCalculator;

import app.bitmap.BitmapCache;
import app.bitmap.BitmapValue;
import app.dataonly.ConfirmDialogListener;
import app.dataonly.DataOnlyFragment;
import app.dataonly.PaymentResultCallback;
import app.dataonly.ReCaptchaVerifyListener;
import app.dispatch5.MultiTypeDispatcher;
import app.esim.purchase.ChargeTask;
import app.esim.purchase.OfferTask;
import app.esim.purchase.PayssionLinkRunnable;
import app.esim.purchase.PayssionLinkTask;
import app.executor.SuccessCallback;
import app.holder4.LinkCodec;
import app.opay.OPayPaymentResultCallback;
import app.paymentoptions.PaymentMethod2;
import app.paymentoptions.PaymentOption;
import app.paymentoptions.PurchaseListener;
import app.payment2.PaymentRequestBuilder;
import app.util6.AppUtilsKt;
import app.wrapper.Counter;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.a0_2;
import androidx.fragment.app.FragmentActivity;

import barcode.CodecException;
import barcode.CodeFormat;
import barcode.DialerClickListener;

import cancellation.CancelHandler;

import coil.memory.MemoryCache$Key;

import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.Wallet;
import com.zensavan.common.utils.VerifyReCaptcha;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import completion.CompletionHost;

import fling.FlingConstants;
import fling.FlingInfo;
import fling.FlingMath;
import fling.SplineInterpolator;
import fling.SplinePoint;

import galois.CorrectionException;
import galois.GaloisField;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

import matrix.BitGrid;

import memory.LoadErrorInfo;

import numero.api.data_packages.promo.PromoCodeDetails;
import numero.base.BaseActivity;
import numero.bean.local_esim.ExchangeRate;
import numero.velnovan.pakcages.details.options.PaymentUserData;

import org.json.JSONObject;
import org.linphone.ConfirmBottomDialog;
import org.linphone.R;

import pollfish.JsonEncoder;

import results.ResultCallback;

import shapes.CircleShape;

import sim.SimStatus;

import targets.ViewTarget;

import tasks.CancelListener;

import textutil.StringUtil;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

import units.ScreenSource;

import writers.CodeWriter;

/**
 * In charge of creating and prepping a MaterialShowcaseView
 */
@SuppressWarnings("nls")
public final class ShowcaseBuilder implements BitmapCache, CancelListener, ResultCallback, PurchaseListener, DialerClickListener, SuccessCallback, FloatDecayAnimation
{
	public final Object showcaseView;

	/**
	 * Keeps the target unchanged, so onCanceled, onSuccess, onPurchase, put2, openAsset and
	 * onPackageSelected work only when it has the type each of them casts to.
	 */
	public ShowcaseBuilder(final Object target)
	{
		showcaseView = target;
	}

	/**
	 * Prepares the FlingCalculator that the four fling methods cast to, with friction and a
	 * density-scaled physical coefficient.
	 */
	public ShowcaseBuilder(final ScreenSource density)
	{
		final float friction = FlingConstants.FRICTION;
		final FlingCalculator calculator = new FlingCalculator();
		calculator.friction = friction;
		// With a density of 2.0 the coefficient below is 2 × 386.0878 × 160 × 0.84 ≈ 103,780;
		// getTargetValue multiplies it by friction.
		final float densityValue = density.getDensity();
		final float decelerationRate = FlingMath.DECELERATION_RATE;
		// gravity in inches per second squared, times 160 pixels per inch, times the density and a tuning factor
		calculator.physicalCoeff = densityValue * 386.0878F * 160.0F * 0.84F;
		showcaseView = calculator;
	}

	/**
	 * Kind 4 stores a CodeWriter, the delegate encode needs; every other kind stores a
	 * MultiTypeDispatcher over the codeword Galois field, the delegate correctErrors needs.
	 */
	public ShowcaseBuilder(final int kind)
	{
		switch( kind )
		{
			case 4:
				showcaseView = new CodeWriter(0);
				return;
			default:
				showcaseView = new MultiTypeDispatcher(GaloisField.CODEWORD_FIELD, 15);
				return;
		}
	}

	@Override
	public void onCanceled()
	{
		((CancelHandler) showcaseView).cancel();
	}

	@Override
	public void onSuccess( final Object data )
	{
		((CompletionHost) showcaseView).onComplete( SimStatus.ACTIVATED );
	}

	/**
	 * Builds a MaterialShowcaseView with fixed starting field values, registers it for layout,
	 * touch and click events, inflates the showcase_content layout into it and leaves it invisible
	 * until shown; prepareShowcase completes it later.
	 */
	public ShowcaseBuilder(final FragmentActivity activity)
	{
		final MaterialShowcaseView view = new MaterialShowcaseView(activity);
		view.l = false;
		view.m = false;
		view.n = 10;
		view.x = false;
		view.y = false;
		view.z = false;
		view.C = true;
		view.D = false;
		view.E = 300;
		view.F = 0;
		view.G = 0;
		view.K = false;
		view.L = true;
		view.setWillNotDraw(false);
		// Starts empty; ShowcaseShowListener tells each entry that the showcase is displayed.
		view.H = new ArrayList();
		view.I = new a0_2(view, 5);
		view.getViewTreeObserver().addOnGlobalLayoutListener(view.I);
		view.setOnTouchListener(view);
		view.A = Color.parseColor("#dd335075");
		// Stays hidden until ShowcaseShowListener sets its target VISIBLE at an animation's start;
		// ShowcaseHideListener sets it INVISIBLE again at an animation's end.
		view.setVisibility(View.INVISIBLE);
		// With attachToRoot true, inflate returns the root itself, so v is this view and the
		// lookups below search its newly added children.
		final View v = LayoutInflater.from(view.getContext()).inflate(R.layout.showcase_content, view, true);
		view.o = v.findViewById(R.id_2.content_box);
		view.p = v.findViewById(R.id_2.tv_title);
		view.q = v.findViewById(R.id_2.tv_content);
		view.r = v.findViewById(R.id_2.tv_dismiss);
		view.r.setOnClickListener(view);
		view.t = v.findViewById(R.id_2.tv_skip);
		view.t.setOnClickListener(view);
		showcaseView = view;
	}

	/**
	 * Must run on an instance built from a FragmentActivity; when view.i is null, view.h must
	 * already hold a ViewTarget. A shape and an animation factory are supplied only where none is
	 * set, so values set earlier are kept.
	 */
	public MaterialShowcaseView prepareShowcase()
	{
		final MaterialShowcaseView view = (MaterialShowcaseView) showcaseView;
		if( view.i == null )
		{
			final Rect targetBounds = ((ViewTarget) view.h).getBounds();
			// Half the larger side of the target bounds: a 120×80 rectangle gives max(120, 80) / 2
			// = 60, and integer division drops the half for odd sides, so 121 also gives 60.
			final int minimum_radius = Math.max(targetBounds.width(), targetBounds.height()) / 2;
			final CircleShape shape = new CircleShape(16);
			shape.radius = minimum_radius;
			view.setShape(shape);
		}
		if( view.B == null )
		{
			// view.D chooses between LinkCodec and JsonEncoder; the FragmentActivity constructor
			// sets it false, so LinkCodec is used unless D was changed afterwards.
			if( !view.D )
			{
				final LinkCodec animation_factory = new LinkCodec();
				new AccelerateDecelerateInterpolator();
				view.setAnimationFactory(animation_factory);
			}
			else
			{
				final JsonEncoder animation_factory = new JsonEncoder();
				new AccelerateDecelerateInterpolator();
				view.setAnimationFactory(animation_factory);
			}
		}
		view.i.a(view.n);
		return view;
	}

	/**
	 * Corrects the codewords in place. Mode 0 uses every codeword; any other mode uses every second one, starting at index {@code mode - 1}.
	 */
	public void correctErrors(final byte[] codewords, final int start, final int dataCount, final int ecCount, final int mode) throws CodecException
	{
		final int total = dataCount + ecCount;
		final int divisor;
		if( mode == 0 )
			divisor = 1;
		else
			divisor = 2;
		// Example: dataCount 10, ecCount 6, mode 2 gives total 16 and an 8-slot array filled from
		// offsets 1, 3, …, 15 (i % 2 == 1), each at slot i / 2, with & 0xff turning each signed
		// byte into 0 to 255.
		final int[] values = new int[total / divisor];
		for( int i = 0; i < total; i++ )
		{
			if( mode == 0 || i % 2 == mode - 1 )
				values[i / divisor] = codewords[i + start] & 0xff;
		}
		try
		{
			((MultiTypeDispatcher) showcaseView).decode(ecCount / divisor, values);
		}
		catch( final CorrectionException e )
		{
			// On a failed decode nothing has been written back yet, so the codewords are left
			// exactly as they came in.
			throw CodecException.create();
		}
		// Only data codewords are written back, using the same parity test so each value returns
		// to the offset it came from; error-correction codewords keep their received values.
		for( int i = 0; i < dataCount; i++ )
		{
			if( mode == 0 || i % 2 == mode - 1 )
				codewords[i + start] = (byte) values[i / divisor];
		}
	}

	@Override
	public BitGrid encode(final String contents, final CodeFormat format, final int width, final int height, final EnumMap hints)
	{
		// Any other format, including null, is rejected before the CodeWriter delegate from the
		// int constructor with kind 4 is touched.
		if( format != CodeFormat.UPC_A )
			throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
		// UPC-A is EAN-13 with a leading zero, so the padded text is encoded as EAN-13 at the
		// requested size.
		final String padded = StringUtil.concat("0", contents);
		final CodeFormat ean = CodeFormat.EAN_13;
		return ((CodeWriter) showcaseView).encode(padded, ean, width, height, hints);
	}

	/**
	 * Records the promo state and method on the DataOnlyFragment delegate, starts or prepares the
	 * flow for the chosen method, then logs the final buy click with those values.
	 */
	@Override
	public void onPurchase(final PaymentMethod2 type, final PaymentUserData data, final PromoCodeDetails promoCode)
	{
		// A promo counts only when promoCode and its code are non-null and the code is non-empty;
		// a code of "" gives hasDiscount false.
		final boolean hasDiscount = promoCode != null && promoCode.code != null && !promoCode.code.isEmpty();
		final DataOnlyFragment fragment = (DataOnlyFragment) showcaseView;
		fragment.hasDiscount = hasDiscount;
		// Reset to "" first so a code from an earlier purchase cannot carry over; it holds the
		// promo code only when hasDiscount is true.
		fragment.dataAllowance = "";
		if( hasDiscount )
			fragment.dataAllowance = promoCode.code;
		fragment.paymentMethod = type;
		// Stays 0.0 unless the OPay or GooglePay branch parses a price; no other branch reads it.
		double price = 0.0;
		switch( type )
		{
			// Passes promoCode.code even when it is empty, and null only when promoCode itself is
			// null, unlike the hasDiscount test above.
			case CreditCard:
			{
				final String token = data.token;
				fragment.showLoading();
				final String promoCodeValue = promoCode != null ? promoCode.code : null;
				try
				{
					Log.d("DataOnlyFragment", "GetBuyDataEmerchentPayLink: promoCodeValue ->:" + promoCodeValue);
					final FragmentActivity activity = fragment.getActivity();
					final String packageId = fragment.selectedItem.packageId;
					(fragment.checkTask = new OfferTask(activity, packageId, "", token, promoCodeValue)).callback = new PaymentResultCallback(fragment, 10);
					break;
				}
				catch( final Exception e )
				{
					e.printStackTrace();
					fragment.hideLoading();
					break;
				}
			}
			case NumeroMoney:
			{
				final String content = fragment.getString(R.string.buy_package_with_credits_msg);
				final ConfirmBottomDialog dialog = ConfirmBottomDialog.newInstance(fragment.getString(R.string.alert), content, fragment.getString(R.string.confirm), fragment.getString(R.string.cancel));
				dialog.setOnActionClickListener(new ConfirmDialogListener(fragment));
				if( !dialog.isVisible() )
					dialog.show(fragment.getActivity().getSupportFragmentManager());
				break;
			}
			case PayPal:
			{
				fragment.packageItem.getClass();
				final String packageId = fragment.selectedItem.packageId;
				final FragmentActivity activity = fragment.getActivity();
				(fragment.payPalTask = new ChargeTask(activity, "", packageId)).callback = new PaymentResultCallback(fragment, 8);
				break;
			}
			case OPay:
			{
				final String payloadPrefix = DataOnlyFragment.buildDataKey(fragment.selectedItem.packageId);
				try
				{
					// Example: priceText "5.5" with an "EG" rate of 30 gives 5.5 × 30 × 100 =
					// 16500; with a null or empty rates list the price stays 5.5.
					price = Double.parseDouble(fragment.selectedItem.priceText);
					if( fragment.exchangeRates != null && !fragment.exchangeRates.isEmpty() )
					{
						// Starts at 1, so without a matching entry the price is only multiplied by
						// 100; when several entries match "EG" ignoring case, the last one wins.
						long cur_rate = 1L;
						for( int i = 0; i < fragment.exchangeRates.size(); i++ )
						{
							final ExchangeRate rate = (ExchangeRate) fragment.exchangeRates.get(i);
							if( rate.countryCode.equalsIgnoreCase("EG") )
							{
								cur_rate = rate.exchangeRate;
							}
						}
						price = price * cur_rate * 100.0;
					}
				}
				catch( final NumberFormatException e )
				{
					// A priceText that is not a number leaves price at 0.0, and the payment below
					// is still started with that amount.
					e.printStackTrace();
					Log.d("DataOnlyFragment", "makeOPayPayment  e ==>" + e);
				}
				// The cast truncates, so 16499.7 is passed as 16499, while the callback is given
				// the unrounded price.
				fragment.activityResultHandler.startPayment((BaseActivity) fragment.getActivity(), payloadPrefix, (long) price);
				fragment.activityResultHandler.callback = new OPayPaymentResultCallback(fragment, price, payloadPrefix);
				break;
			}
			// On a real device loads the store product with package_id and product_type "data"; on
			// an emulator only an alert is shown.
			case StorePlay:
				if( !fragment.isEmulator() )
				{
					final Counter jsonObject = new Counter(true);
					jsonObject.putJsonField("package_id", fragment.selectedItem.packageId);
					jsonObject.putJsonField("product_type", "data");
					fragment.packageLoader.loadProduct(fragment.productName, jsonObject);
					break;
				}
				fragment.alertDialog(fragment.getString(R.string.no_id_contact_support));
				break;
			case GooglePay:
			{
				final FragmentActivity activity = fragment.getActivity();
				final BigDecimal divisor = PaymentRequestBuilder.MINOR_UNITS_DIVISOR;
				fragment.paymentsClient = Wallet.getPaymentsClient(activity, new Wallet.WalletOptions.Builder().setEnvironment(3).build());
				try
				{
					price = Double.parseDouble(fragment.packageItem.packagePrice);
				}
				catch( final NumberFormatException e )
				{
					e.printStackTrace();
				}
				// The amount is price times the divisor as a long; with a divisor of 100, a price
				// of 5.5 gives 550.0, and an unparsed price gives 0.0.
				final JSONObject payment_data_json_object = PaymentRequestBuilder.paymentDataRequest(price * PaymentRequestBuilder.MINOR_UNITS_DIVISOR.longValue());
				// A null request skips the payment sheet, as does a fragment that is not added,
				// for which requireActivity would throw.
				if( payment_data_json_object != null )
				{
					final PaymentDataRequest request = PaymentDataRequest.fromJson(payment_data_json_object.toString());
					if( fragment.isAdded() )
					{
						AutoResolveHelper.resolveTask(fragment.paymentsClient.loadPaymentData(request), fragment.requireActivity(), 991);
					}
				}
				break;
			}
			case StartButton:
			case Strip:
				VerifyReCaptcha.verifyRecaptcha(fragment.getActivity(), new ReCaptchaVerifyListener(fragment, type, data, promoCode));
				break;
			case Others:
			{
				fragment.showLoading();
				final FragmentActivity activity = fragment.getActivity();
				final String packageId = fragment.selectedItem.packageId;
				final PayssionLinkTask linkTask = new PayssionLinkTask(activity);
				linkTask.label = "";
				linkTask.payload = null;
				linkTask.packageId = packageId;
				linkTask.executor.execute(new PayssionLinkRunnable(linkTask, 0));
				linkTask.callback = new PaymentResultCallback(fragment, 9);
				break;
			}
			default:
				break;
		}
		// Runs after every branch, including those that only show a dialog; the product code is
		// productCode followed by planSuffix, so "ES" and "_7D" give "ES_7D".
		CleverTapEventLogHelper.getInstance().clickDataEsimFinalBuyButton(fragment.locationType, fragment.countryName, fragment.packageItem.productCode + fragment.selectedItem.planSuffix, fragment.paymentMethod.name(), fragment.hasDiscount, fragment.dataAllowance, false);
	}

	@Override
	public void put2(final MemoryCache$Key key, final Bitmap image, final Map extras)
	{
		final int size = AppUtilsKt.getBitmapSize(image);
		((LoadErrorInfo) showcaseView).store(key, image, extras, size);
	}

	/**
	 * Drops the first character before opening through the AssetManager delegate, so
	 * "/fonts/a.ttf" opens "fonts/a.ttf"; an IOException gives null, and an empty name throws
	 * StringIndexOutOfBoundsException.
	 */
	@Override
	public InputStream openAsset(final String file_name)
	{
		final String modified_file_name = file_name.substring(1);
		try
		{
			return ((AssetManager) showcaseView).open(modified_file_name);
		}
		catch( final IOException error )
		{
			return null;
		}
	}

	@Override
	public void onPackageSelected(final PaymentOption method)
	{
		final CleverTapEventLogHelper instance = CleverTapEventLogHelper.getInstance();
		final DataOnlyFragment fragment = (DataOnlyFragment) showcaseView;
		instance.selectDataEsimPaymentMethod(fragment.countryName, fragment.packageItem.productCode + fragment.selectedItem.planSuffix, method.type.name());
	}

	@Override
	public BitmapValue get2(final MemoryCache$Key key)
	{
		return null;
	}

	@Override
	public void trim(final int level)
	{}

	/**
	 * Position after timeNanos of a fling: the elapsed share of the fling duration picks a point
	 * on the spline, whose position fraction times the fling distance is added in the fling's
	 * direction; integer division drops any partial millisecond.
	 */
	@Override
	public float getValueAtTime(final float position, final float velocity, final long timeNanos)
	{
		final long durationMs = timeNanos / 1_000_000L;
		final FlingInfo flingInfo = ((FlingCalculator) showcaseView).getSplineFlingInfo(velocity);
		// A duration of zero or less counts as a finished fling (fraction 1.0); otherwise 150 ms
		// into a 300 ms fling gives 0.5.
		final float extrapolatedTime = flingInfo.duration > 0 ? durationMs / (float) flingInfo.duration : 1.0f;
		final SplinePoint extrapolatedPoint = SplineInterpolator.interpolate(extrapolatedTime);

		final float extrapolatedDistance = extrapolatedPoint.position * flingInfo.distance;
		final float extrapolatedDelta = Math.signum(flingInfo.sign) * extrapolatedDistance;
		final float extrapolatedPosition = position + extrapolatedDelta;
		return extrapolatedPosition;
	}

	@Override
	public float getVelocityFromNanos(final float velocity, final long timeNanos)
	{
		final long durationMs = timeNanos / 1_000_000L;
		final FlingInfo flingInfo = ((FlingCalculator) showcaseView).getSplineFlingInfo(velocity);
		final float extrapolatedTime = flingInfo.duration > 0 ? durationMs / (float) flingInfo.duration : 1.0f;
		final SplinePoint extrapolatedPoint = SplineInterpolator.interpolate(extrapolatedTime);

		final float extrapolatedDistance = extrapolatedPoint.velocity * flingInfo.distance;
		final float extrapolatedDeltaPerMs = extrapolatedDistance / flingInfo.duration;
		final float extrapolatedDelta = Math.signum(flingInfo.sign) * extrapolatedDeltaPerMs;
		return extrapolatedDelta * 1_000.0f;
	}

	/**
	 * Resting position of a fling: friction × physicalCoeff × exp(d × r / (r − 1)), with d from
	 * getSplineDeceleration(velocity) and r = DECELERATION_RATE, added in the direction of
	 * velocity, so zero velocity returns position unchanged.
	 */
	@Override
	public float getTargetValue(final float position, final float velocity)
	{
		final FlingCalculator controller = (FlingCalculator) showcaseView;
		final double splineFlingDistance = controller.getSplineDeceleration(velocity);
		final double deceleration = FlingMath.DECELERATION_RATE / (FlingMath.DECELERATION_RATE - 1.0);
		final double tp2 = splineFlingDistance * deceleration;
		final float targetDistance = (float) (controller.friction * controller.physicalCoeff * Math.exp(tp2));
		return position + Math.signum(velocity) * targetDistance;
	}

	@Override
	public float getDecayRate()
	{
		return 0.0f;
	}

	@Override
	public long getDurationNanos(final float velocity)
	{
		final double splineFlingDistance = ((FlingCalculator) showcaseView).getSplineDeceleration(velocity);
		final double t = splineFlingDistance / (FlingMath.DECELERATION_RATE - 1.0);
		final double timeMillis = Math.exp(t);
		// The exp value is multiplied by 1000, truncated, then multiplied by 1,000,000, that is by
		// 10^9 in all, so it is treated as seconds: 0.25 becomes 250 and then 250,000,000 ns.
		final long timeNanos = (long) (timeMillis * 1000.0) * 1_000_000L;
		return timeNanos;
	}
}
