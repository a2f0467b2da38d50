package unnamed;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenFullPost;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each instance plays one role chosen by kind, and what first and second hold depends on the
 * constructor or kind that built it. Methods cast them to the types their role expects, so calling
 * a method meant for another kind fails with ClassCastException.
 * (The library roles of this class are kept, unchanged, in left-out/unnamed/TaggedHolder.java.)
 */
public class TaggedHolder implements ProductDetailsResponseListener, ArticlesCallback {
    public final int kind;
    public Object first;
    public Object second;

    /**
     * The boolean is not read; unlike the three-argument form, arguments come in first, second
     * order.
     */
    public TaggedHolder(int kind, Object first, Object second, boolean unusedFlag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Note the order: second is passed before first.
     */
    public TaggedHolder(int kind, Object second, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * first and second stay null.
     */
    public TaggedHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    @Override
    public void onServerError() {
        Log.d("ScreenFullPost", "Request server error");
        ScreenFullPost screenFullPost = (ScreenFullPost) this.second;
        Toast.makeText(screenFullPost.getApplicationContext(), screenFullPost.getString(R.string.network_connection_error), Toast.LENGTH_SHORT).show();
        screenFullPost.finish();
    }

    /**
     * Results arriving after the activity is finishing or destroyed are dropped. An empty list
     * makes get(0) throw, which is handled like a server error: toast and finish.
     */
    @Override
    public void onArticlesLoaded(ArrayList items) {
        Activity activity = (ScreenFullPost) this.first;
        ScreenFullPost screenFullPost = (ScreenFullPost) this.second;
        try {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                screenFullPost.showArticle(ScreenFullPost.toAppArticle((PostRecord) items.get(0)));
                return;
            }
            return;
        } catch (Exception e) {
            Log.d("ScreenFullPost", e.getMessage());
            Toast.makeText(screenFullPost.getApplicationContext(), screenFullPost.getString(R.string.network_connection_error), Toast.LENGTH_SHORT).show();
            screenFullPost.finish();
            return;
        }

    }

    /**
     * Keeps only the first product of a successful response; an error code or an empty list leaves
     * the details null. Kind 3 answers the subscription query, kind 4 the one-time ("inapp")
     * query. first counts outstanding responses: it must hold that number before the first
     * response arrives, since listeners are flushed only by the response that brings it exactly to
     * zero.
     */
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult) {
        List productDetailsList;
        productDetailsList = productDetailsResult.getProductDetailsList();
        int responseCode = billingResult.getResponseCode();
        BillingManager billingManager = (BillingManager) this.second;
        ProductDetails details = null;
        if (responseCode == 0) {
            try {
                details = (ProductDetails) productDetailsList.get(0);
                Log.d("Billing Class", (kind == 3 ? "Subscription:" : "Perpetual:").concat(details.toString()));
            } catch (Exception e) {
                details = null;
            }
        }
        if (kind == 3) {
            billingManager.subscriptionProductDetails = details;
        } else {
            billingManager.productDetails = details;
        }

        if (((AtomicInteger) this.first).decrementAndGet() == 0) {
            billingManager.productsLoaded = true;
            BillingManager.flushProductListeners(billingManager);
        }
    }
}
