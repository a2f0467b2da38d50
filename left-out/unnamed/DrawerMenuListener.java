package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.evdaria.chromecastapps.ExternalWeb;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenPosts;
import com.evdaria.chromecastapps.UILApplication;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class DrawerMenuListener implements MenuSelectionCallback, WindowInsetsListener {
    public final NavigationView navigationView;

    public DrawerMenuListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        NavigationItemListener itemListener = this.navigationView.j;
        if (itemListener != null) {
            ScreenPostsMenuListener menuListener = (ScreenPostsMenuListener) itemListener;
            Context context = (ScreenPosts) menuListener.activity;
            ScreenPosts screenPosts = (ScreenPosts) ((WeakReference) menuListener.activityRef).get();
            if (screenPosts == null) {
                return true;
            }
            int itemId = item.getItemId();
            if (itemId == R.id.nav_help) {
                UILApplication.logEvent("Menu_Suggest_new_app", "");
                screenPosts.menuDrawer.c(false);
                UILApplication.logEvent("drower_menu", "help");
                Intent intent = new Intent(screenPosts, ExternalWeb.class);
                intent.putExtra("url", screenPosts.getString(R.string.help_url));
                intent.putExtra("title", screenPosts.getString(R.string.help_label));
                screenPosts.startActivity(intent);
                return true;
            } else if (itemId == R.id.nav_rateup) {
                UILApplication.logEvent("Menu_Rateus", "");
                screenPosts.menuDrawer.c(false);
                UILApplication.logEvent("drawer_menu", "rate_us");
                AppRater.showRateDialog(screenPosts, null);
                return true;
            } else if (itemId == R.id.nav_share) {
                UILApplication.logEvent("Menu_Share_app", "");
                screenPosts.menuDrawer.c(false);
                UILApplication.logEvent("drawer_menu", "share_app");
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("text/plain");
                intent2.putExtra("android.intent.extra.SUBJECT", screenPosts.getString(R.string.share_subject).replace("%app_title%", screenPosts.getString(R.string.app_name)));
                intent2.putExtra("android.intent.extra.TEXT", screenPosts.getString(R.string.share_content).replace("%app_title%", screenPosts.getString(R.string.app_name)).replace("%app_title%", screenPosts.getString(R.string.app_name)).replace("%package_name%", screenPosts.getPackageName()));
                screenPosts.startActivity(Intent.createChooser(intent2, screenPosts.getString(R.string.share_via)));
                return true;
            } else if (itemId == R.id.nav_disable_notif) {
                UILApplication.logEvent("Menu_ToggleNotifications", "");
                int i = ScreenPosts.sessionCounter;
                UILApplication.logEvent("drawer_menu", "toggle_notifications");
                if (NotificationPermission.isGranted(screenPosts)) {
                    PrefsStore b = PrefsStore.getInstance(screenPosts.getApplication(), "DEFAULT");
                    if (!b.getBoolean("notifications", true)) {
                        b.putBoolean("notifications", true);
                        screenPosts.navigationView.getMenu().findItem(R.id.nav_disable_notif).setTitle(screenPosts.getString(R.string.disable_notifications));
                        return true;
                    }
                    b.putBoolean("notifications", false);
                    screenPosts.navigationView.getMenu().findItem(R.id.nav_disable_notif).setTitle(screenPosts.getString(R.string.enable_notifications));
                    return true;
                }
                NotificationPermission.request(screenPosts);
                return true;
            } else if (itemId == R.id.nav_suggestion) {
                UILApplication.logEvent("Menu_Suggest_new_app", "");
                screenPosts.menuDrawer.c(false);
                UILApplication.logEvent("drower_menu", "suggest_app");
                Intent intent3 = new Intent(screenPosts, ExternalWeb.class);
                intent3.putExtra("url", screenPosts.getString(R.string.url_app_suggestion));
                intent3.putExtra("title", screenPosts.getString(R.string.send_suggestion));
                screenPosts.startActivity(intent3);
                return true;
            } else if (itemId == R.id.disable_starting_ad) {
                UILApplication.logEvent("Menu_TooggleStartAd", "");
                screenPosts.menuDrawer.c(false);
                if (screenPosts.getString(R.string.billing_enabled).equals("true")) {
                    screenPosts.startRemoveAdsPurchase();
                    return true;
                }
                screenPosts.toggleAds();
                return true;
            } else if (itemId == R.id.drawer_promoted_app) {
                UILApplication.logEvent("drawer_menu", "promoted_app");
                UILApplication.logEvent("Menu_PromotedApp", "");
                Intent intent4 = new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.drawer_promoted_apps_url)));
                intent4.addFlags(268435456);
                screenPosts.getApplicationContext().startActivity(intent4);
                return true;
            } else if (itemId == R.id.drawer_promoted_app2) {
                UILApplication.logEvent("drawer_menu", "promoted_app");
                UILApplication.logEvent("Menu_PromotedApp", "");
                Intent intent5 = new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.drawer_promoted_apps_url2)));
                intent5.addFlags(268435456);
                screenPosts.getApplicationContext().startActivity(intent5);
                return true;
            } else if (itemId == R.id.screen_mirroring) {
                screenPosts.menuDrawer.c(false);
                screenPosts.mirroringEnabled = true;
                InterstitialController interstitialController = screenPosts.dataTask;
                if (interstitialController == null || !interstitialController.isReady()) {
                    screenPosts.toggleMirroring();
                    return true;
                }
                AdTimestamps.lastInterstitialShown = System.currentTimeMillis();
                if (screenPosts.getString(R.string.show_info_dialog_before_post_click_interstitial).equals("true")) {
                    screenPosts.dataTask.show(true);
                    return true;
                }
                screenPosts.dataTask.show(false);
                return true;
            }
            if (itemId == R.id.data_consumption) {
                UILApplication.logEvent("drawer_menu", "data_consumption");
                int i2 = ScreenPosts.sessionCounter;
                new WeakReference(screenPosts);
                screenPosts.premiumDialog = new ConfirmationDialog(screenPosts, 6, new OmidAttestationBridge(0));
                screenPosts.premiumDialog.message = screenPosts.getString(R.string.data_usage_comparative);
                screenPosts.premiumDialog.setupButtons();
                screenPosts.premiumDialog.confirmText = screenPosts.getString(R.string.continue_btn);
                ConfirmationDialog dialog = screenPosts.premiumDialog;
                dialog.singleButton = true;
                dialog.show();
            } else if (itemId == R.id.privacy_policy) {
                UILApplication.logEvent("drawer_menu", "privacy_policy");
                Intent intent6 = new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.privacy_policy_link)));
                intent6.addFlags(268435456);
                screenPosts.getApplicationContext().startActivity(intent6);
            } else if (itemId == R.id.nav_cmp) {
                UILApplication.logEvent("drawer_menu", "");
                ConsentFormListener listener = new ConsentFormListener();
                PrivacyFormManager formManager = (PrivacyFormManager) ((LazyValue) ConsentModule.get(screenPosts).formManagerProvider).get();
                MainThread.check();
                ConsentInfoState consentState = (ConsentInfoState) ((LazyValue) ConsentModule.get(screenPosts).consentStateProvider).get();
                if (consentState == null) {
                    MainThread.handler.post(new FormListenerNotifier(listener, 7));
                } else if (consentState.formLoader.loadedForm.get() != null || consentState.getPrivacyStatus() == 2) {
                    if (consentState.getPrivacyStatus() == 2) {
                        MainThread.handler.post(new FormListenerNotifier(listener, 10));
                    } else {
                        PrivacyOptionsForm form = (PrivacyOptionsForm) formManager.formRef.get();
                        if (form == null) {
                            MainThread.handler.post(new FormListenerNotifier(listener, 11));
                        } else {
                            form.show(screenPosts, listener);
                            formManager.executor.execute(new FormTask(23, formManager));
                        }
                    }
                } else {
                    MainThread.handler.post(new FormListenerNotifier(listener, 9));
                    if (consentState.hasUpdateBeenCalled()) {
                        boolean inProgress;
                        synchronized (consentState.lock) {
                            inProgress = consentState.retryInProgress;
                        }
                        if (!inProgress) {
                            synchronized (consentState.lock) {
                                consentState.retryInProgress = true;
                            }
                            ConsentModule module = consentState.module;
                            ConsentRequestTask task = new ConsentRequestTask(module, screenPosts, consentState.requestParams, new ConsentUpdateListener(consentState), new ConsentUpdateListener(consentState), 7, false);
                            ((Executor) module.backgroundExecutor).execute(task);
                            screenPosts.menuDrawer.c(false);
                            return true;
                        }
                    }
                    boolean updateCalled = consentState.hasUpdateBeenCalled();
                    boolean inProgress;
                    synchronized (consentState.lock) {
                        inProgress = consentState.retryInProgress;
                    }
                    Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + updateCalled + ", retryRequestIsInProgress=" + inProgress);
                }
            }
            screenPosts.menuDrawer.c(false);
            return true;
        }
        return false;
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
    }

    @Override
    public final WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder insets) {
        NavigationView navigationView = this.navigationView;
        Rect rect = navigationView.b;
        if (rect == null) {
            rect = new Rect();
            navigationView.b = rect;
        }
        Rect rect2 = navigationView.b;
        rect2.set(insets.getInsetLeft(), insets.getInsetTop(), insets.getInsetRight(), insets.getInsetBottom());
        DrawerMenuPresenter presenter = navigationView.i;
        int d = insets.getInsetTop();
        if (presenter.topInset != d) {
            presenter.topInset = d;
            // Only pad the top when there is no header and top padding is enabled
            int i = presenter.headerLayout.getChildCount() > 0 || !presenter.padTopWithoutHeader ? 0 : presenter.topInset;
            View menuView = presenter.menuView;
            menuView.setPadding(0, i, 0, menuView.getPaddingBottom());
        }
        presenter.menuView.setPadding(0, presenter.menuView.getPaddingTop(), 0, insets.getInsetBottom());
        ViewInsetsDispatcher.dispatchInsets(presenter.headerLayout, insets);
        navigationView.setWillNotDraw(insets.impl.getSystemInsets().equals(InsetValues.NONE) || navigationView.a == null);
        navigationView.postInvalidateOnAnimation();
        return insets.impl.consumeSystemInsets();
    }
}
