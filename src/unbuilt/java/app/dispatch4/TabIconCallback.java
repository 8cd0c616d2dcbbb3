/*
 * Receives the result of an image download for a tab title and hands it to tabTitles.m with the
 * width and height stored at construction. A picture result is first converted to a bitmap, and
 * the placeholder case passes null.
 */
package app.dispatch4;

import android.graphics.drawable.PictureDrawable;

import app.dorrarix.FilterConfig;
import app.download.ImageDownloadCallback;
import app.drawing.PictureConverter;
import app.images.BitmapResult;

import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView;

public final class TabIconCallback extends ImageDownloadCallback {
    public final TabTitlesLayoutView tabTitles;
    public final int width;
    public final int height;

    public TabIconCallback(
            TabTitlesLayoutView tabTitles, int width, int height, FilterConfig errorCollector) {
        super(errorCollector);
        this.tabTitles = tabTitles;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void showPlaceholder() {
        // Passes zero width and height here rather than the stored dimensions.
        tabTitles.m(null, 0, 0);
    }

    @Override
    public final void onPictureReady(PictureDrawable pictureDrawable) {
        // The picture is converted to a bitmap first, so m always receives a bitmap or null.
        tabTitles.m(PictureConverter.toBitmap(pictureDrawable), width, height);
    }

    @Override
    public final void onBitmapReady(BitmapResult cachedBitmap) {
        tabTitles.m(cachedBitmap.bitmap, width, height);
    }
}
