/*
 * Robolectric tests of the first launch. WelcomeActivity shows consent text with a blue link.
 * Agreeing finishes it and opens WelcomeGuideActivity, whose three-page pager shows tv_enter only
 * on the last page. Entering opens MainActivity and stores "first" as false, so a later
 * WelcomeActivity finishes at once and goes to MainActivity. Cancelling instead finishes without
 * starting anything and leaves "first" true.
 */
package com.soldelin.kama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.soldelin.kama.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WelcomeTest extends AppCase {

    @Test
    public void firstLaunchGoesThroughConsentAndGuideToHomeOnce() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertFalse(welcome.isFinishing());
        TextView agm = welcome.findViewById(R.id.agm);
        Spanned consent = (Spanned) agm.getText();
        // The quoted title is 10 characters including its brackets, so the span search covers
        // exactly the title.
        int link = consent.toString().indexOf("《卡盟用户隐私协议》");
        ForegroundColorSpan[] blue = consent.getSpans(link, link + 10, ForegroundColorSpan.class);
        assertEquals(0xFF007AFF, blue[0].getForegroundColor());
        // The colour span must begin at the title itself, not earlier in the text.
        assertEquals(link, consent.getSpanStart(blue[0]));

        click(welcome, R.id.tv_sure);
        assertTrue(welcome.isFinishing());
        WelcomeGuideActivity guide = next(welcome, WelcomeGuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.vvp);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(View.GONE, guide.findViewById(R.id.tv_enter).getVisibility());
        // Index 2 is the last of the three pages, and tv_enter shows only there.
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_enter).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.banner_jump).getVisibility());
        // banner_jump is hidden on the last page but shown on the middle one. The pager is then
        // moved back to page 2 so tv_enter is visible before it is clicked.
        pages.setCurrentItem(1);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.banner_jump).getVisibility());
        pages.setCurrentItem(2);

        click(guide, R.id.tv_enter);
        next(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
        assertFalse(SpUtils.getBoolean("first"));

        // The second launch runs with "first" already false, which shows the guide flow happens
        // only once.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(again.isFinishing());
        next(again, MainActivity.class);
    }

    @Test
    public void cancelClosesWithoutStoringAnything() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.tv_cancle);
        assertTrue(welcome.isFinishing());
        // Nothing is started and "first" still reads true, so the consent screen stays pending.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertTrue(SpUtils.getBoolean("first"));
    }
}
