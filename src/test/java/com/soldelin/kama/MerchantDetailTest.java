/*
 * Checks the merchant detail screen MctDetail, opened from the search list or directly with a long
 * merId extra. Merchant 1 in the fixtures has a full profile, 2 gallery images, 3 service
 * pictures, a phone number and 12 reviews, listed newest first in pages of 10. Merchant 2 has none
 * of these, and the screen falls back to empty-state texts and a toast. Phone and navigation
 * intents only resolve once a handler is installed with install().
 */
package com.soldelin.kama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.soldelin.kama.modules.mct.MctDetail;
import com.soldelin.kama.modules.mct.MctSearch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MerchantDetailTest extends AppCase {

    /**
     * merId goes in as a long, because the screen reads it with getLongExtra; open(2) widens the
     * int literal through the long parameter.
     */
    private MctDetail open(long merId) {
        return Robolectric.buildActivity(MctDetail.class, new Intent().putExtra("merId", merId)).setup().get();
    }

    @Test
    public void aMerchantOfTheListShowsItsProfilePicturesAndReviews() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, R.id.main_search);
        MctSearch search = next(home, MctSearch.class);
        RecyclerView merchants = search.findViewById(R.id.rv);
        until(() -> rows(merchants) == 10);
        rowText(merchants, 0, R.id.mct_name);
        click(merchants.findViewHolderForAdapterPosition(0).itemView);
        MctDetail detail = next(search, MctDetail.class);
        // The first search row is merchant 1, passed on as the long extra.
        assertEquals(1L, detail.getIntent().getLongExtra("merId", -1));

        until(() -> "老街茶餐厅".equals(text(detail, R.id.mct_name)));
        assertEquals("4.6", text(detail, R.id.score_number));
        // The rating bar shows the 4.6 score within a tolerance of 0.01.
        assertEquals(4.6f, ((RatingBar) detail.findViewById(R.id.mct_ratingbar)).getRating(), 0.01f);
        assertEquals("港式茶餐厅", text(detail, R.id.mct_type));
        assertEquals("营业中 8:00-22:00", text(detail, R.id.mct_time));
        assertEquals("福田区示例路1号", text(detail, R.id.mct_address));
        assertEquals("正宗港式茶点，每日现做。", text(detail, R.id.mct_remark));
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.mct_images)).getAdapter().getCount());

        RecyclerView services = detail.findViewById(R.id.server_images);
        assertEquals(3, rows(services));
        // Tapping service picture at position 1 opens a preview counting 2/3, the position plus
        // one over the 3 pictures.
        click(services.findViewHolderForAdapterPosition(1).itemView);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(shows(preview.getWindow().getDecorView(), "2/3"));
        preview.dismiss();

        RecyclerView reviews = detail.findViewById(R.id.rv);
        until(() -> rows(reviews) == 10);
        // Newest first: row 0 is review 12 and row 2 is review 10, so page one holds reviews 12
        // down to 3.
        assertEquals("第12条评价：味道不错，服务周到。", rowText(reviews, 0, R.id.store_content));
        assertEquals("第10条评价：味道不错，服务周到。", rowText(reviews, 2, R.id.store_content));
        GridView pictures = reviews.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.gv);
        // A positive height shows that the nested picture grid was measured inside its review row.
        assertTrue(pictures.getChildAt(0).findViewById(R.id.iv).getHeight() > 0);
        // The whole page scrolls inside the refresh layout's first child, not the review list, so
        // that child is what is scrolled to load page two.
        View content = ((SmartRefreshLayout) detail.findViewById(R.id.refreshLayout)).getChildAt(0);
        whileDown(() -> scrollToEnd(content));
        content.scrollBy(0, -100);
        scrollToEnd(content);
        until(() -> rows(reviews) == 12);
    }

    @Test
    public void aMerchantWithoutReviewsPicturesOrPhoneSaysSo() {
        MctDetail detail = open(2);
        until(() -> shows(detail.findViewById(R.id.rv), "还没有评论哦~"));
        until(() -> shows(detail.findViewById(R.id.server_images), "商家暂未上传"));
        click(detail, R.id.mct_tell);
        // Merchant 2 has no phone number, so tapping call only toasts.
        assertEquals("抱歉，该商家未刘联系方式", toast());
    }

    @Test
    public void callingAsksForThePhonePermissionAndOffersTheNumber() {
        // The call permission is granted and an ACTION_CALL handler for the tel scheme is
        // installed, so the call intent can resolve.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        install("com.android.phone", Intent.ACTION_CALL, "tel");
        MctDetail detail = open(1);
        until(() -> "老街茶餐厅".equals(text(detail, R.id.mct_name)));
        click(detail, R.id.mct_tell);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("075588886666", ((TextView) offer.findViewById(R.id.tv_intent)).getText().toString());
        click(offer.findViewById(R.id.tv_intent));
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Tapping the offered number starts ACTION_CALL on tel: followed by the same digits.
        assertEquals("tel:075588886666", call.getDataString());
    }

    @Test
    public void navigationOpensAnInstalledMapAppElseSaysNoneIsThere() {
        MctDetail detail = open(1);
        until(() -> "老街茶餐厅".equals(text(detail, R.id.mct_name)));
        click(detail, R.id.daohang);
        // With no app handling the navigation scheme, the tap only toasts and starts nothing.
        assertEquals("您未安装导航软件", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        install("com.autonavi.minimap", Intent.ACTION_VIEW, "androidamap");
        click(detail, R.id.daohang);
        // After a handler for the androidamap scheme is installed, the started URI names the
        // merchant as poiname.
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().startsWith("androidamap://navi?sourceApplication=appname&poiname=老街茶餐厅"));
    }
}
