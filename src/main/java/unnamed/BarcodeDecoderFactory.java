package unnamed;

/**
 * Builds the luminance sources DecodeHandler decodes from the camera's preview frames.
 */
public final class BarcodeDecoderFactory {
    /**
     * One instance is shared. Each call builds a new source, so two frames never share one.
     */
    private static final BarcodeDecoderFactory INSTANCE = new BarcodeDecoderFactory();

    public static BarcodeDecoderFactory getInstance() {
        return INSTANCE;
    }

    private BarcodeDecoderFactory() {
    }

    /**
     * A source over the whole frame, whose luminance plane holds width x height bytes.
     */
    public YuvFrameSource buildSource(byte[] data, int width, int height) {
        return new YuvFrameSource(data, width, height);
    }
}
