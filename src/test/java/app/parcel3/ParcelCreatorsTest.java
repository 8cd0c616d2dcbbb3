/*
 * Each listed bean class is instantiated, and its public plain fields are filled with values
 * derived from their position. The bean is written to a Parcel and read back through its own
 * CREATOR. The test then checks that the whole parcel was consumed and that every plain field
 * matches. The remaining tests use roundTrip for fields that plainFields skips (an enum, a Date)
 * and for flags on beans outside the list. The shared ParcelCreator with case 11 is checked
 * against SearchCountry's own creator.
 */
package app.parcel3;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;

import numbertypes.NumberType;
import numero.bean.SearchCountry;
import numero.bean.Ticket;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each shared creator reads a bean back in the order the bean writes it: one bean per creator
 * (and the ones whose cases were rewritten) goes through a Parcel and keeps every plain field.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorsTest {

    @Test
    public void everyCreatorReadsWhatItsBeanWrites() throws Exception {
        // Every class here needs a public no-argument constructor and a public static CREATOR
        // field; otherwise the reflective calls below throw and the test fails.
        Class<?>[] beans = {
                numero.bean.DocsNote.class,                                    // app.model.ParcelCreator
                numero.velnovan.numbers.details.prices.LocalPlanMinutes.class, // app.parcel4.ParcelCreator
                numero.bean.balance.creditbundle.AudianceCountry.class,        // sdk.parcel.ModelCreator
                numero.api.lormetro.model.UsageInfo.class,                     // app.parcel.TypedParcelCreator
                numero.bean.local_esim.DataPackageInfo.class,                  // app.parcel2.TypedParcelCreator
                numero.api.referral.ReferralCheck.class,                       // app.parcel5.ParcelableFactory
                numero.bean.numbers.LocalPlanCountry.class,                    // app.documents.ui.MultiTypeParcelCreator
                numero.bean.Area.class,                                        // app.parcel3.ParcelCreators
                numero.api.bundle.MyBundle.class,
                numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumberDetails.class, // numero.presenter.MultiTypeParcelableCreator
                numero.velnovan.recharge.plans.LocalPlan.class,
                numero.api.usercountries.UserLocalCountry.class,
                MyNumber.class,
                numero.velnovan.numbers.details.prices.NumberSubscriptionPrice.class,
                numero.bean.travel.LocalVelvoVio.class,
                numero.support.HelpDeskCategory.class,
        };
        for (Class<?> type : beans) {
            Parcelable bean = (Parcelable) type.getConstructor().newInstance();
            int i = 0;
            for (Field field : plainFields(type)) {
                i++;
                Class<?> t = field.getType();
                // The i-th plain field gets "v"+i, i, i+0.5 or (i odd) true. For example, a String
                // third field gets "v3", an int third field gets 3 and a double gets 3.5, so two
                // same-typed fields read back in swapped order no longer compare equal.
                if (t == String.class) field.set(bean, "v" + i);
                else if (t == int.class || t == Integer.class) field.set(bean, i);
                else if (t == double.class) field.set(bean, i + 0.5);
                else if (t == boolean.class) field.set(bean, i % 2 == 1);
            }
            Parcel parcel = Parcel.obtain();
            bean.writeToParcel(parcel, 0);
            // Rewinds to the start; otherwise the creator would begin reading where the write
            // ended.
            parcel.setDataPosition(0);
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) type.getField("CREATOR").get(null);
            Object copy = creator.createFromParcel(parcel);
            // Position equals size only when the creator read as much as the bean wrote. A creator
            // that skips a trailing value leaves the position short and fails here, even when
            // every compared field happens to match.
            assertEquals(type.getName() + " reads all it writes", parcel.dataSize(), parcel.dataPosition());
            parcel.recycle();
            for (Field field : plainFields(type)) {
                // Field.get boxes primitives, so ints, doubles and booleans are compared through
                // equals on their wrappers.
                assertEquals(type.getSimpleName() + "." + field.getName(), field.get(bean), field.get(copy));
            }
        }
    }

    @Test
    public void myNumberKeepsItsType() {
        MyNumber number = new MyNumber();
        number.numbersType = NumberType.eSIM_Number;
        // An enum field is not a plain type, so the first test never sets or compares it.
        assertEquals(NumberType.eSIM_Number, roundTrip(number, MyNumber.CREATOR).numbersType);
    }

    @Test
    public void countryKeepsHiddenPriceAndSingleArea() {
        PhoneNumbersCountry country = new PhoneNumbersCountry();
        country.hidePrice = true;
        country.singleAreaFlag = "1";
        PhoneNumbersCountry copy = roundTrip(country, PhoneNumbersCountry.CREATOR);
        assertEquals(true, copy.hidePrice);
        assertEquals("1", copy.singleAreaFlag);
    }

    @Test
    public void ticketKeepsItsCreationDate() {
        Ticket ticket = new Ticket();
        // A Date field is outside plainFields as well, so it is checked on its own.
        ticket.creationDate = new Date(1500000L);
        assertEquals(new Date(1500000L), roundTrip(ticket, Ticket.CREATOR).creationDate);
    }

    @Test
    public void searchCountryKeepsItsCallingCode() {
        SearchCountry country = new SearchCountry("France", "33", "FR");
        assertEquals("33", roundTrip(country, SearchCountry.CREATOR).code);
        // Both readers must agree with writeToParcel; a layout change applied to only one of them
        // fails one of these two checks.
        assertEquals("33", roundTrip(country, new app.model.ParcelCreator<SearchCountry>(11)).code);
    }

    /**
     * Unlike the first test, this does not check that the parcel was fully consumed; it only
     * returns the rebuilt object.
     */
    private static <T> T roundTrip(Parcelable bean, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /**
     * getFields yields public fields only, inherited ones included. Static and final fields are
     * skipped because they are not per-object state the test could set. Only String, int, Integer,
     * double and boolean fields are kept.
     */
    private static java.util.List<Field> plainFields(Class<?> type) {
        java.util.List<Field> fields = new java.util.ArrayList<>();
        for (Field field : type.getFields()) {
            Class<?> t = field.getType();
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                    && (t == String.class || t == int.class || t == Integer.class || t == double.class || t == boolean.class)) {
                fields.add(field);
            }
        }
        return fields;
    }
}
