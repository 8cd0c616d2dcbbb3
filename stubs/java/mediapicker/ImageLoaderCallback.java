// Stand-in for EasyImage (pl.aprilapps.easyphotopicker), which no registry serves, under the name
// the app gives it: how the picker is offered (the app offers the gallery only).
package mediapicker;

public interface ImageLoaderCallback {
}
