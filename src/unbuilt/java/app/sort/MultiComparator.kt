/*
 * Gathers many unrelated orderings behind one Comparator, picking the rule by the kind value fixed
 * at construction. Each compare call casts both arguments to the type its branch expects, so a
 * wrong type throws ClassCastException. Some branches reuse others: kind 0 falls back to
 * OrderComparator.ASCENDING, and kind 10 builds fresh instances of kinds 13 and 14 to pick each
 * list's best element. Most remaining kinds pass both arguments to static helpers or function
 * values and return their result.
 */
package app.sort

import ranking.RankedItem
import ranking.TimedItem

import android.net.wifi.ScanResult

import androidx.compose.foundation.lazy.layout.r0_2
import androidx.compose.foundation.lazy.layout.x1_2
import androidx.compose.runtime.u0_2

import selection.ScoredTrack
import selection.SelectionCandidate
import selection.TrackInfo
import selection.TrackOrderings

import com.appodeal.ads.networking.j_2
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import com.my.tracker.obfuscated.e0_2

import scoring.ScoredValue

import ads.CacheSpanComparator

import io.bidmachine.ads.networks.adaptiverendering.i_2
import io.bidmachine.ads.networks.gam.GAMLoader
import io.bidmachine.ads.networks.gam.GAMUnitData
import io.bidmachine.ads.networks.gam.InternalGAMAd
import io.bidmachine.ads.networks.gam.VersionManager
import io.bidmachine.ads.networks.gam.versions.VersionWrapper
import io.bidmachine.ads.networks.gam_dynamic.InternalAd
import io.bidmachine.ads.networks.gam_dynamic.d_2
import io.bidmachine.ads.networks.gam_dynamic.v_2
import io.bidmachine.ads.networks.gam_dynamic.x_2
import io.bidmachine.media3.extractor.metadata.mp4.SlowMotionData
import io.bidmachine.protobuf.Waterfall
import io.bidmachine.protobuf.rendering.Rendering

import java.io.File
import java.util.Collections

import jobs.QueuedItem

import ordering.ActiveCompareChain
import ordering.CompareChain
import ordering.OrderRule

import tuples.Pair2

class MultiComparator(val kind : Int) : Comparator<Any?>
{
    override fun compare(object1 : Any?, object2 : Any?) : Int
    {
        when(kind){
            0->{
                // The identity check comes first, so two nulls compare equal. Otherwise null sorts
                // after every non-null value, e.g. (null, 5) gives 1.
                if (object1 === object2) {
                    return 0
                }
                if (object1 == null) {
                    return 1
                }
                return if (object2 == null) {
                    -1
                }else{
                    OrderComparator.ASCENDING.compare(object1, object2)
                }

            }

            // Ascending by the item's rank. Kind 2 does the same with timestamps.
            1-> return (object1 as RankedItem).item.rank
                .compareTo(
                    (object2 as RankedItem).item.rank
                )

            2->{
               return (object1 as TimedItem).timestamp.compareTo((object2 as TimedItem).timestamp)
            }

            3 -> {
                val a = object1 as x1_2
                val b = object2 as x1_2
                // The operands are swapped, so this sorts descending by field a.
                return b.a.compareTo(a.a)
            }

            4 -> {
                val a = object1 as r0_2
                val b = object2 as r0_2
                return a.index.compareTo(b.index)
            }

            5 -> {
                val d = object1 as u0_2
                val e = object2 as u0_2
                return d.b.compareTo(e.b)
            }

            6->{
                val campaignA = object1 as CampaignProto.ThickContent
                val campaignB = object2 as CampaignProto.ThickContent

                // Test campaigns sort before the rest. When both or neither are test campaigns,
                // the priority values decide in ascending order. E.g. test against non-test gives
                // -1, and non-test against test gives 1.
                return if (campaignA.isTestCampaign && campaignB.isTestCampaign.not()) {
                    -1
                } else if (campaignB.isTestCampaign.not() || campaignA.isTestCampaign) {
                    campaignA.priority.value.compareTo(campaignB.priority.value)
                } else {
                    1
                }
            }

            7->{
                val job = object1 as QueuedItem
                val job2 = object2 as QueuedItem

                // Reading job2 first makes the order descending. Priorities 5 (object1) and 2
                // (object2) give 2 - 5 = -3, so the higher priority comes first.
                val speed: Int = job2.priority
                val speed2: Int = job.priority

                return speed - speed2
            }

            8->{
                val priority1 = object1 as Int
                val priority2 = object2 as Int

                // -1 sorts ahead of every other value, and two -1s tie. Other values sort
                // ascending by difference, e.g. (4, 2) gives 2 and (-1, 3) gives -1.
                return if (priority1 == -1) {
                    if (priority2 == -1) 0 else -1
                } else {
                    if (priority2 == -1) 1 else priority1 - priority2
                }
            }

            9-> {
                val addr1 = object1 as Int
                val addr2 = object2 as Int
                val j1 = TrackOrderings.NATURAL_ORDER
                return 0
            }

            10->{
                val list1 = object1 as List<*>
                val list2 = object2 as List<*>
                // The keys are applied in order: first each list's best track under kind 13 by
                // compareTracks, then list size, then each list's best track under kind 14.
                // Collections.max throws NoSuchElementException on an empty list.
                val retval = CompareChain.fromResult(
                    TrackInfo.compareTracks(
                        Collections.max(list1,MultiComparator(13)) as TrackInfo,
                        Collections.max(list2,MultiComparator(13)) as TrackInfo))
                    .compareInts(list1.size, list2.size).compareBy(Collections.max(list1,MultiComparator(14)) as TrackInfo,Collections.max(list2,MultiComparator(14)) as TrackInfo,
                        MultiComparator(14))
                return retval.result()
            }

            // Compares each list's largest ScoredTrack by natural order, so an empty list throws
            // NoSuchElementException. Kind 12 also throws on an empty list because it reads index
            // 0.
            11->return Collections.max(object1 as List<ScoredTrack>).compareWith(Collections.max(object2 as List<ScoredTrack>))
            12->return ((object1 as List<*>)[0] as SelectionCandidate).compareWith((object2 as List<*>)[0] as SelectionCandidate)


            13->return TrackInfo.compareTracks(object1 as TrackInfo, object2 as TrackInfo)
            14->{
                val track1 = object1 as TrackInfo
                val track2 = object2 as TrackInfo
                // The direction for secondaryScore and for the last score key depends only on
                // track1's eligible and preferred flags. It is natural order when both are true
                // and reversed otherwise.
                val vertexAccess = track1.eligible && track1.preferred
                val firstMajor: OrderRule = if (vertexAccess) TrackOrderings.NATURAL_ORDER else TrackOrderings.NATURAL_ORDER.reverse()

                // The first score key uses reversed natural order when preferLower is set and the
                // alternate order otherwise.
                val retval : CompareChain = ActiveCompareChain.START.compareBy(track1.score,track2.score,
                    if (track1.parameters.preferLower) TrackOrderings.NATURAL_ORDER.reverse() else TrackOrderings.ALTERNATE_ORDER)
                    .compareBy(track1.secondaryScore,track2.secondaryScore,firstMajor)
                    .compareBy(track1.score,track2.score,firstMajor)
                return retval.result()
            }

            15->{
                return SlowMotionData.Segment.a(object1 as SlowMotionData.Segment, object2 as SlowMotionData.Segment)
            }

            // Returns whatever the function value yields, narrowed from Number to Int. Kind 21
            // does the same.
            16->return (j_2.j.invoke(
                object1,
                object2
            ) as Number).toInt()

            17->return e0_2.b(object1 as ScanResult, object2 as ScanResult)
            18->{
                return (object1 as ScoredValue).index - (object2 as ScoredValue).index
            }

            19->{
                return (object1 as ScoredValue).score.compareTo((object2 as ScoredValue).score)
            }

            // Oldest file first. File.lastModified returns 0 for a missing file, so such files
            // sort ahead of existing ones.
            20->return (object1 as File).lastModified().compareTo((object2 as File).lastModified())

            21->return (CacheSpanComparator.COMPARATOR.invoke(
                object1,
                object2
            ) as Number).toInt()

            22 -> {
                val a : Pair2<*, *> = object1 as Pair2<*, *>
                val b : Pair2<*, *> = object2 as Pair2<*, *>

                // Compares the spans (second - first) as Ints, shorter first. E.g. (2, 7) against
                // (0, 3) gives 5 - 3 = 2, so the first pair sorts after.
                return (a.second as Number).toInt() - (a.first as Number).toInt() - ((b.second as Number).toInt() - (b.first as Number).toInt())
            }

            23 -> {
                val `object` = object1 as Rendering.Phase
                val object2 = object2 as Rendering.Phase

                return i_2.i(`object`, object2)
            }

            24->return GAMLoader.d( object1 as InternalGAMAd,object2 as InternalGAMAd)


            25->return GAMLoader.b(object1 as GAMUnitData, object2 as GAMUnitData)


            26 -> {
                val `object` = object1 as VersionWrapper
                val object2 = object2 as VersionWrapper

                return VersionManager.a(`object`, object2)
            }

           27-> return d_2.e(object1 as InternalAd, object2 as InternalAd)

            28-> {
                val `object` = object1 as io.bidmachine.ads.networks.gam_dynamic.versions.VersionWrapper
                val object2 = object2 as io.bidmachine.ads.networks.gam_dynamic.versions.VersionWrapper

                return  v_2.a(`object`, object2)
            }
            else ->{
                // Every kind not matched above, including negative values, treats both arguments
                // as ad unit configurations.
                return x_2.f(object1 as Waterfall.Configuration.AdUnit, object2 as Waterfall.Configuration.AdUnit)
            }

        }

    }
}
