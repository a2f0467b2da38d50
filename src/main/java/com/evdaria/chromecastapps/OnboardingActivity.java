/*
 * Runs first-launch onboarding. It shows a three-page pager of two intro screens and a loading
 * screen. In the background it downloads the app database and, when ads are enabled, loads an
 * interstitial. Each background result, and the arrival on the loading page, is reported to
 * OnBoardingContinueLock. The lock's release callback shows the interstitial if one is loaded and
 * otherwise finishes onboarding directly; closing the interstitial also finishes it. A failed
 * download from the remote URL is retried from Firebase Storage. A connectivity receiver,
 * registered between onResume and onPause, hides the navigation buttons while offline.
 */
package com.evdaria.chromecastapps;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Debug;
import android.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

public class OnboardingActivity extends FragmentActivity {
    /**
     * Index of the loading page in the pager. Reaching it hides the navigation buttons and tells
     * the lock that the loading screen is visible.
     */
    static final int LOADING_PAGE = 2;
    private ViewPager pager;
    private Button next, skip;
    private LinearLayout navigation;
    private String source, destination;
    private BroadcastReceiver check_internet_receiver;
    private InterstitialAd mInterstitialAd;
    /**
     * Set in onDestroy. Download and ad-load callbacks can arrive after destruction, when the lock
     * field is already null, so they check this flag before touching it.
     */
    private boolean is_destroyed = false;
    private OnBoardingContinueLock mOnBoardingContinueLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // The release callback either shows a loaded interstitial, whose onAdClosed then calls
        // finishOnboarding, or finishes at once when no ad is ready.
        mOnBoardingContinueLock = new OnBoardingContinueLock(new OnBoardingContinueLock.OnboardingContinueLockListener() {
            @Override
            public void OnReleased() {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    finishOnboarding();
                }
            }
        });

        // Pages 0 and 1 are intro screens and page 2 is the loading screen. getCount is fixed at
        // 3, so the pager only asks for these three positions.
        FragmentStatePagerAdapter adapterViewPager = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int pos) {
                Fragment fragment;
                switch (pos) {
                    case 0: {
                        fragment = new OnboardingFragment1();
                        break;
                    }
                    case 1: {
                        fragment = new OnboardingFragment2();
                        break;
                    }
                    case LOADING_PAGE: {
                        fragment = new OnboardingFragmentLoading();
                        break;
                    }
                    default: {
                        fragment = null;
                        break;
                    }
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        };

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapterViewPager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Re-applies the setup for the page just reached, by swipe or by button. Position
                // 1 runs swipe_screen(0), which sets the button label to start and targets page 1
                // again. Position 2 runs swipe_screen(1), which hides the buttons and marks the
                // loading screen visible on the lock.
                swipe_screen(position - 1);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        skip = (Button) findViewById(R.id.skip);
        next = (Button) findViewById(R.id.next);
        navigation = (LinearLayout) findViewById(R.id.navigation);

        navigation.setVisibility(View.VISIBLE);

        // With ads disabled, the interstitial step is marked finished at once, so the lock does
        // not wait for an ad that is never requested.
        if (((UILApplication) getApplication()).areAdsEnabled()) {
            loadInsterstitial();
        } else {
            mOnBoardingContinueLock.setInterstitialLoadingProcessFinished();
        }

        // The download starts immediately and runs in parallel with the intro pages, not only once
        // the loading page is reached.
        launchDownloadDb();

        skip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Jumps straight to the loading page. The resulting page selection runs
                // swipe_screen(1) through onPageSelected.
                pager.setCurrentItem(LOADING_PAGE, true);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passes the current page, so from page 0 the pager moves to page 1, and from page
                // 1 it moves to the loading page.
                swipe_screen(pager.getCurrentItem());
            }
        });
    }

    /**
     * Takes the page being left and advances from it. 0 relabels the button and goes to page 1. 1
     * hides the navigation and goes to LOADING_PAGE. Any other value, such as -1 from
     * onPageSelected(0), goes to actual_page + 1.
     */
    private void swipe_screen(int actual_page) {
        if (actual_page == 0) {
            next.setText(getString(R.string.start));
        }
        if (actual_page == 1) {
            mOnBoardingContinueLock.setLoadingScreenVisible();
            skip.setVisibility(View.INVISIBLE);
            next.setVisibility(View.INVISIBLE);
            pager.setCurrentItem(LOADING_PAGE, true);
        } else {
            pager.setCurrentItem(actual_page + 1, true);
        }
    }

    private void launchDownloadDb() {
        source = getString(R.string.downloadable_remote_db);
        // The local file name comes from the DATABASE application metadata and is resolved inside
        // the app's database directory.
        destination = getDatabasePath(UILApplication.getMetadata(getApplicationContext(), "DATABASE")).toString();
        // Callbacks hold only a weak reference, so a pending download does not keep a finished
        // activity reachable.
        final WeakReference<OnboardingActivity> activityRef = new WeakReference<>(this);

        DownloadFile file = new DownloadFile(source, destination);
        file.setListener(new DownloadFile.DownloadFileListener() {
            @Override
            public void onFailDownload() {
                OnboardingActivity activity = activityRef.get();
                if (activity != null && !activity.is_destroyed) {
                    Log.d("apps_guides", "Remote file downloading failure :(!");
                    ((UILApplication) activity.getApplication()).userAction("Downloaded_db_from_server_failed", "");
                    // Falls back to Firebase Storage, reusing the same source URL to find the
                    // object path.
                    activity.downloadDbFileFromFirebase(activity.source);
                }
            }

            @Override
            public void onSuccessDownload() {
                OnboardingActivity activity = activityRef.get();
                if (activity != null && !activity.is_destroyed) {
                    Log.d("apps_guides", "Remote file downloading success!");
                    ((UILApplication) activity.getApplication()).userAction("Downloaded_db_from_server_success", "");
                    // Records which remote database was installed, stored under downloaded_db as
                    // the source URL string.
                    PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                            .putString("downloaded_db", activity.getString(R.string.downloadable_remote_db)).apply();
                    activity.mOnBoardingContinueLock.setFileDownloaded();
                }
            }
        });
        file.startDownload();
    }

    private void downloadDbFileFromFirebase(String source) {
        final WeakReference<OnboardingActivity> activityRef = new WeakReference<>(this);
        FirebaseStorage storage = FirebaseStorage.getInstance();
        String path = null;
        try {
            // Only the path part of the source URL is kept. For a source whose path is
            // /db/apps.sqlite, the reference becomes the firebase_bucket string followed by
            // /db/apps.sqlite.
            path = new URL(source).getPath();
        } catch (MalformedURLException e) {
        }
        StorageReference storageReference = storage.getReferenceFromUrl(getString(R.string.firebase_bucket) + path);

        String pathOnDevice = getDatabasePath(UILApplication.getMetadata(getApplicationContext(), "DATABASE")).toString();
        File f = new File(pathOnDevice);

        File parentDirs = new File(f.getParent());
        // File.mkdirs also returns false when the directory already exists, so the log below
        // appears in that case too.
        boolean dirs = parentDirs.mkdirs();    // creates the whole parent path

        if (!dirs) {
            Log.d("File_Dirs", "Result not expected creating dirs");
        }

        storageReference.getFile(f).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                OnboardingActivity activity = activityRef.get();
                if (activity != null && !activity.is_destroyed) {
                    ((UILApplication) activity.getApplication()).userAction("Downloaded_db_from_Firebase_success", "");
                    PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                            .putString("downloaded_db", activity.getString(R.string.downloadable_remote_db)).apply();
                    activity.mOnBoardingContinueLock.setFileDownloaded();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                OnboardingActivity activity = activityRef.get();
                if (activity != null && !activity.is_destroyed) {
                    ((UILApplication) activity.getApplication()).userAction("Downloaded_db_from_Firebase_error", "");
                    // Started from the application context, which requires FLAG_ACTIVITY_NEW_TASK.
                    // The extra carries the message as a string resource id, not as text.
                    Intent questionIntent = new Intent(activity.getApplicationContext(), InternetError.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    questionIntent.putExtra("Error_msg", R.string.unexpected_download_error);
                    activity.getApplicationContext().startActivity(questionIntent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        final WeakReference<OnboardingActivity> activityRef = new WeakReference<>(this);
        // Registered on every resume and unregistered in onPause, so the two calls stay paired.
        check_internet_receiver = InternetChecker.register(this, new CheckInternetListener() {

            @Override
            public void onInternetFound() {
                super.onInternetFound();
                OnboardingActivity activity = activityRef.get();
                if (activity != null) {
                    // The buttons stay hidden on the loading page, because swipe_screen hid them
                    // there and they are not used again.
                    if (activity.pager.getCurrentItem() != LOADING_PAGE) {
                        activity.findViewById(R.id.skip).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.next).setVisibility(View.VISIBLE);
                    }
                    activity.findViewById(R.id.internet_error_layout).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onInternetNotFound() {
                super.onInternetNotFound();
                Activity activity = activityRef.get();
                if (activity != null) {
                    // While offline, the buttons are hidden so the user cannot advance, and the
                    // error layout is shown over the pages.
                    activity.findViewById(R.id.skip).setVisibility(View.INVISIBLE);
                    activity.findViewById(R.id.next).setVisibility(View.INVISIBLE);
                    activity.findViewById(R.id.internet_error_layout).setVisibility(View.VISIBLE);
                    ((UILApplication) activity.getApplication()).userAction("NoInternet_show_erroractivity", "");
                }
            }
        });
    }

    @Override
    protected void onPause() {
        InternetChecker.unregister(this, check_internet_receiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        pager = null;
        skip = null;
        next = null;
        navigation = null;
        // Detaching the listener keeps a late onAdClosed from finishing onboarding after
        // destruction.
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdListener(null);
            mInterstitialAd = null;
        }
        // After this the lock field is null, which is why the background callbacks check
        // is_destroyed before using it.
        mOnBoardingContinueLock.destroy();
        mOnBoardingContinueLock = null;
        is_destroyed = true;
        super.onDestroy();
    }

    private void loadInsterstitial() {
        final WeakReference<OnboardingActivity> activityRef = new WeakReference<>(this);
        mInterstitialAd = new InterstitialAd(getApplicationContext());

        // While a debugger is attached, a fixed literal ad unit id is used in place of the
        // configured interstitial_id.
        if (Debug.isDebuggerConnected()) {
            mInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        } else {
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        }

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                OnboardingActivity activity = activityRef.get();
                if (activity != null && !activity.is_destroyed) {
                    ((UILApplication) activity.getApplication()).userAction("loading_start_ad_loaded", "");
                    // Both a loaded ad and a failed ad mark the interstitial step finished, so an
                    // ad failure does not hold onboarding back. Only the lock's release callback
                    // decides whether the ad is shown.
                    activity.mOnBoardingContinueLock.setInterstitialLoadingProcessFinished();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                OnboardingActivity activity = activityRef.get();
                if (activity != null && !activity.is_destroyed) {
                    ((UILApplication) activity.getApplication()).userAction("loading_start_ad_failed", "");
                    activity.mOnBoardingContinueLock.setInterstitialLoadingProcessFinished();
                }
            }

            @Override
            public void onAdOpened() {
                OnboardingActivity activity = activityRef.get();
                if (activity != null) {
                    ((UILApplication) activity.getApplication()).userAction("Interstitial_Showed", "");
                }
            }

            @Override
            public void onAdLeftApplication() {
                OnboardingActivity activity = activityRef.get();
                if (activity != null) {
                    ((UILApplication) activity.getApplication()).userAction("Interstitial_Left_Application", "");
                }
            }

            @Override
            public void onAdClosed() {
                OnboardingActivity activity = activityRef.get();
                if (activity != null) {
                    ((UILApplication) activity.getApplication()).userAction("Interstitial_Closed", "");
                    // Closing a shown interstitial is the path that ends onboarding when an ad was
                    // displayed.
                    activity.finishOnboarding();
                }
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void finishOnboarding() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // both flags are readable before the next screen starts.
        sharedPreferences.edit().putBoolean("tutorial_was_showed", true).apply();
        sharedPreferences.edit().putBoolean("new_db_version_downloaded", true).apply();
        // ScreenPosts gets FIRST_TIME and a new-task flag; the flag is needed because it is
        // started from the application context. finish then removes the onboarding screen.
        Intent questionIntent = new Intent(getApplicationContext(), ScreenPosts.class);
        questionIntent.putExtra("FIRST_TIME", true);
        questionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(questionIntent);
        finish();
    }
}
