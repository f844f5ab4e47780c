/*
 * Builds a full-screen purchase dialog entirely in code. A centered panel holds a description and
 * two tappable button layouts, and a close image sits below the panel. All sizes pass through
 * Utils.dpToPx. Backgrounds are asset images opened by file name with path as the prefix. Taps go
 * to an optional Listener, and the close image dismisses the dialog before notifying it. The empty
 * onBackPressed override keeps the Back key from closing the dialog.
 */
package com.android.vending.v4.billing;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ContinueDialog extends Dialog  {

	/**
	 * Prefix added to every asset file name. Empty means the files are read from the assets root.
	 */
	private String path = "";
	private Context mContext;
	/**
	 * The embedded newline splits the description onto two lines.
	 */
	private String des = "BabyPrediction,EthnicOrigin \nDaily Face,Remove ADS";
	
	private ImageView btnClose;
	private LinearLayout rootView;
	private LinearLayout popupBuy;
	private TextView txtDes;
	private LinearLayout ln_btn1, ln_btn2;
	
	public ContinueDialog(Context context) {
		super(context, android.R.style.Theme_Dialog);
		mContext = context;
		initViewDialog(mContext);
	}
	
	@Override
    public void onBackPressed() {
    }
	
	/**
	 * buyM comes from the first button and buyY from the second. close comes from the close image,
	 * after the dialog is dismissed.
	 */
	public interface Listener {
		void buyM();
		void buyY();
		void close();
	}
	/**
	 * May stay null; every click handler checks it before calling.
	 */
	Listener listener;
	public void setListener(Listener listener) {
		this.listener = listener;
	}
	
	private void initViewDialog(Context context){
		// One catch covers all the view building. If any asset fails to open, the remaining views
		// are skipped, setContentView is never reached, and the dialog is left without this
		// content.
		try {
			rootView = new LinearLayout(context);
			LinearLayout.LayoutParams paramsRoot = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			rootView.setLayoutParams(paramsRoot);
			rootView.setOrientation(LinearLayout.VERTICAL);
			rootView.setGravity(Gravity.CENTER);

			popupBuy = new LinearLayout(context);
			// Fixed 334 by 454 dp panel. Its children stack vertically from the top.
			LinearLayout.LayoutParams params_popupBuy = new LinearLayout.LayoutParams(Utils.dpToPx(context, 334), Utils.dpToPx(context, 454));
			popupBuy.setLayoutParams(params_popupBuy);
			popupBuy.setOrientation(LinearLayout.VERTICAL);
			Drawable bg_popupBuy = Drawable.createFromStream(context.getAssets().open(path + "popupwindow_buy_ad_bg.png"), null);
			popupBuy.setBackground(bg_popupBuy);
			rootView.addView(popupBuy);
			
			txtDes = new TextView(context);
			LinearLayout.LayoutParams params_txtDes = new LinearLayout.LayoutParams(Utils.dpToPx(context, 297), Utils.dpToPx(context, 90));
			// The vertical space adds up as 215 dp margin + 90 dp text + 60 dp + 60 dp buttons =
			// 425 dp. That leaves 29 dp of the 454 dp panel empty at the bottom.
			params_txtDes.setMargins(0, Utils.dpToPx(context, 215), 0, 0);
			params_txtDes.gravity = Gravity.CENTER_HORIZONTAL;
			txtDes.setLayoutParams(params_txtDes);
			txtDes.setGravity(Gravity.CENTER);
			txtDes.setText(des);
			txtDes.setTextColor(Color.parseColor("#ff000000"));
			txtDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			popupBuy.addView(txtDes);
			
			ln_btn1 = new LinearLayout(context);
			// Both buttons are 246 by 60 dp and centered. The second directly follows the first
			// with no margin between them.
			LinearLayout.LayoutParams params_ln_btn1 = new LinearLayout.LayoutParams(Utils.dpToPx(context, 246), Utils.dpToPx(context, 60));
			params_ln_btn1.gravity = Gravity.CENTER_HORIZONTAL;
			ln_btn1.setLayoutParams(params_ln_btn1);
			ln_btn1.setOrientation(LinearLayout.VERTICAL);
			Drawable bg_ln_btn1 = Drawable.createFromStream(context.getAssets().open(path + "popupwindow_buy_ad_free_day_bg.png"), null);
			ln_btn1.setBackground(bg_ln_btn1);
			ln_btn1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.buyM();
					}
				}
			});
			popupBuy.addView(ln_btn1);

			TextView txtTryForFree = new TextView(context);
			// The two labels inside the first button use 5 + 28 + 14 = 47 dp of its 60 dp height.
			LinearLayout.LayoutParams params_txtTryForFree = new LinearLayout.LayoutParams(Utils.dpToPx(context, 146), Utils.dpToPx(context, 28));
			params_txtTryForFree.gravity = Gravity.CENTER_HORIZONTAL;
			params_txtTryForFree.setMargins(0, Utils.dpToPx(context, 5), 0, 0);
			txtTryForFree.setLayoutParams(params_txtTryForFree);
			txtTryForFree.setGravity(Gravity.CENTER);
			txtTryForFree.setText("TRY FOR FREE");
			txtTryForFree.setTextColor(Color.parseColor("#ffffffff"));
			txtTryForFree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			ln_btn1.addView(txtTryForFree);
			
			TextView txt3dayfree = new TextView(context);
			LinearLayout.LayoutParams params_txt3dayfree = new LinearLayout.LayoutParams(Utils.dpToPx(context, 53), Utils.dpToPx(context, 14));
			params_txt3dayfree.gravity = Gravity.CENTER_HORIZONTAL;
			txt3dayfree.setLayoutParams(params_txt3dayfree);
			txt3dayfree.setGravity(Gravity.CENTER);
			txt3dayfree.setText("3 days free");
			txt3dayfree.setTextColor(Color.parseColor("#ffffffff"));
			txt3dayfree.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			ln_btn1.addView(txt3dayfree);
			
			ln_btn2 = new LinearLayout(context);
			LinearLayout.LayoutParams params_ln_btn2 = new LinearLayout.LayoutParams(Utils.dpToPx(context, 246), Utils.dpToPx(context, 60));
			params_ln_btn2.gravity = Gravity.CENTER_HORIZONTAL;
			ln_btn2.setLayoutParams(params_ln_btn2);
			ln_btn2.setOrientation(LinearLayout.VERTICAL);
			Drawable bg_ln_btn2 = Drawable.createFromStream(context.getAssets().open(path + "popupwindow_buy_ad_month.png"), null);
			ln_btn2.setBackground(bg_ln_btn2);
			ln_btn2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.buyY();
					}
				}
			});
			popupBuy.addView(ln_btn2);

			TextView txt1Month = new TextView(context);
			// The 8 dp margin plus the 28 dp label use 36 dp of the second button's 60 dp.
			LinearLayout.LayoutParams params_txt1Month = new LinearLayout.LayoutParams(Utils.dpToPx(context, 165), Utils.dpToPx(context, 28));
			params_txt1Month.gravity = Gravity.CENTER_HORIZONTAL;
			params_txt1Month.setMargins(0, Utils.dpToPx(context, 8), 0, 0);
			txt1Month.setLayoutParams(params_txt1Month);
			txt1Month.setGravity(Gravity.CENTER);
			txt1Month.setText("1 MONTH $14.99");
			txt1Month.setTextColor(Color.parseColor("#ffffffff"));
			txt1Month.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			ln_btn2.addView(txt1Month);
			
			btnClose = new ImageView(context);
			// With WRAP_CONTENT and no image source, the close view's size comes from its
			// background drawable.
			LinearLayout.LayoutParams params_btnClose = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params_btnClose.setMargins(0, Utils.dpToPx(context, 11), 0, 0);
			btnClose.setLayoutParams(params_btnClose);
			Drawable bg_btnClose = Drawable.createFromStream(context.getAssets().open(path + "award_close.png"), null);
			btnClose.setBackground(bg_btnClose);
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismisses before notifying, so the listener sees a dialog that is already
					// closed.
					dismiss();
					if (listener != null) {
						listener.close();
					}
				}
			});
			// Added to rootView rather than the panel, so it sits 11 dp below the panel and is
			// centered by rootView's gravity.
			rootView.addView(btnClose);

			// Reached only when every asset opened without an exception.
			setContentView(rootView);
			
		} catch (Exception e) {
		}
	}
}
