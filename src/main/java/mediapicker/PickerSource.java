/*
 * Lists the two sets of sources the picker can offer.
 */
package mediapicker;

public enum PickerSource {
    CAMERA_AND_GALLERY(),
    CAMERA_AND_DOCUMENTS()
}
