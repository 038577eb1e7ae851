/*
 * Asks the user to either leave the reward page or keep going, using two buttons. The owner sets a
 * Callback, and each button forwards to onExit or onContinue. The dialog cannot be cancelled, so
 * pressing a button is the only way to close it.
 */
package com.zytsdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Asks whether to leave the reward page before the reward is earned.
 */
public class ExitConfirmDialog extends DialogFragment {

    public interface Callback {
        void onExit();

        void onContinue();
    }

    /**
     * May be left null; the buttons then just close the dialog without telling anyone.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only the two buttons answer; back or a touch outside would leave the countdown stopped.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.exit_confirm_message)
                .setNegativeButton(R.string.exit_confirm_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The null check lets the dialog be shown before setCallback, or without
                        // it.
                        if (callback != null) {
                            callback.onExit();
                        }
                    }
                })
                .setPositiveButton(R.string.exit_confirm_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onContinue();
                        }
                    }
                })
                .create();
    }
}
