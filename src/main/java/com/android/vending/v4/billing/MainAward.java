package com.android.vending.v4.billing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.uzi.DialogLoading;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.gartaro.pinkgranny2020.MainActivity;

/**
 * Paywall screen built in code from asset images. It implements ContinueDialog.Listener so the
 * purchase dialog can call back into buyM, buyY and close.
 */
public class MainAward extends BaseActivity implements ContinueDialog.Listener {

    String path = "";
    /**
     * Shown verbatim in a text view 28dp high at 10sp. The embedded newline already uses two
     * lines, so longer text may be clipped.
     */
    String des = "3 days free, then $94.99/year,you may \nunsubscribe at anytime.";

    RelativeLayout rootView;
    RelativeLayout rl_bottom;
    ImageView btnContinue;
    ImageView btnFreeview;
    ImageView btnClose;
    TextView txtdes;
    LinearLayout ln_banner;
    ContinueDialog dialogContinue;

    private DialogLoading loading;
    /**
     * Set only by a successful load and cleared by every later ad event. showVideo plays the ad
     * only while this is true.
     */
    private boolean isLoadVideo = false;
    /**
     * Tracks whether the loading dialog is up. Both the ad-close handler and the 5-second timer
     * check it before calling hideDialog.
     */
    private boolean isShowDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built before the ad listener exists, because every listener callback touches
        // btnClose.
        initView(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ads SDK is initialised before a rewarded instance is requested from it.
                MobileAds.initialize(MainAward.this, "ca-app-pub-0000000000000000~0000000000");
                initVideo("ca-app-pub-0000000000000000/0000000000");
            }
        });
    }

    /**
     * Stays null if initVideo throws, in which case showVideo does nothing and returns false.
     */
    public RewardedVideoAd video = null;

    private void initVideo(final String adUnitId) {
        try {
            video = MobileAds.getRewardedVideoAdInstance(this);
            video.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    isLoadVideo = true;
                    btnClose.setVisibility(View.GONE);
                }

                @Override
                public void onRewardedVideoAdOpened() {
                    isLoadVideo = false;
                    btnClose.setVisibility(View.GONE);
                }

                @Override
                public void onRewardedVideoStarted() {
                    isLoadVideo = false;
                    btnClose.setVisibility(View.GONE);
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    isLoadVideo = false;
                    btnClose.setVisibility(View.GONE);
                    // Closing the ad counts as the free preview. The screen exits to the main
                    // activity whether or not onRewarded fired.
                    exitPay();
                    video.loadAd(adUnitId, new AdRequest.Builder().build());
                    if (isShowDialog) {
                        hideDialog();
                    }
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {

                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                    isLoadVideo = false;
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int errorCode) {
                    isLoadVideo = false;
                    btnClose.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onRewardedVideoCompleted() {
                }
            });
            video.loadAd(adUnitId, new AdRequest.Builder().build());
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when a loaded ad has been scheduled to play. Otherwise it requests a load,
     * so a later tap can play the ad.
     */
    private boolean showVideo(final String adUnitId) {

        if (video != null) {
            if (isLoadVideo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog appears first and the ad 800 ms later, so the dialog covers
                        // the gap before the ad opens.
                        showDialogAd();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                video.show();
                            }
                        }, 800);
                        // Fallback that dismisses the dialog 5 s after the tap if the ad never
                        // opens or its close event never arrives.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isShowDialog) {
                                    hideDialog();
                                }
                            }
                        }, 5000);
                    }
                });
                return true;
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        video.loadAd(adUnitId, new AdRequest.Builder().build());
                    }
                });
            }
        }
        return false;
    }

    private void showDialogAd() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new dialog is created on each call, and hideDialog dismisses whichever one
                    // was created last.
                    loading = new DialogLoading(MainAward.this);
                    loading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Not cancelable, so the back key cannot dismiss it while the ad is starting.
                    loading.setCancelable(false);
                    loading.show();
                    isShowDialog = true;

                }
            });
        } catch (Exception e) {
        }
    }

    private void hideDialog() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.dismiss();
                    isShowDialog = false;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Any exception here, such as a missing asset, is swallowed. The screen is then left partly
     * built, and setContentView may never run.
     */
    private void initView(Context context) {
        try {
            rootView = new RelativeLayout(context);
            RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(paramsRoot);

            // bottom panel, id 30 is referenced by the banner
            rl_bottom = new RelativeLayout(context);
            RelativeLayout.LayoutParams param_rl_bottom = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(context, 218));
            param_rl_bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl_bottom.setLayoutParams(param_rl_bottom);
            rl_bottom.setBackgroundColor(Color.parseColor("#ffffffff"));
            // Ids 30 to 32 are set by hand so RelativeLayout rules can refer to them. They must
            // stay unique within rootView.
            rl_bottom.setId(30);
            rootView.addView(rl_bottom);

            // button
            btnContinue = new ImageView(context);
            RelativeLayout.LayoutParams param_btnContinue = new RelativeLayout.LayoutParams(
                    Utils.dpToPx(context, 246), Utils.dpToPx(context, 56));
            param_btnContinue.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // Inside the 218dp panel, Continue spans 23 to 79dp and the preview button spans 88 to
            // 144dp. That leaves a 9dp gap between the buttons and 74dp for the text below.
            param_btnContinue.setMargins(0, Utils.dpToPx(context, 23), 0, 0);
            btnContinue.setId(31);
            Drawable bg_btnContinue = Drawable.createFromStream(getAssets().open(path + "award_continue.png"), null);
            btnContinue.setBackground(bg_btnContinue);
            btnContinue.setLayoutParams(param_btnContinue);
            btnContinue.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showDialog();
                }
            });
            rl_bottom.addView(btnContinue);

            btnFreeview = new ImageView(context);
            RelativeLayout.LayoutParams param_btnFreeview = new RelativeLayout.LayoutParams(
                    Utils.dpToPx(context, 246), Utils.dpToPx(context, 56));
            param_btnFreeview.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            param_btnFreeview.setMargins(0, Utils.dpToPx(context, 88), 0, 0);
            btnFreeview.setId(32);
            Drawable bg_btnFreeview = Drawable.createFromStream(getAssets().open(path + "award_preview.png"), null);
            btnFreeview.setBackground(bg_btnFreeview);
            btnFreeview.setLayoutParams(param_btnFreeview);
            btnFreeview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showVideo("ca-app-pub-0000000000000000/0000000000");
                }
            });
            rl_bottom.addView(btnFreeview);

            txtdes = new TextView(context);
            RelativeLayout.LayoutParams param_txtdes = new RelativeLayout.LayoutParams(Utils.dpToPx(context, 274),
                    Utils.dpToPx(context, 28));
            param_txtdes.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // Placed under btnFreeview through its hand-set id 32.
            param_txtdes.addRule(RelativeLayout.BELOW, 32);
            txtdes.setLayoutParams(param_txtdes);
            txtdes.setGravity(Gravity.CENTER);
            txtdes.setText(des);
            txtdes.setTextColor(Color.parseColor("#ff929292"));
            txtdes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            rl_bottom.addView(txtdes);

            // Banner
            ln_banner = new LinearLayout(context);
            RelativeLayout.LayoutParams params_ln_banner = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params_ln_banner.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Although it is MATCH_PARENT, the ABOVE rule cuts the banner to the area over the
            // bottom panel (id 30).
            params_ln_banner.addRule(RelativeLayout.ABOVE, 30);
            ln_banner.setLayoutParams(params_ln_banner);

            Drawable bg_ln_banner = Drawable.createFromStream(getAssets().open(path + "banner.png"), null);
            ln_banner.setBackground(bg_ln_banner);
            rootView.addView(ln_banner);

            btnClose = new ImageView(context);
            RelativeLayout.LayoutParams param_btnClose = new RelativeLayout.LayoutParams(Utils.dpToPx(context, 30),
                    Utils.dpToPx(context, 30));
            param_btnClose.setMargins(Utils.dpToPx(context, 10), Utils.dpToPx(context, 10), 0, 0);
            btnClose.setLayoutParams(param_btnClose);
            Drawable bg_btnClose = Drawable.createFromStream(getAssets().open(path + "award_close.png"), null);
            btnClose.setBackground(bg_btnClose);

            btnClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Leaves the paywall without any purchase.
                    exitPay();
                }
            });
            // Added last, so it draws over the banner in the top-left corner.
            rootView.addView(btnClose);

            setContentView(rootView);

        } catch (Exception ex) {
        }
    }

    private void showDialog() {
        dialogContinue = new ContinueDialog(this);
        dialogContinue.setCanceledOnTouchOutside(false);
        dialogContinue.setListener(this);
        dialogContinue.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogContinue.getWindow().getAttributes().windowAnimations = android.R.anim.cycle_interpolator;
        dialogContinue.show();
    }

    /**
     * finish only schedules teardown, so the activity still starts after it. NO_ANIMATION
     * suppresses the transition.
     */
    protected void exitPay() {
        finish();

        Intent intent = new Intent(MainAward.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * Left empty so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Dismissing the continue dialog keeps the user on this screen.
     */
    @Override
    public void close() {

    }

    /**
     * Maps the dialog's first choice onto the inherited iAPFreeClick, and buyY below maps the
     * second onto iAPSubClick.
     */
    @Override
    public void buyM() {
        iAPFreeClick();

    }

    @Override
    public void buyY() {
        iAPSubClick();

    }

}
