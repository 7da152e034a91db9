package com.solvovel.friends.control;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Material BottomSheetDialog that also hands out its sheet view. */
public class BotttomSheetDialog extends BottomSheetDialog {

    public BotttomSheetDialog(Context context) {
        super(context);
    }

    /** The sheet container; null until setContentView has run. */
    public FrameLayout gettBottomSheetView() {
        return findViewById(com.google.android.material.R.id.design_bottom_sheet);
    }
}
