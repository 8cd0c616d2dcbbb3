/*
 * Sizes a TextureView so its measured box keeps the videoWidth to videoHeight ratio within the
 * parent's MeasureSpec limits. Until both fields are positive it falls back to getDefaultSize.
 * Each result is written to the error log before setMeasuredDimension.
 */
package ratio;

import android.content.Context;
import android.util.Log;
import android.view.TextureView;

public final class RatioTextureView extends TextureView
{
    /**
     * Used only as a ratio; a zero in either field disables aspect fitting.
     */
    public int videoHeight;
    public int videoWidth;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0)
        {
            int widthMode = android.view.View.MeasureSpec.getMode(widthMeasureSpec);
            width = android.view.View.MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = android.view.View.MeasureSpec.getMode(heightMeasureSpec);
            height = android.view.View.MeasureSpec.getSize(heightMeasureSpec);
            // 0x40000000 is MeasureSpec.EXACTLY and 0x80000000 is MeasureSpec.AT_MOST.
            if (widthMode == 0x40000000 && heightMode == 0x40000000)
            {
                // Cross-multiplies to compare the ratios without dividing, then shrinks one side.
                // Example: a 1000 by 1000 box for 1920 by 1080 video gives 1,920,000 against
                // 1,080,000, so height becomes 1,080,000 / 1920 = 562.
                int ratioWidth = height * videoWidth;
                int ratioHeight = width * videoHeight;
                if (ratioWidth < ratioHeight)
                    width = ratioWidth / videoHeight;
                else
                if (ratioWidth > ratioHeight)
                    height = ratioHeight / videoWidth;
            } else
            if (widthMode == 0x40000000)
            {
                int fitHeight = (videoHeight * width) / videoWidth;
                // an AT_MOST height only accepts the fitted value when it is not larger
                if (heightMode != 0x80000000 || fitHeight <= height)
                    height = fitHeight;
            } else
            if (heightMode == 0x40000000)
            {
                int fitWidth = (videoWidth * height) / videoHeight;
                if (widthMode != 0x80000000 || fitWidth <= width)
                    width = fitWidth;
            } else
            {
                // Neither side is exact: starts from the video size and shrinks it to fit any
                // AT_MOST limit while keeping the ratio.
                int fitWidth = videoWidth;
                int fitHeight = videoHeight;
                if (heightMode == 0x80000000 && fitHeight > height)
                    fitWidth = height * fitWidth / fitHeight;
                else
                    height = fitHeight;
                if (widthMode == 0x80000000 && fitWidth > width)
                    height = (fitHeight * width) / videoWidth;
                else
                    width = fitWidth;
            }
        }
        Log.e("Size", width + "/" + height);
        setMeasuredDimension(width, height);
    }

    public RatioTextureView(Context context)
    {
        super(context);
    }
}
