/*
 * Packs several single-method callbacks into one class, each driven by the same stored string
 * argument. trackUri stores a parsed report and onStartMakeCall places an outgoing call. test
 * matches an in-app messaging campaign against an event name. get and construct each pick one
 * static call to make. Only get and construct read kind; trackUri, onStartMakeCall and test behave
 * the same for every kind.
 */
package app.ui.click;

import com.facebook.internal.v_2;
import com.google.firebase.inappmessaging.CommonTypesProto$TriggeringCondition;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent;
import com.nimbusds.jose.shaded.gson.q_2;

import fiam.FIAMTrace;

import bellefen.AnrFileStore;

import filter.ContentFilter;

import io.bidmachine.BidMachine;
import io.bidmachine.BidMachineFetcher;
import io.bidmachine.NetworkRegistry;
import io.bidmachine.UrlProvider;
import io.bidmachine.internal.utils.visibility.VisibilityTrackerImpl;
import io.bidmachine.l0_2;
import io.bidmachine.l1_2;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.Iterator;

import org.linphone.LinphoneActivity;
import org.linphone.LinphoneManager;

import report.StoredReport;

import tracking.UriTracker;

// The kind given at construction decides which call each method delegates to.
public final class LazyCallFactory implements LinphoneActivity.OnStartMakeCall, UriTracker, v_2, ObjectConstructor, ContentFilter, LazyValue {
   public final int kind;
   public final String argument;
   public LazyCallFactory
           (String argument, int kind) {
      this.kind = kind;
      this.argument = argument;
   }

   @Override
   public void trackUri(boolean enabled) {
      String value = this.argument;
      // Runs only when enabled is true, and writes the report under its key only when both content
      // and timestamp were parsed. Any exception from parsing or writing is swallowed, so a
      // failure writes nothing and raises nothing.
      if (enabled) {
         try {
            StoredReport storedReport = new StoredReport(value);
            if (storedReport.content != null && storedReport.timestamp != null) {
               AnrFileStore.write(storedReport.key, storedReport.toString());
            }
         } catch (Exception ignored) {
         }
      }

   }

   @Override
   public void onStartMakeCall() {
      // The argument is passed as both parameters of newOutgoingCall.
      LinphoneManager.getInstance().newOutgoingCall(this.argument, this.argument);
   }

   @Override
   public Object get() {
      Object instance;
      // Kinds 15 to 28 each map to one call; every other kind, including the 3 to 8 that construct
      // uses, falls through to VisibilityTrackerImpl.g.
      switch (kind) {
         case 15:
            instance = BidMachine.a(this.argument);
            break;
         case 16:
            instance = BidMachine.f(this.argument);
            break;
         case 17:
            instance = BidMachine.e(this.argument);
            break;
         case 18:
            instance = BidMachine.d(this.argument);
            break;
         case 19:
            instance = BidMachineFetcher.c(this.argument);
            break;
         case 20:
            instance = l0_2.a(this.argument);
            break;
         case 21:
            instance = l0_2.b(this.argument);
            break;
         case 22:
            instance = l1_2.b(this.argument);
            break;
         case 23:
            instance = l1_2.a(this.argument);
            break;
         case 24:
            instance = l1_2.c(this.argument);
            break;
         case 25:
            instance = l1_2.d(this.argument);
            break;
         case 26:
            instance = NetworkRegistry.c_2.b(this.argument);
            break;
         case 27:
            instance = UrlProvider.a(this.argument);
            break;
         case 28:
            instance = VisibilityTrackerImpl.e(this.argument);
            break;
         default:
            instance = VisibilityTrackerImpl.g(this.argument);
      }

      return instance;
   }

   @Override
   public boolean test(Object item) {
      // item must be a CampaignProto$ThickContent or the cast throws ClassCastException. A test
      // campaign matches ON_FOREGROUND at once; every other case scans the triggering conditions.
      CampaignProto$ThickContent content = (CampaignProto$ThickContent)item;
      String eventName = this.argument;
      boolean matches;
      if (eventName.equals("ON_FOREGROUND") && content.getIsTestCampaign()) {
         matches = true;
      } else {
         Iterator iterator = content.getTriggeringConditionsList().iterator();

         search: {
            CommonTypesProto$TriggeringCondition condition;
            // The scan stops at the first condition whose FIAM trigger text or event name equals
            // the argument. With argument app_launch and conditions [ON_FOREGROUND trigger, event
            // app_launch], the second condition matches and test returns true; an empty list
            // returns false.
            do {
               if (!iterator.hasNext()) {
                  matches = false;
                  break search;
               }

               condition = (CommonTypesProto$TriggeringCondition)iterator.next();
            } while(!condition.getFiamTrigger().toString().equals(eventName) && !condition.getEvent().getName().equals(eventName));

            FIAMTrace.debug("The event " + eventName + " is contained in the list of triggers");
            matches = true;
         }
      }

      return matches;
   }

   @Override
   public Object construct() {
      Object constructed;
      // Kinds 3 to 8 each map to one ConstructorConstructor call; any other kind, including the 15
      // and up that get uses, throws q_2 built from the argument.
      switch (this.kind) {
         case 3:
            constructed = ConstructorConstructor.o(this.argument);
            break;
         case 4:
            constructed = ConstructorConstructor.n(this.argument);
            break;
         case 5:
            constructed = ConstructorConstructor.k(this.argument);
            break;
         case 6:
            constructed = ConstructorConstructor.q(this.argument);
            break;
         case 7:
            constructed = ConstructorConstructor.d(this.argument);
            break;
         case 8:
            constructed = ConstructorConstructor.u(this.argument);
            break;
         default:
            throw new q_2(this.argument);
      }

      return constructed;
   }
}
