/*
 * Dispatches on caseId to many small callbacks that share one class. Some set pane semantics, some
 * build two 1332 ms keyframe tracks, some check a type and some read JSON fields with defaults.
 * Others delegate to ad or navigation helpers. Cases 10 and 13 load a list of in-app JSON objects
 * from encrypted key-value storage and store it in a field of the InAppCache. Later calls reuse
 * that field, so storage is read and decrypted only while the field is null.
 */
package app.ui2

import app.collections.copyToList
import animation.KeyframeTrackBuilder
import app.crypto.StringCipher
import app.dispatch7.HostRef
import app.navgraph.RouteBuilder
import app.semantics.PaneBinder
import app.semantics.applyFlag
import app.semantics.applyRole
import app.store.InAppCache
import app.transition.TransitionScope
import com.zensavan.coinscenter.navigation.NavigationActions
import com.zensavan.coinscenter.navigation.defaultEnterTransition
import com.mobilefuse.sdk.AdController
import com.mobilefuse.sdk.network.model.AdmMediaType
import kotlinx.coroutines.CoroutineDispatcher
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Date

class MultiActionFunction(val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                (p1 as PaneBinder).applyRole(0)
                return Unit
            }
            1 -> {
                // Returns true for any SheetTarget; any other input throws ClassCastException.
                p1 as SheetTarget
                SheetMetrics.sheetHandleHeight
                return true
            }
            2 -> {
                (p1 as PaneBinder).applyRole(0)
                return Unit
            }
            3 -> {
                p1 as ScreenOwner
                androidx.compose.material.a_2.a
                return true
            }
            4 -> {
                (p1 as KeyframeTrackBuilder).durationMillis = 1332
                p1.addKeyframe(0, 0f).easing = IndicatorEasing.curve
                p1.addKeyframe(666, 290f)
                return Unit
            }
            5 -> {
                (p1 as KeyframeTrackBuilder).durationMillis = 1332
                // Track B: 0 at 666 ms with the easing curve, rising to 290 at the end, so it runs
                // 666 ms behind track A.
                p1.addKeyframe(666, 0f).easing = IndicatorEasing.curve
                val endValue: Float = 290f
                // The end keyframe reads durationMillis, so it lands at 1332 only because the
                // duration is set first.
                p1.addValueKeyframe(p1.durationMillis, endValue)
                return Unit
            }
            6 -> {
                p1 as ListedItem
                return true
            }
            7 -> {
                (p1 as PaneBinder).applyFlag()
                return Unit
            }
            8 -> {
                p1 as HostRef
                HostLocals.localHost
                return Unit
            }
            9 -> {
                // Only this case returns null instead of throwing when the type does not match.
                if (p1 is CoroutineDispatcher) {
                    return p1 as CoroutineDispatcher
                }
                return null
            }
            10 -> {
                val this_apply = p1 as InAppCache
                // Once a list is stored, even an empty one, the field is non-null and the run
                // block no longer reads storage.
                var sortedWith =
                    this_apply.cachedDelayedInApps ?: run {
                         // read the stored array string
                        val cachedString = this_apply.keyValueStore.readString("delayed_inapp_notifs_cs", "")
                        val localList =
                            if (cachedString != null && cachedString.isNotBlank()) {
                                try {
                                    // An exception from the cipher cast, the decryption or the
                                    // JSON parse gives an empty list, and that list is cached as
                                    // well.
                                    val json = (this_apply.cryptHandler as StringCipher).decrypt(cachedString)
                                    val appsJsonArray = JSONArray(json)
                                     // create local list
                                    val localList = ArrayList<JSONObject>()
                                     // load from string
                                    for (index in 0 until appsJsonArray.length()) {
                                        // Array entries that are not JSONObjects are dropped, so
                                        // [{"a":1}, 5] gives a list of one element.
                                        appsJsonArray.get(index).let { infoObject ->
                                            if (infoObject is JSONObject) {
                                                localList.add(infoObject)
                                            }
                                        }
                                    }
                                    localList
                                } catch (e: Exception) {
                                    emptyList<JSONObject>()
                                }
                            } else {
                                emptyList()
                            }
                         // cache the parsed list
                        this_apply.cachedDelayedInApps = localList
                        localList
                    }

                sortedWith = sortedWith.copyToList()
                return sortedWith
            }
            11 -> {
                // A missing or non-numeric "priority" gives 1, returned as a boxed Integer.
                return Integer.valueOf((p1 as JSONObject).optInt("priority", 1))
            }
            12 -> {
                // The default is the current epoch time in whole seconds as a string, for example
                // 5999 ms gives "5"; it is computed even when "ti" is present.
                return Date().time.div((1000)).toString().let { ts -> (p1 as JSONObject).optString("ti", ts) }
            }
            13 -> {
                // Same steps as case 10, but with the "inapp_notifs_cs" key and the cachedInApps
                // field; a change to one case must also be made in the other.
                val this_apply = p1 as InAppCache
                var sortedWith =
                    this_apply.cachedInApps ?: run {
                        // read the stored array string
                        val cachedString = this_apply.keyValueStore.readString("inapp_notifs_cs", "")
                        val localList =
                            if (cachedString != null && cachedString.isNotBlank()) {
                                try {
                                    val json = (this_apply.cryptHandler as StringCipher).decrypt(cachedString)
                                    val appsJsonArray = JSONArray(json)
                                     // create local list
                                    val localList = ArrayList<JSONObject>()
                                     // load from string
                                    for (index in 0 until appsJsonArray.length()) {
                                        appsJsonArray.get(index).let { infoObject ->
                                            if (infoObject is JSONObject) {
                                                localList.add(infoObject)
                                            }
                                        }
                                    }
                                    localList
                                } catch (e: Exception) {
                                    emptyList<JSONObject>()
                                }
                            } else {
                                emptyList()
                            }
                        // cache the parsed list
                        this_apply.cachedInApps = localList
                        localList
                    }

                sortedWith = sortedWith.copyToList()
                return sortedWith
            }
            // Cases 14 and 15 return the AdController helper's result unchanged.
            14 -> return AdController.d(p1 as AdmMediaType)
            15 -> return AdController.b(p1 as AdmMediaType)
            // Cases 16 to 28 each pass the RouteBuilder to one NavigationActions function; any
            // caseId outside 0 to 28 falls through to defaultEnterTransition and needs a
            // TransitionScope.
            16 -> return NavigationActions.offersNavigation(p1 as RouteBuilder)
            17 -> return NavigationActions.profileNavigation(p1 as RouteBuilder)
            18 -> return NavigationActions.notificationsNavigation(p1 as RouteBuilder)
            19 -> return NavigationActions.profileTermsNavigation(p1 as RouteBuilder)
            20 -> return NavigationActions.editProfileNavigation(p1 as RouteBuilder)
            21 -> return NavigationActions.spinWheelNavigation(p1 as RouteBuilder)
            22 -> return NavigationActions.gamesPageNavigation(p1 as RouteBuilder)
            23 -> return NavigationActions.checkInNavigation(p1 as RouteBuilder)
            24 -> return NavigationActions.inviteFriendsNavigation(p1 as RouteBuilder)
            25 -> return NavigationActions.registeringNavigation(p1 as RouteBuilder)
            26 -> return NavigationActions.acceptedInvitationsNavigation(p1 as RouteBuilder)
            27 -> return NavigationActions.scratchToWinNavigation(p1 as RouteBuilder)
            28 -> return NavigationActions.gameNavigation(p1 as RouteBuilder)
            else -> return defaultEnterTransition(p1 as TransitionScope)
        }
    }
}
