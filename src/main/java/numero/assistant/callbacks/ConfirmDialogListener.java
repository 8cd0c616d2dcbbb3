package numero.assistant.callbacks;

import numero.assistant.auth.ConfirmMobileDialog;

/**
 * The two answers of a {@link ConfirmDialogFragment}: confirm the number, or go back and edit it.
 */
public interface ConfirmDialogListener extends ConfirmMobileDialog.OnActionClickListener {
}
