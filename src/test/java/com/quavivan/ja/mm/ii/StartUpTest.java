/*
 * Each test resets the fixture and starts phones itself, often after changing init.do or
 * init-data.json so startup takes another branch. A fresh Phone is started for each further run
 * within a test. Assertions read the step text for dialogs, the home tabs, the finished marker and
 * market intents. The branches covered are normal start, failed init, a newer version, a new
 * package, the menu, and back at home with and without the radio recommendation.
 */
package com.quavivan.ja.mm.ii;

import static com.quavivan.ja.mm.ii.Fixture.STORAGE;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import phone.Phone;

/** Jobs 1, 2, 10 and 11: start-up, start-up that stops, the menu and back at home. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    private final Phone phone = new Phone();

    @Before
    public void setUp() throws Exception {
        Fixture.reset();
    }

    @Test
    public void startShowsHomeWithTabsAndBanner() throws Exception {
        String home = phone.start(STORAGE, null);
        // Startup asks for storage permission, and the phone answers Allow.
        assertThat(home, containsString("> the app asks for storage: Allow"));
        assertThat(home, containsString("  Chart\n  Uni chart\n  Downloads\n  Progress\n"));
        assertThat(home, containsString("  Banner ad\n"));
    }

    @Test
    public void startStopsWithErrorDialogWhenInitIsNotTrueOrFails() throws Exception {
        // init.do reading "false" stops startup at an error dialog with no tabs shown.
        Fixture.write("init.do", "false");
        String out = phone.start(STORAGE, null);
        assertThat(out, containsString("Dialog:\n  The server can't be reached"));
        assertThat(out, not(containsString("  Chart\n")));

        // With init.do deleted, the request fails and the same dialog appears.
        new File(Fixture.DATA, "init.do").delete();
        out = new Phone().start(STORAGE, null);
        assertThat(out, containsString("Dialog:\n  The server can't be reached"));
    }

    @Test
    public void newerAppVersionAsksForUpdateInTheMarket() throws Exception {
        // appVersion 11 makes the server report a newer version than the app's.
        Fixture.setInit("appVersion", 11);
        String out = phone.start(STORAGE, null);
        assertThat(out, containsString("Dialog:\n  A new version is out"));
        out = phone.step("tap OK");
        // OK finishes the app and opens the app's own market page.
        assertThat(out, containsString("(the app has finished)"));
        assertThat(out, containsString("Intent: android.intent.action.VIEW data=market://details?id=com.quavivan.ja.mm.ii\n"));
    }

    @Test
    public void newPackageShowsItsTextAndOpensItsMarketPage() throws Exception {
        // isNewPakageVersion true shows the new package's text, and OK opens that package's market
        // page.
        Fixture.setInit("isNewPakageVersion", true);
        String out = phone.start(STORAGE, null);
        assertThat(out, containsString("Dialog:\n  Our new music app is out. Please install it.\n"));
        assertThat(phone.step("tap OK"), containsString("data=market://details?id=com.example.newmusic\n"));
    }

    @Test
    public void menuRatesAndShares() throws Exception {
        phone.start(STORAGE, null);
        assertThat(phone.step("tap Rate"), containsString("Intent: android.intent.action.VIEW data=market://details?id=com.quavivan.ja.mm.ii\n"));
        String out = phone.step("tap Share");
        assertThat(out, containsString("Intent: android.intent.action.CHOOSER"));
        // Share sends a chooser whose text extra is the app's store link.
        assertThat(out, containsString("android.intent.extra.TEXT=https://play.google.com/store/apps/details?id=com.quavivan.ja.mm.ii"));
    }

    @Test
    public void backAtHomeRecommendsTheAppThenOpensItsMarketPage() throws Exception {
        phone.start(STORAGE, null);
        String out = phone.step("back");
        // Back at home first offers the radio app; Install finishes the app and opens the radio
        // app's market page.
        assertThat(out, containsString("Dialog:\n  Before you go: try our radio app!\n  Install\n  Close\n"));
        out = phone.step("tap Install");
        assertThat(out, containsString("(the app has finished)"));
        assertThat(out, containsString("data=market://details?id=com.example.radio\n"));
    }

    @Test
    public void backAtHomeFinishesWhenTheRecommendationDoesNotApply() throws Exception {
        // Without the recommendation, back finishes the app at once.
        Fixture.setInit("isRecomend", false);
        phone.start(STORAGE, null);
        assertThat(phone.step("back"), containsString("(the app has finished)\nScreen:"));

        Fixture.setInit("isRecomend", true);
        // A recomendContry of "ko" also skips the dialog.
        Fixture.setInit("recomendContry", "ko");
        Phone other = new Phone();
        other.start(STORAGE, null);
        assertThat(other.step("back"), containsString("(the app has finished)\nScreen:"));

        Fixture.setInit("recomendContry", "en");
        Phone installed = new Phone();
        installed.start(STORAGE, null);
        // With "en" the recommendation would apply, but it is skipped because the radio app is
        // already installed.
        installed.step("install com.example.radio");
        assertThat(installed.step("back"), containsString("(the app has finished)\nScreen:"));
    }
}
