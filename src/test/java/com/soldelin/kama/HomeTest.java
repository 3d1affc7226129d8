/*
 * Exercises the home screen of MainActivity against the backend replacement held by AppCase:
 * category pages, merchant search with its sort and filter spinners, the update prompt and the
 * red-packet dialog. Each test builds a fresh MainActivity and reaches the next screen through a
 * tap and next(). It then waits with until() for the asynchronous responses before asserting on
 * rows, labels, toasts or backend rows. The expectations rest on fixture data in backend.db, such
 * as merchant names, distances, page sizes and the latitude 22.543096 handed to category screens.
 */
package com.soldelin.kama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldelin.kama.modules.dialog.RedpaperDialog;
import com.soldelin.kama.modules.mct.MctCate;
import com.soldelin.kama.modules.mct.MctSearch;
import com.soldelin.kama.widget.SaireSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

public class HomeTest extends AppCase {

    /**
     * Taps the category cell at position, returns the MctCate screen that the tap started, and
     * checks that its intent carries the fixture latitude as a string extra.
     */
    private MctCate openCategory(MainActivity home, int position) {
        GridView cates = home.findViewById(R.id.main_cates);
        // The grid's adapter is set asynchronously, and a click made before that has no cell to
        // open.
        until(() -> cates.getAdapter() != null);
        // With a null view, position is passed both as the position and as the id, so the item
        // handler must not need the clicked view.
        cates.performItemClick(null, position, position);
        MctCate cate = next(home, MctCate.class);
        assertEquals("22.543096", cate.getIntent().getStringExtra("lat"));
        return cate;
    }

    /**
     * Twelve merchants are paged ten at a time: 10 rows first, 2 more after scrolling, then
     * nothing more; changing the sort or the radius reloads from page one.
     */
    @Test
    public void aCategoryListsItsMerchantsNearbyTenAPage() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        MctCate cate = openCategory(home, 0);
        assertEquals("美食", text(cate, R.id.tobBarTitle));
        RecyclerView list = cate.findViewById(R.id.rv);
        until(() -> rows(list) == 10);
        assertEquals("老街茶餐厅", rowText(list, 0, R.id.mct_name));
        assertTrue(rowText(list, 0, R.id.distance).matches("2\\d\\dm"));
        assertEquals("4.6", rowText(list, 0, R.id.score_number));
        whileDown(() -> scrollToEnd(list));
        // Backing up 100 pixels and scrolling to the end again gives the list a fresh reach of its
        // end, which is what brings rows 11 and 12.
        list.scrollBy(0, -100);
        scrollToEnd(list);
        until(() -> rows(list) == 12);
        assertEquals("20km", rowText(list, 11, R.id.distance));
        scrollToEnd(list);
        // Once settled, another scroll to the end adds nothing, because page two held only 2 of
        // the 12.
        settled();
        assertEquals(12, rows(list));

        // The new order restarts at page one, so the count drops back to 10 and a different
        // merchant leads.
        choose(cate.findViewById(R.id.mct_order), 2);
        until(() -> "阿婆肠粉".equals(rowText(list, 0, R.id.mct_name)));
        assertEquals(10, rows(list));
        choose(cate.findViewById(R.id.mct_distance), 1);
        until(() -> rows(list) == 2);
        assertEquals("湘味小馆", rowText(list, 1, R.id.mct_name));
    }

    @Test
    public void aCategoryWithoutMerchantsInTheRadiusSaysSo() {
        MctCate cate = openCategory(Robolectric.buildActivity(MainActivity.class).setup().get(), 2);
        RecyclerView list = cate.findViewById(R.id.rv);
        until(() -> rows(list) == 1);
        choose(cate.findViewById(R.id.mct_distance), 1);
        until(() -> shows(list, "还没有门店哦~"));
    }

    @Test
    public void searchFindsByKeywordAndCategoryAndAFilterStartsAtPageOne() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, R.id.main_search);
        MctSearch search = next(home, MctSearch.class);
        RecyclerView list = search.findViewById(R.id.rv);
        until(() -> rows(list) == 10);
        scrollToEnd(list);
        // Search pages also hold ten rows, and the second page brings 4 more for 14 in all.
        until(() -> rows(list) == 14);
        choose(search.findViewById(R.id.mct_order), 1);
        until(() -> rows(list) == 10);
        assertEquals("老街茶餐厅", rowText(list, 0, R.id.mct_name));

        SaireSpinner type = search.findViewById(R.id.mct_type);
        choose(type, 1);
        // The type filter reloads from page one, leaving a single matching row; the sort spinner's
        // label is then read through its spinner_name child.
        until(() -> rows(list) == 1 && "发型工作室".equals(rowText(list, 0, R.id.mct_name)));
        assertEquals("距离优先", ((TextView) search.findViewById(R.id.mct_order).findViewById(R.id.spinner_name)).getText().toString());

        ((EditText) search.findViewById(R.id.content)).setText("没有这家店");
        // A keyword that matches nothing yields the search's empty-state text rather than an empty
        // list.
        click(search, R.id.search_button);
        until(() -> shows(list, "啥也没搜到！换一个试试~"));
    }

    @Test
    public void aNewerVersionOnTheBackendIsOffered() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until no thread named xupdate remains, so the first launch's update check has
        // ended; otherwise the null check below could pass only because that check had not yet
        // answered.
        until(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("xupdate")));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Raising the backend's versionCode to 4 makes the next launch see a newer version; the
        // dialog title embeds the version string 1.0.3.
        backend.db.getAsJsonObject("version").addProperty("versionCode", 4);
        backend.db.getAsJsonObject("version").addProperty("version", "1.0.3");
        Robolectric.buildActivity(MainActivity.class).setup();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否升级到1.0.3版本？", shadowOf(prompt).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(prompt).getMessage().toString());
    }

    @Test
    public void aSignedInUserClaimsTheRedPacket() {
        // Account 13800000001 is row "1" of users, and this row's redPacket and balance are read
        // back after the claim.
        signIn("13800000001");
        Robolectric.buildActivity(MainActivity.class).setup();
        until(() -> ShadowDialog.getLatestDialog() instanceof RedpaperDialog);
        RedpaperDialog packet = (RedpaperDialog) ShadowDialog.getLatestDialog();
        assertEquals("8.88", ((TextView) packet.findViewById(R.id.hb_number)).getText().toString());
        click(packet.findViewById(R.id.lingqu));
        until(() -> !packet.isShowing());
        assertEquals("领取成功", toast());
        assertEquals(0, backend.row("users", "1").get("redPacket").getAsInt());
        // The 1008.88 result is the fixture balance of 1000.00 plus the 8.88 shown in the dialog,
        // while redPacket drops to 0.
        assertEquals(new BigDecimal("1008.88"), backend.row("users", "1").get("balance").getAsBigDecimal());
    }
}
