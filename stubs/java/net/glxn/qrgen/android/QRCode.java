// Stand-in for QRGen (net.glxn.qrgen), which no registry serves: encodes with ZXing (served).
package net.glxn.qrgen.android;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import net.glxn.qrgen.core.scheme.Url;

public class QRCode {
    private final String text;
    private int width = 125, height = 125;

    private QRCode(String text) {
        this.text = text;
    }

    public static QRCode from(Url url) {
        return new QRCode(url.toString());
    }

    public QRCode withSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public Bitmap bitmap() {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++)
                for (int x = 0; x < width; x++) pixels[y * width + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // An encoding failure throws IllegalArgumentException in this stub, unlike QRGen,
            // which throws its own QRGenerationException.
            throw new IllegalArgumentException("Cannot encode " + text, e);
        }
    }
}
