// Stand-in for QRGen (net.glxn.qrgen), which no registry serves.
package net.glxn.qrgen.core.scheme;

public class Url {
    private final String url;

    private Url(String url) {
        this.url = url;
    }

    public static Url parse(String url) {
        return new Url(url);
    }

    @Override
    public String toString() {
        return url;
    }
}
