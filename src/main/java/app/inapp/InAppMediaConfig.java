/*
 * Holds, as an immutable value, the view IDs and the clickable flag that a media renderer uses to
 * find and set up its views. equals, hashCode and toString cover all four fields, so two configs
 * are equal only when every ID and the flag match. gifImageId is not a constructor parameter, and
 * every instance takes the same fixed resource ID for it.
 */
package app.inapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.linphone.R;

public final class InAppMediaConfig {

    public final int imageViewId;
    public final boolean clickableMedia;
    public final int videoFrameId;
    public final int gifImageId;

    public InAppMediaConfig(
        int imageViewId,
        boolean clickableMedia,
        int videoFrameId) {

        this.imageViewId = imageViewId;
        this.clickableMedia = clickableMedia;
        this.videoFrameId = videoFrameId;
        // This is the same for every instance, so it never tells two configs apart in equals or
        // hashCode.
        this.gifImageId = R.id.gifImage;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        boolean result;
        // Compares the fields in order and stops at the first mismatch.
        if (this == o) result = true;
        else if (!(o instanceof InAppMediaConfig)) result = false;
        else {
            int thatImageViewId = imageViewId;
            int thisImageViewId = ((InAppMediaConfig) o).imageViewId;
            if (thatImageViewId != thisImageViewId) result = false;
            else {
                boolean thatClickableMedia = clickableMedia;
                boolean thisClickableMedia = ((InAppMediaConfig) o).clickableMedia;
                if (thatClickableMedia != thisClickableMedia) result = false;
                else {
                    int thatVideoFrameId = videoFrameId;
                    int thisVideoFrameId = ((InAppMediaConfig) o).videoFrameId;
                    if (thatVideoFrameId != thisVideoFrameId) result = false;
                    else {
                        int thatGifImageId = gifImageId;
                        int thisGifImageId = ((InAppMediaConfig) o).gifImageId;

                        result = thatGifImageId == thisGifImageId;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiplier 31, with int overflow wrapping. For
        // imageViewId 1, clickableMedia true (hash 1231) and videoFrameId 2: (1*31+1231)*31 =
        // 39122, then (39122+2)*31 = 1212844, and the result is gifImageId plus 1212844.
        int result = (Integer.hashCode(imageViewId) * 31 + Boolean.hashCode(clickableMedia)) * 31;
        result = (result + Integer.hashCode(videoFrameId)) * 31;
        return Integer.hashCode(gifImageId) + result;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InAppMediaConfig(imageViewId=").append(imageViewId)
            .append(", ").append("clickableMedia=").append(clickableMedia)
            .append(", videoFrameId=").append(videoFrameId)
            .append(", gifImageId=");

        // Gives, for example, "InAppMediaConfig(imageViewId=1, clickableMedia=true,
        // videoFrameId=2, gifImageId=...)".
        return sb.append(gifImageId).append(')').toString();
    }
}
