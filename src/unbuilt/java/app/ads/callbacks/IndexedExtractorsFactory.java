/*
 * Builds extractor arrays through a switch on an index fixed at construction. Each case calls a
 * static factory method on one extractor class, and the result goes straight back to the caller.
 */
package app.ads.callbacks;

import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.media3.extractor.amr.AmrExtractor;
import io.bidmachine.media3.extractor.flac.FlacExtractor;
import io.bidmachine.media3.extractor.flv.FlvExtractor;
import io.bidmachine.media3.extractor.mkv.MatroskaExtractor;
import io.bidmachine.media3.extractor.mp3.Mp3Extractor;
import io.bidmachine.media3.extractor.mp4.FragmentedMp4Extractor;
import io.bidmachine.media3.extractor.mp4.Mp4Extractor;
import io.bidmachine.media3.extractor.ogg.OggExtractor;
import io.bidmachine.media3.extractor.ts.Ac3Extractor;
import io.bidmachine.media3.extractor.ts.Ac4Extractor;
import io.bidmachine.media3.extractor.ts.AdtsExtractor;
import io.bidmachine.media3.extractor.ts.PsExtractor;
import io.bidmachine.media3.extractor.ts.TsExtractor;
import io.bidmachine.media3.extractor.wav.WavExtractor;

public final class IndexedExtractorsFactory implements ExtractorsFactory {
    /**
     * Selects the branch in createExtractors. Values 0 to 13 each map to one class. Any other
     * value, negatives included, goes to the AMR default.
     */
    public final int index;

    public IndexedExtractorsFactory(int i) {
        this.index = i;
    }

    @Override
    public final Extractor[] createExtractors() {
        // Each call runs the chosen static method again, because the factory stores nothing
        // between calls.
        switch (this.index) {
            case 0:
                return FlacExtractor.a();
            case 1:
                return WavExtractor.a();
            case 2:
                // Index 2 calls the static method on the ExtractorsFactory interface itself rather
                // than on an extractor class.
                return ExtractorsFactory.a();
            case 3:
                return FlvExtractor.a();
            case 4:
                return MatroskaExtractor.a();
            case 5:
                return Mp3Extractor.a();
            case 6:
                return FragmentedMp4Extractor.a();
            case 7:
                return Mp4Extractor.a();
            case 8:
                return OggExtractor.a();
            case 9:
                return Ac3Extractor.a();
            case 10:
                return Ac4Extractor.a();
            case 11:
                return AdtsExtractor.a();
            case 12:
                return PsExtractor.a();
            case 13:
                return TsExtractor.a();
            // For example, both index 14 and index -1 end here and return AmrExtractor.a().
            default:
                return AmrExtractor.a();
        }
    }
}
