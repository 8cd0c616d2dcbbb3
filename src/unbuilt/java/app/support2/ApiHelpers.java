/*
 * Static wrappers that each make one Android platform call: media capability builders, ContentInfo
 * builders, display rounded corners, package checksum requests and text selection requests. The
 * receiver is passed in as the first parameter, except in getRoundedCornerAt. The capability
 * helpers return the builder they were given, so their calls can be chained.
 */
package app.support2;

import android.content.ClipData;
import android.content.pm.PackageManager;
import android.media.ApplicationMediaCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.Display;
import android.view.RoundedCorner;
import android.view.textclassifier.TextSelection;

import com.google.android.gms.internal.ads.zzatu;
import com.google.android.gms.internal.ads.zzaxt;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class ApiHelpers {
    /**
     * Adds the Dolby Vision feature string to the builder's supported HDR types; the three helpers
     * below do the same for HDR10, HDR10+ and HLG.
     */
    public static ApplicationMediaCapabilities.Builder addDolbyVisionHdr(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.dolby_vision");
    }

    public static ApplicationMediaCapabilities.Builder addHdr10(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hdr10");
    }

    public static ApplicationMediaCapabilities.Builder addHdr10Plus(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hdr10_plus");
    }

    public static ApplicationMediaCapabilities.Builder addHlg(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedHdrType("android.media.feature.hdr.hlg");
    }

    public static ApplicationMediaCapabilities.Builder newMediaCapabilitiesBuilder() {
        return new ApplicationMediaCapabilities.Builder();
    }

    /**
     * Declares HEVC as a supported video MIME type, returning the same builder.
     */
    public static ApplicationMediaCapabilities.Builder addHevcMime(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedVideoMimeType("video/hevc");
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int i) {
        return new ContentInfo.Builder(clipData, i);
    }

    /**
     * The corner position comes before the display it is read from, unlike the other helpers,
     * which take the receiver first.
     */
    public static RoundedCorner getRoundedCornerAt(int position, Display display) {
        return display.getRoundedCorner(position);
    }

    /**
     * Requests checksums for the named package with split APKs excluded, a fixed required-types
     * value of 8 and the given trusted installer list. Results go to the listener argument, and an
     * unknown package raises NameNotFoundException.
     */
    public static void requestPackageChecksums(PackageManager packageManager, String str, ArrayList arrayList, zzatu zzatu) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(str, false, 8, arrayList, zzatu);
    }

    /**
     * Makes the same request as requestPackageChecksums, differing only in the listener's type.
     */
    public static void requestPackageChecksumsAlt(PackageManager packageManager, String str, ArrayList arrayList, zzaxt zzaxt) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(str, false, 8, arrayList, zzaxt);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int i) {
        builder.setFlags(i);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    /**
     * Asks for a text classification to be returned together with the selection result.
     */
    public static void enableTextClassification(TextSelection.Request.Builder builder) {
        builder.setIncludeTextClassification(true);
    }
}
