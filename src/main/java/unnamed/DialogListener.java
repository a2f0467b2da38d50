package unnamed;

/**
 * Answer of a ConfirmationDialog: called when the user presses its yes button (or when a
 * remembered "don't ask again" choice of type 1 confirms without showing the dialog).
 */
public interface DialogListener {
    void onConfirm();
}
