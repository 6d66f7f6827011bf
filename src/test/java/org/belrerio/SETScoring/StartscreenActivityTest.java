/*
 * Checks StartscreenActivity under Robolectric. It covers the device switches and green zero
 * counters after start, and the queue and counters as the score and undo buttons are pressed. It
 * also covers the settings menu with its three preferences and the two buttons of the decision
 * dialog. assertCounters reads both open-score counters with their colours and is shared with
 * ScoreSendingTest. The queue test points the scoring URL at silentServer, so no score leaves the
 * queue through a send while undo is checked.
 */
package org.belrerio.SETScoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

@RunWith( RobolectricTestRunner.class )
public class StartscreenActivityTest {

    // Takes connections into its backlog and never answers, so the first score stays in flight
    // and every score stays open. It is kept open for the whole run: closing it would fail the send.
    private static ServerSocket silentServer;

    /**
     * The application context shares its system services and default preferences with the
     * activities built here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void mainScreenOpensWithGreenZerosAndDevicesSwitched() {
        WifiManager wifi = ( WifiManager ) context.getSystemService( Context.WIFI_SERVICE );
        AudioManager audio = ( AudioManager ) context.getSystemService( Context.AUDIO_SERVICE );
        // Wi-Fi off and Bluetooth on beforehand make the later checks prove that onCreate switched
        // them.
        wifi.setWifiEnabled( false );
        BluetoothAdapter.getDefaultAdapter().enable();

        StartscreenActivity activity = Robolectric.setupActivity( StartscreenActivity.class );

        // With nothing queued, both counters read 0 in green; the red text keeps the digit on the
        // left and the blue one on the right.
        assertCounters( activity, "0  ", Color.GREEN, "  0", Color.GREEN );
        assertTrue( wifi.isWifiEnabled() );
        assertFalse( BluetoothAdapter.getDefaultAdapter().isEnabled() );
        assertEquals( AudioManager.RINGER_MODE_SILENT, audio.getRingerMode() );
        // setupActivity has run onResume, which started the sender.
        assertTrue( activity.networkManager.dbThreadIsRunning() );
    }

    @Test
    public void scoreButtonsQueueScoresAndUndoDropsTheNewest() throws Exception {
        // Port 0 picks a free loopback port; the backlog of 50 lets connections wait there
        // unanswered.
        silentServer = new ServerSocket( 0, 50, InetAddress.getLoopbackAddress() );
        PreferenceManager.getDefaultSharedPreferences( context ).edit()
                .putString( "pref_title_network_scoringurl", "http://127.0.0.1:" + silentServer.getLocalPort() + "/score" )
                .commit();
        StartscreenActivity activity = Robolectric.setupActivity( StartscreenActivity.class );

        activity.findViewById( R.id.fullscreen_button_red ).performClick();
        activity.findViewById( R.id.fullscreen_button_red ).performClick();
        activity.findViewById( R.id.fullscreen_button_blue ).performClick();
        // Open scores show in white; two reds and one blue give "2  " and "  1".
        assertCounters( activity, "2  ", Color.WHITE, "  1", Color.WHITE );

        // The queue holds red, red, blue in press order, so index 1 is the newest red, the one the
        // undo must drop.
        ScoreAction newestRed = ( ScoreAction ) activity.networkManager.getScoreQueue().toArray()[ 1 ];
        activity.findViewById( R.id.fullscreen_button_undo_red ).performClick();
        assertCounters( activity, "1  ", Color.WHITE, "  1", Color.WHITE );
        assertFalse( activity.networkManager.getScoreQueue().contains( newestRed ) );

        // The first blue undo drops the only blue score; the second finds none and changes
        // nothing, so blue goes back to a green zero and red stays at 1.
        activity.findViewById( R.id.fullscreen_button_undo_blue ).performClick();
        activity.findViewById( R.id.fullscreen_button_undo_blue ).performClick();
        assertCounters( activity, "1  ", Color.WHITE, "  0", Color.GREEN );
    }

    @Test
    public void settingsMenuOpensTheThreePreferences() {
        StartscreenActivity activity = Robolectric.setupActivity( StartscreenActivity.class );

        // clickMenuItem returns true when onOptionsItemSelected handled the item.
        assertTrue( shadowOf( activity ).clickMenuItem( R.id.menu_settings ) );
        Intent started = shadowOf( activity ).getNextStartedActivity();
        assertEquals( SettingsActivity.class.getName(), started.getComponent().getClassName() );

        // setup runs the whole start of the settings screen, which loads pref_network.
        SettingsActivity settings = Robolectric.buildActivity( SettingsActivity.class, started ).setup().get();
        // Three preferences: the URL with its default from the string resources, the referee "1"
        // and the time offset "0" by default.
        assertEquals( 3, settings.getPreferenceScreen().getPreferenceCount() );
        EditTextPreference url = ( EditTextPreference ) settings.findPreference( "pref_title_network_scoringurl" );
        assertEquals( context.getString( R.string.pref_title_network_scoringurl ), url.getTitle() );
        assertEquals( context.getString( R.string.pref_default_network_scoringurl ), url.getText() );
        assertEquals( "1", ( ( EditTextPreference ) settings.findPreference( "pref_title_referee" ) ).getText() );
        assertEquals( "0", ( ( EditTextPreference ) settings.findPreference( "pref_msDif" ) ).getText() );
    }

    @Test
    public void decisionDialogRetriesOrOpensRegistration() {
        StartscreenActivity activity = Robolectric.setupActivity( StartscreenActivity.class );

        activity.showDecisionDialog( "Alert", "Sorry, you're not allowed to score!", "Try again", "New Authentication", true );
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals( "Try again", dialog.getButton( AlertDialog.BUTTON_POSITIVE ).getText().toString() );
        dialog.getButton( AlertDialog.BUTTON_POSITIVE ).performClick();
        // Idling runs the dismissal the click posts; the positive button has no listener, so no
        // activity is started.
        shadowOf( Looper.getMainLooper() ).idle();
        assertFalse( dialog.isShowing() );
        assertNull( shadowOf( activity ).getNextStartedActivity() );

        activity.showDecisionDialog( "Alert", "Sorry, you're not allowed to score!", "Try again", "New Authentication", true );
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals( "New Authentication", dialog.getButton( AlertDialog.BUTTON_NEGATIVE ).getText().toString() );
        // The negative button's listener starts RegistrationActivity over the main screen.
        dialog.getButton( AlertDialog.BUTTON_NEGATIVE ).performClick();
        shadowOf( Looper.getMainLooper() ).idle();
        Intent started = shadowOf( activity ).getNextStartedActivity();
        assertNotNull( started );
        assertEquals( RegistrationActivity.class.getName(), started.getComponent().getClassName() );
    }

    /**
     * Package-visible and static so ScoreSendingTest can import it; each text is compared with its
     * padding spaces, and each colour as an int such as Color.GREEN.
     */
    static void assertCounters( StartscreenActivity activity, String red, int redColor, String blue, int blueColor ) {
        TextView redView = activity.findViewById( R.id.fullscreen_text_openscores_red );
        TextView blueView = activity.findViewById( R.id.fullscreen_text_openscores_blue );
        assertEquals( red, redView.getText().toString() );
        assertEquals( redColor, redView.getCurrentTextColor() );
        assertEquals( blue, blueView.getText().toString() );
        assertEquals( blueColor, blueView.getCurrentTextColor() );
    }
}
