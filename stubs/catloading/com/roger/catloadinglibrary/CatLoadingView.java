/*
 * Stand-in for the CatLoadingView loading dialog, which no registry here serves: a support-library
 * DialogFragment that shows a plain progress indicator. FragmentTrackDetails creates it, makes it
 * non-cancelable, shows and dismisses it.
 */
package com.roger.catloadinglibrary;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ProgressBar;

public class CatLoadingView extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(new ProgressBar(getActivity()));
        return dialog;
    }
}
