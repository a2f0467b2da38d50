package unnamed;

import android.content.Context;
import android.content.Intent;

import com.evdaria.chromecastapps.DB.AppArticle;
import com.evdaria.chromecastapps.DB.AppArticleDao;
import com.evdaria.chromecastapps.DB.OurDatabase;
import com.evdaria.chromecastapps.PlayingChromecastService;

/**
 * Kind 0: loads the article whose YouTube id the receiver reports, then hands its metadata to
 * CastManager and starts the playing service. Run through AppArticleDao.AsyncRequest: the lookup
 * off the UI thread, the result on it. (Kind 1, the guid list for the settings, is in
 * left-out/unnamed/ArticleLoadTask.java: nothing creates it.)
 */
public final class ArticleLoadTask extends AppArticleDao.AsyncListener {
    public final int kind;

    public final Object first;

    public final Object second;

    /**
     * Sets kind 0, so first must be the CastManager and second the YouTube id looked up in the
     * background.
     */
    public ArticleLoadTask(CastManager castManager, String str) {
        super();
        kind = 0;
        first = castManager;
        second = str;
    }

    @Override
    public final Object dbOperation() {
        String youtubeId = (String) second;
        return OurDatabase.getDatabase(((CastManager) first).application).appArticleDao().getArticleByYoutubeId(youtubeId);
    }

    @Override
    public final void onExecuted(Object obj) {
        CastManager castManager = (CastManager) first;
        Context context = castManager.application;
        // A null result, meaning no article with that YouTube id, fails this check, so
        // nothing is cast or started.
        if (obj instanceof AppArticle) {
            AppArticle article = (AppArticle) obj;
            // setMetadata runs first. The extras below read castManager's own fields
            // afterwards, not the article's values directly.
            CastManager.setMetadata(article.youtubeId, article.thumbnail, article.title);
            // The current video id is recorded before the service is started.
            castManager.currentVideoId = article.youtubeId;
            Intent intent = new Intent(context, PlayingChromecastService.class);
            intent.putExtra("yt_id", castManager.ytId);
            intent.putExtra("post_icon_url", castManager.postIconUrl);
            intent.putExtra("post_title", castManager.postTitle);
            context.startService(intent);
        }
    }
}
