/*
 * Inserts six rows into an in-memory Room database, all marked new and with one GUID used twice.
 * It then runs removeDuplicates before removeNewTagsExcess and checks which rows remain and which
 * of them keep the flag.
 */
package com.evdaria.chromecastapps.DB;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** removeDuplicates keeps the first row of each GUID; removeNewTagsExcess leaves "new" on the 3 latest dates only. */
@RunWith(RobolectricTestRunner.class)
public class AppArticleDaoRulesTest {

    @Test
    public void duplicatesGoAndOnlyTheThreeNewestStayNew() {
        Application app = RuntimeEnvironment.getApplication();
        OurDatabase db = Room.inMemoryDatabaseBuilder(app, OurDatabase.class).allowMainThreadQueries().build();
        AppArticleDao dao = db.appArticleDao();
        String[][] rows = {{"g1", "2024-01-01 10:00:00"}, {"g2", "2024-01-02 10:00:00"}, {"g1", "2024-01-06 10:00:00"},
                {"g3", "2024-01-03 10:00:00"}, {"g4", "2024-01-04 10:00:00"}, {"g5", "2024-01-05 10:00:00"}};
        for (String[] row : rows) {
            AppArticle article = new AppArticle();
            article.guid = row[0];
            article.title = row[0];
            article.date = row[1];
            article.isNew = true;
            article.disabled = false;
            dao.insert(article);
        }

        // The order matters: with the second g1 (day 6) still present, the three latest dates
        // would be g1, g5 and g4, so g3 would lose its flag.
        dao.removeDuplicates();
        dao.removeNewTagsExcess();

        List<String> all = new ArrayList<>();
        List<String> stillNew = new ArrayList<>();
        for (AppArticle article : dao.getAllArticles()) {
            // substring(8, 10) picks the day out of yyyy-MM-dd, giving entries such as "g5 05".
            all.add(article.guid + " " + article.date.substring(8, 10));
            if (article.isNew) stillNew.add(article.guid);
        }
        // The second g1 (day 6) is dropped, the first (day 1) stays.
        assertEquals(List.of("g5 05", "g4 04", "g3 03", "g2 02", "g1 01"), all);
        // Of the days 5, 4, 3, 2 and 1 that are left, the three latest keep the flag, and g2 and
        // g1 lose it.
        assertEquals(List.of("g5", "g4", "g3"), stillNew);
        db.close();
    }
}
