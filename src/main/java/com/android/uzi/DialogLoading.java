/*
 * Builds a title-less dialog whose only content is a large indeterminate ProgressBar, 40 dp square
 * and centered horizontally in a 40 dp root layout. AdController shows it during the delay before
 * an AdMob ad appears.
 */
package com.android.uzi;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class DialogLoading extends Dialog {

    //vùng chứa
    RelativeLayout relativeLayoutRoot;

    //progess
    ProgressBar progressBar;

    //context
    Context context;

    public DialogLoading(Context context) {
        super(context, android.R.style.Theme_Dialog);
        this.context = context;
        // requestFeature must be called before setContentView, which initViewDialog calls next;
        // reversing the order makes the window reject the feature request.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initViewDialog(context);
    }

    // lấy kích thước view
    private int size(int size) {
        // Converts dp to pixels using the display density and rounds the result; for example, 40
        // dp at density 2.0 gives 80 px.
        Resources r = context.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, r.getDisplayMetrics()));
    }

    //khởi tạp view dialog
    private void initViewDialog(Context context) {
        // Any exception while building the views is swallowed, leaving the dialog without content
        // views.
        try {

            //root
            relativeLayoutRoot = new RelativeLayout(context);
            ViewGroup.LayoutParams paramsrelativeLayoutRoot = new ViewGroup.LayoutParams(size(40), size(40));
            relativeLayoutRoot.setLayoutParams(paramsrelativeLayoutRoot);

            //khởi tạo progress
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
            RelativeLayout.LayoutParams paramprogressBar = new RelativeLayout.LayoutParams(size(40), size(40));
            paramprogressBar.addRule(RelativeLayout.CENTER_HORIZONTAL);
            progressBar.setLayoutParams(paramprogressBar);

            relativeLayoutRoot.addView(progressBar);

            setContentView(relativeLayoutRoot);

        } catch (Exception e) {

        }
    }


}
