package app.image;

public interface EncoderProvider extends Encoder {
    /**
     * Picks an EncodeStrategy from options, in addition to Encoder's encode.
     */
    EncodeStrategy getEncoder(Options options);
}
