/*
 * Robolectric tests that the agreement screen loads the named agreement into its WebView, opened
 * either from the welcome screen's consent link or by a direct startWeb call. Each test builds the
 * activity its starting screen launched, through next, then waits with until for the WebView's
 * loaded data.
 */
package com.soldelin.kama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.soldelin.kama.modules.common.AgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AgreementTest extends AppCase {

    @Test
    public void theWelcomeLinkShowsThePrivacyAgreement() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView agm = welcome.findViewById(R.id.agm);
        Spanned consent = (Spanned) agm.getText();
        // The link lives as a ClickableSpan in the consent text, so clicking the first span stands
        // in for a tap on it.
        consent.getSpans(0, consent.length(), ClickableSpan.class)[0].onClick(agm);
        AgreementActivity agreement = next(welcome, AgreementActivity.class);
        assertEquals("《隐私协议》", text(agreement, R.id.tobBarTitle));
        WebView web = agreement.findViewById(R.id.webView);
        // The page content arrives after a background request, so the main looper runs until
        // loadData has been called.
        until(() -> shadowOf(web).getLastLoadData() != null);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("卡盟用户隐私协议"));
    }

    @Test
    public void startWebAsksForTheAgreementItNames() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AgreementActivity.startWeb(home, "随记商家经纪协议", "AGENT_NOTES");
        AgreementActivity agreement = next(home, AgreementActivity.class);
        WebView web = agreement.findViewById(R.id.webView);
        until(() -> shadowOf(web).getLastLoadData() != null);
        // The page holds the name passed to startWeb.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("随记商家经纪协议"));
    }
}
