/*
 * Shows a banner ad in a borderless, transparent dialog that is 800 pixels tall, and keeps
 * reloading the banner while the dialog's view exists. onViewCreated finds the banner, loads it at
 * once and attaches a listener. Ten seconds later it starts myRunnableAppnext, a chain of delayed
 * reloads that reposts itself. Every delayed step, including the error retry, goes through one
 * main-thread handler, so onDestroyView can cancel them all with a single call. Each click a
 * banner listener reports increments MainActivity.interFlagAppnext.
 */
package org.valleria.notification.notifier.bt.smartwatchs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;

/**
 * Dialog that shows a banner inside a transparent, untitled window and keeps reloading it on a
 * timed chain for as long as its view exists.
 */
public class DialogFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Filled from the fragment arguments in onCreate; when there are no arguments they keep null
     * and 0.
     */
    private String title;
    private String message;
    private int    icon;

    /**
     * Bundle keys that onCreate reads the optional arguments under.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_ICON = "icon";
    /**
     * Assigned in onViewCreated; every step posted on handler reads it when that step runs.
     */
    BannerView bannerView;
    // Every delayed step of this dialog is posted here, so onDestroyView can remove them all.
    private final Handler handler = new Handler(Looper.getMainLooper());


    public void onAttach(Context context) {

        super.onAttach(context);
    }


    /**
     * Attaches no arguments bundle, so on this path onCreate leaves title, message and icon unset.
     */
    public static DialogFragment newInstance() {
        return new DialogFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before the dialog is created, so the no-title style and the
        // transparent theme take effect on it.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme_transparent);

        // Arguments are optional; without them the three fields keep their defaults.
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
            message = getArguments().getString(ARG_MESSAGE);
            icon = getArguments().getInt(ARG_ICON);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout must contain a BannerView with id banner2, or the assignment or the loadAd
        // call below fails.
        bannerView= view.findViewById(R.id.banner2);

        // The first load happens immediately, and the reload chain starts ten seconds later.
        bannerView.loadAd(new BannerAdRequest());
        handler.postDelayed(myRunnableAppnext, 10000);
        // The first step of the reload chain replaces this listener about twenty seconds after the
        // view is created, and from then on a load error no longer triggers the retry below.
        bannerView.setBannerListener(new BannerListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                MainActivity.interFlagAppnext++;
            }



            @Override
            public void onError(AppnextError error) {
                super.onError(error);
                // Retry with another placement after a short delay
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bannerView.setPlacementId("YOUR_APPNEXT_PLACEMENT_ID");
                        bannerView.loadAd(new BannerAdRequest());
                    }
                }, 2000);
            }
        });

    }








    // Reloads the banner in a repeating chain of delayed steps
    Runnable myRunnableAppnext = new Runnable() {
        // Each cycle posts four nested reloads at delays of 10, 10, 15 and 20 seconds, then
        // reposts itself after 1 second, so one cycle lasts 56 seconds. Counting from view
        // creation, loads happen at 0, 20, 30, 45 and 65 seconds, and the next cycle's first load
        // comes at 76.
        public void run() {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bannerView.loadAd(new BannerAdRequest());
                    // Every step installs a new listener that only counts clicks, replacing
                    // whatever listener was set before it.
                    bannerView.setBannerListener(new BannerListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            MainActivity.interFlagAppnext++;
                        }
                    });
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bannerView.loadAd(new BannerAdRequest());
                            bannerView.setBannerListener(new BannerListener() {
                                @Override
                                public void onAdClicked() {
                                    super.onAdClicked();
                                    MainActivity.interFlagAppnext++;
                                }
                            });
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bannerView.loadAd(new BannerAdRequest());
                                    bannerView.setBannerListener(new BannerListener() {
                                        @Override
                                        public void onAdClicked() {
                                            super.onAdClicked();
                                            MainActivity.interFlagAppnext++;
                                        }
                                    });
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            bannerView.loadAd(new BannerAdRequest());
                                            bannerView.setBannerListener(new BannerListener() {
                                                @Override
                                                public void onAdClicked() {
                                                    super.onAdClicked();
                                                    MainActivity.interFlagAppnext++;
                                                }
                                            });

                                            // Reposts the outer runnable, which closes the loop,
                                            // so the chain runs until onDestroyView.
                                            handler.postDelayed(myRunnableAppnext, 1000);

                                        }
                                    }, 20000);
                                }
                            }, 15000);
                        }
                    },10000);
                }
            }, 10000);
        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending callback and message on this handler, which stops the
        // reload chain and any pending error retry.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        final Window window = getDialog().getWindow();
        if (window == null) return;
        final WindowManager.LayoutParams params = window.getAttributes();
        // The height is in pixels, so the dialog's physical size depends on screen density; the
        // width keeps the value already in the window attributes.
        params.height = 800;
        window.setAttributes(params);
    }
}
