/*
 * Bundles the arguments of one of several composable calls into an Action2 object, so the call can
 * be made again later with only a composer and an int. Each constructor fixes or takes a kind and
 * fills the shared slots: three object slots, one boolean, a modifier and two int bit fields.
 * invoke switches on kind, casts each slot back to the type its target expects, and forwards them
 * with the composer and the unboxed int. Kinds 0 to 15 each name one target, and any other kind
 * reaches the text field call. All fields are final, so an instance always makes the same call
 * with the same arguments.
 */
package com.stripe.android.customersheet.ui;

import androidx.compose.runtime.Composer;

import com.stripe.android.core.strings.ResolvableString;
import com.stripe.android.customersheet.CustomerSheetViewState;
import com.stripe.android.link.ui.LinkButtonKt;
import com.stripe.android.link.ui.LinkButtonState;
import com.stripe.android.link.ui.inline.LinkInlineSignupKt;
import com.stripe.android.link.ui.wallet.WalletScreenKt;
import com.stripe.android.model.ConsumerPaymentDetails;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.paymentdatacollection.FormArguments;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormArguments;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormKt;
import com.stripe.android.paymentsheet.ui.ExpiryDateState;
import com.stripe.android.paymentsheet.ui.ExpiryTextFieldKt;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodEmbeddedLayoutUIKt;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodVerticalLayoutInteractor;
import com.stripe.android.ui.core.FormUIKt;
import com.stripe.android.ui.core.elements.CardDetailsController;
import com.stripe.android.ui.core.elements.CardDetailsElementUIKt;
import com.stripe.android.ui.core.elements.CardDetailsSectionController;
import com.stripe.android.ui.core.elements.CardDetailsSectionElementUIKt;
import com.stripe.android.ui.core.elements.CvcController;
import com.stripe.android.uicore.elements.AddressController;
import com.stripe.android.uicore.elements.AddressElementUIKt;
import com.stripe.android.uicore.elements.IdentifierSpec;
import com.stripe.android.uicore.elements.RowController;
import com.stripe.android.uicore.elements.RowElementUIKt;
import com.stripe.android.uicore.elements.SameAsShippingElement;
import com.stripe.android.uicore.elements.SectionElement;
import com.stripe.android.uicore.elements.SectionElementUIKt;
import com.stripe.android.uicore.elements.SectionFieldElement;
import com.stripe.android.uicore.elements.SectionFieldElementUIKt;
import com.stripe.android.uicore.elements.SectionUIKt;
import com.stripe.android.uicore.elements.TextFieldController;
import com.stripe.android.uicore.elements.TextFieldUIKt;

import scope.ScopeSource;

import layout.LayoutScope;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import functions.Action0;
import functions.Action2;

import modifiers.UiModifier;

// Composable call chosen by kind; the slots hold that call's arguments.
public final class ComposableDispatch implements Action2 {
    /**
     * Selects the target in invoke. Most constructors set a fixed value (0, 1, 2, 3, 5, 7, 8, 14
     * or 15). Kinds 4, 6, 9 to 13 and the default case can only be reached through the two
     * constructors that take kind as a parameter.
     */
    public final int kind;
    public final UiModifier modifier;
    /**
     * Holds the first object argument; its runtime type depends on kind. A wrong type is not
     * checked when the object is built and only fails as a ClassCastException when invoke casts
     * it.
     */
    public final Object arg0;
    /**
     * The one boolean argument. Its position in the forwarded call differs by kind: it is first
     * for the element UIs (kinds 4 and 8 to 14), third for the expiry and text fields, and fifth
     * for the bank account form.
     */
    public final boolean flag;
    public final Object arg1;
    public final Object arg2;
    /**
     * Passed through unchanged to every target, just before the composer, together with
     * changedBits2.
     */
    public final int changedBits;
    public final int changedBits2;

    // region CustomerSheetViewState

    public ComposableDispatch(
        final CustomerSheetViewState customerSheetViewState,
        final boolean customerSheetHasPrimaryButtonBeenPressed,
        final UiModifier modifier,
        final Function1 onPaymentMethodSelected,
        final Function1 updateSelection,
        final int changedBits,
        final int changedBits2
    ) {
        // The slot order must match the casts in case 0 of invoke: the view state goes in arg0,
        // onPaymentMethodSelected in arg1 and updateSelection in arg2, each cast back to
        // Function1.
        this.kind = 0;
        this.arg0 = customerSheetViewState;
        this.flag = customerSheetHasPrimaryButtonBeenPressed;
        this.modifier = modifier;
        this.arg1 = onPaymentMethodSelected;
        this.arg2 = updateSelection;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    // endregion

    // region LinkButtonState

    public ComposableDispatch(
        final LinkButtonState state,
        final boolean enabled,
        final Action0 onClick,
        final UiModifier modifier,
        final PaymentSheet.ButtonThemes.LinkButtonTheme theme,
        final int changedBits,
        final int changedBits2
    ) {
        // Case 1 reads arg1 as the Action0 click handler and arg2 as the theme. The modifier goes
        // fourth in the forwarded call, between them.
        this.kind = 1;
        this.arg0 = state;
        this.flag = enabled;
        this.arg1 = onClick;
        this.modifier = modifier;
        this.arg2 = theme;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    // endregion

    // region LinkSignUp

    public ComposableDispatch(
        final boolean hideEmail,
        final String email,
        final String phone,
        final UiModifier modifier,
        final Action0 onLinkSignupStateChanged,
        final int changedBits,
        final int changedBits2
    ) {
        // Here the flag comes first and both strings go into arg0 and arg1, which case 2 casts
        // back to String. A null email or phone passes the cast and is forwarded as null.
        this.kind = 2;
        this.flag = hideEmail;
        this.arg0 = email;
        this.arg1 = phone;
        this.modifier = modifier;
        this.arg2 = onLinkSignupStateChanged;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    // endregion

    // region WalletScreenKt

    public ComposableDispatch(
        final ConsumerPaymentDetails.PaymentDetails paymentDetails,
        final TextFieldController cvcController,
        final CvcController cvcElement,
        final boolean enabled,
        final UiModifier modifier,
        final int changedBits,
        final int changedBits2
    ) {
        // The text field controller goes in arg1 and the CVC controller in arg2, matching the
        // order in which case 3 casts them.
        this.kind = 3;
        this.arg0 = paymentDetails;
        this.arg1 = cvcController;
        this.arg2 = cvcElement;
        this.flag = enabled;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    // endregion

    // region USBankAccountFormKt

    public ComposableDispatch(
        final FormArguments formArgs,
        final USBankAccountFormArguments usBankAccountFormArguments,
        final Action0 action0,
        final UiModifier modifier,
        final boolean isLinkPaymentFlow,
        final int changedBits,
        final int changedBits2
    ) {
        // This uses kind 5, not 4. Kind 4 sends the address section of the same form and is
        // reached only through the shared constructor with a kind parameter. The flag is forwarded
        // last, after the modifier.
        this.kind = 5;
        this.arg0 = formArgs;
        this.arg1 = usBankAccountFormArguments;
        this.arg2 = action0;
        this.modifier = modifier;
        this.flag = isLinkPaymentFlow;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    // endregion

    // region PaymentMethodEmbeddedLayoutUIKt

    public ComposableDispatch(
        final LayoutScope paymentMethod,
        final PaymentMethodVerticalLayoutInteractor interactor,
        final boolean isSelected,
        final UiModifier modifier,
        final PaymentSheet.Appearance.Embedded embeddedAppearance,
        final int changedBits,
        final int changedBits2
    ) {
        // Kind 7 forwards the layout scope, the interactor and the embedded appearance in the
        // order case 7 casts them.
        this.kind = 7;
        this.arg0 = paymentMethod;
        this.arg1 = interactor;
        this.flag = isSelected;
        this.modifier = modifier;
        this.arg2 = embeddedAppearance;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    // endregion

    // region Form fields and sections

    // Shared by the expiry date field (kind 6) and the text field (other kinds).
    public ComposableDispatch(
        final UiModifier modifier,
        final Object arg0,
        final boolean flag,
        final Object arg1,
        final Object arg2,
        final int changedBits,
        final int changedBits2,
        final int kind
    ) {
        // The kind is stored as given. 6 routes to the expiry field, and any value without a case,
        // for example 16 or -1, reaches the default text field call. Passing 0 here would make
        // invoke cast arg0 to CustomerSheetViewState and throw, so callers must pair kind with
        // matching slot types.
        this.kind = kind;
        this.modifier = modifier;
        this.arg0 = arg0;
        this.flag = flag;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Builds kind 8. The set goes in arg0, the list in arg1 and the identifier in arg2, which case
     * 8 casts back in that order.
     */
    public ComposableDispatch(
        final Set set,
        final boolean flag,
        final List list,
        final IdentifierSpec identifierSpec,
        final UiModifier modifier,
        final int changedBits,
        final int changedBits2
    ) {
        this.kind = 8;
        this.arg0 = set;
        this.flag = flag;
        this.arg1 = list;
        this.arg2 = identifierSpec;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    // Shared by the bank account address (kind 4) and the element UIs (kinds 9 to 13).
    public ComposableDispatch(
        final boolean flag,
        final Object arg0,
        final Object arg1,
        final Object arg2,
        final UiModifier modifier,
        final int changedBits,
        final int changedBits2,
        final int kind
    ) {
        // The meaning of the slots depends on the kind passed. For kind 4, arg0 is an
        // AddressController, arg1 an IdentifierSpec and arg2 a SameAsShippingElement. For kinds 9
        // to 13, arg0 is the controller or element, arg1 a Set and arg2 an IdentifierSpec. The
        // same object passed as arg1 would fail under one of these two layouts.
        this.kind = kind;
        this.flag = flag;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Builds kind 14. Unlike kinds 9 to 13, case 14 forwards the modifier third and the set
     * fourth.
     */
    public ComposableDispatch(
        final boolean flag,
        final SectionFieldElement element,
        final UiModifier modifier,
        final Set set,
        final IdentifierSpec identifierSpec,
        final int changedBits,
        final int changedBits2
    ) {
        this.kind = 14;
        this.flag = flag;
        this.arg0 = element;
        this.modifier = modifier;
        this.arg1 = set;
        this.arg2 = identifierSpec;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Builds kind 15. The fields argument is itself an Action2, so another ComposableDispatch
     * type-checks as a section's content.
     */
    public ComposableDispatch(
        final ResolvableString sectionTitle,
        final String sectionFooter,
        final UiModifier modifier,
        final boolean spaceBetween,
        final Action2 fields,
        final int changedBits,
        final int changedBits2
    ) {
        this.kind = 15;
        this.arg0 = sectionTitle;
        this.arg1 = sectionFooter;
        this.modifier = modifier;
        this.flag = spaceBetween;
        this.arg2 = fields;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    // endregion

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        // Every case casts composerArg to Composer and unboxes changedArg. A null changedArg
        // throws NullPointerException at intValue, and a non-Integer throws ClassCastException.
        // The return value is whatever the selected target returns.
        switch (kind) {
            case 0: {
                final Composer composer = (Composer)composerArg;
                final int intValue = ((Integer)changedArg).intValue();
                return CustomerSheetScreenKt.b((CustomerSheetViewState)this.arg0, this.flag, this.modifier, (Function1)this.arg1, (Function1)this.arg2, this.changedBits, this.changedBits2, composer, intValue);
            }
            case 1: {
                final Composer composer = (Composer)composerArg;
                final int intValue = ((Integer)changedArg).intValue();
                return LinkButtonKt.i((LinkButtonState)this.arg0, this.flag, (Action0)this.arg1, this.modifier, (PaymentSheet.ButtonThemes.LinkButtonTheme)this.arg2, this.changedBits, this.changedBits2, composer, intValue);
            }
            case 2: {
                final Composer composer = (Composer)composerArg;
                final int intValue = ((Integer)changedArg).intValue();
                return LinkInlineSignupKt.a(this.flag, (String)this.arg0, (String)this.arg1, this.modifier, (Action0)this.arg2, this.changedBits, this.changedBits2, composer, intValue);
            }
            case 3: {
                final Composer composer = (Composer)composerArg;
                final int intValue = ((Integer)changedArg).intValue();
                return WalletScreenKt.k((ConsumerPaymentDetails.PaymentDetails)this.arg0, (TextFieldController)this.arg1, (CvcController)this.arg2, this.flag, this.modifier, this.changedBits, this.changedBits2, composer, intValue);
            }
            case 4: {
                final Composer composer = (Composer)composerArg;
                final int intValue = ((Integer)changedArg).intValue();
                // This ordering differs from kinds 9 to 13: arg1 is the IdentifierSpec and arg2
                // the SameAsShippingElement.
                return USBankAccountFormKt.g(this.flag, (AddressController)this.arg0, (IdentifierSpec)this.arg1, (SameAsShippingElement)this.arg2, this.modifier, this.changedBits, this.changedBits2, composer, intValue);
            }
            case 5: {
                final Composer composer = (Composer)composerArg;
                final int intValue = ((Integer)changedArg).intValue();
                return USBankAccountFormKt.p((FormArguments)this.arg0, (USBankAccountFormArguments)this.arg1, (Action0)this.arg2, this.modifier, this.flag, this.changedBits, this.changedBits2, composer, intValue);
            }
            case 6: {
                final Composer composer = (Composer)composerArg;
                final int intValue = ((Integer)changedArg).intValue();
                // Only this case and the default one forward the modifier first. The flag goes
                // third and arg2 is cast to ScopeSource.
                return ExpiryTextFieldKt.b(this.modifier, (ExpiryDateState)this.arg0, this.flag, (Function1)this.arg1, (ScopeSource)this.arg2, this.changedBits, this.changedBits2, composer, intValue);
            }
            case 7: {
                final Composer composer = (Composer)composerArg;
                final int intValue = ((Integer)changedArg).intValue();
                return PaymentMethodEmbeddedLayoutUIKt.c((LayoutScope)this.arg0, (PaymentMethodVerticalLayoutInteractor)this.arg1, this.flag, this.modifier, (PaymentSheet.Appearance.Embedded)this.arg2, this.changedBits, this.changedBits2, composer, intValue);
            }
            case 8: {
                final Composer composer = (Composer)composerArg;
                final int intValue = ((Integer)changedArg).intValue();
                // arg0 is cast to Set and arg1 to List. Swapping them at construction compiles but
                // fails here.
                return FormUIKt.b((Set)this.arg0, this.flag, (List)this.arg1, (IdentifierSpec)this.arg2, this.modifier, this.changedBits, this.changedBits2, composer, intValue);
            }
            case 9: {
                final Composer composer = (Composer)composerArg;
                final int intValue = ((Integer)changedArg).intValue();
                return CardDetailsElementUIKt.a(this.flag, (CardDetailsController)this.arg0, (Set)this.arg1, (IdentifierSpec)this.arg2, this.modifier, this.changedBits, this.changedBits2, composer, intValue);
            }
            case 10: {
                final Composer composer = (Composer)composerArg;
                final int intValue = ((Integer)changedArg).intValue();
                return CardDetailsSectionElementUIKt.c(this.flag, (CardDetailsSectionController)this.arg0, (Set)this.arg1, (IdentifierSpec)this.arg2, this.modifier, this.changedBits, this.changedBits2, composer, intValue);
            }
            case 11: {
                final Composer composer = (Composer)composerArg;
                final int intValue = ((Integer)changedArg).intValue();
                return AddressElementUIKt.a(this.flag, (AddressController)this.arg0, (Set)this.arg1, (IdentifierSpec)this.arg2, this.modifier, this.changedBits, this.changedBits2, composer, intValue);
            }
            case 12: {
                final Composer composer = (Composer)composerArg;
                final int intValue = ((Integer)changedArg).intValue();
                return RowElementUIKt.a(this.flag, (RowController)this.arg0, (Set)this.arg1, (IdentifierSpec)this.arg2, this.modifier, this.changedBits, this.changedBits2, composer, intValue);
            }
            case 13: {
                final Composer composer = (Composer)composerArg;
                final int intValue = ((Integer)changedArg).intValue();
                return SectionElementUIKt.a(this.flag, (SectionElement)this.arg0, (Set)this.arg1, (IdentifierSpec)this.arg2, this.modifier, this.changedBits, this.changedBits2, composer, intValue);
            }
            case 14: {
                final Composer composer = (Composer)composerArg;
                final int intValue = ((Integer)changedArg).intValue();
                // The modifier goes third, between the element and the set, matching the kind 14
                // constructor's parameter order.
                return SectionFieldElementUIKt.a(this.flag, (SectionFieldElement)this.arg0, this.modifier, (Set)this.arg1, (IdentifierSpec)this.arg2, this.changedBits, this.changedBits2, composer, intValue);
            }
            case 15: {
                final Composer composer = (Composer)composerArg;
                final int intValue = ((Integer)changedArg).intValue();
                // The footer slot is cast to String, while the title is a ResolvableString. arg2
                // is forwarded as the Action2 that supplies the section's fields.
                return SectionUIKt.a((ResolvableString)this.arg0, (String)this.arg1, this.modifier, this.flag, (Action2)this.arg2, this.changedBits, this.changedBits2, composer, intValue);
            }
            default: {
                final Composer composer = (Composer)composerArg;
                final int intValue = ((Integer)changedArg).intValue();
                // Reached for kind 6's neighbours and any unmatched kind. arg1 is cast to a boxed
                // Integer, so it may be null, and arg2 to Action2.
                return TextFieldUIKt.j(this.modifier, (TextFieldController)this.arg0, this.flag, (Integer)this.arg1, (Action2)this.arg2, this.changedBits, this.changedBits2, composer, intValue);
            }
        }
    }
}
