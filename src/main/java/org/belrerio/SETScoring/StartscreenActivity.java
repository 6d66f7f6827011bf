/*
 * Builds the scoring screen. onCreate switches the device's radios and sound, loads the network
 * preferences, creates the NetworkManager and wires four buttons, and onResume checks that its
 * sender thread runs. Each score press reads the referee and time offset from the preferences,
 * builds a ScoreAction and queues it. Each undo press removes that side's last queued action.
 * resetOpenScores follows every change to the queue. Of the two public dialog methods, one only
 * confirms and the other offers to go to RegistrationActivity.
 */
package org.belrerio.SETScoring;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * The scoring screen and launcher: each score button queues a point for its side, each undo
 * button drops that side's newest open score, and NetworkManager sends the queue in the
 * background.
 */
public class StartscreenActivity extends Activity {

    /**
     * Package-visible; the tests in this document read its queue, hostname and address through it.
     */
    NetworkManager networkManager;
    private SharedPreferences sharedPrefs;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_scoring );

        // Wi-Fi is enabled after the switch to flight mode, so at the end of these calls Wi-Fi is
        // on, Bluetooth is off and the ringer is silent, as StartscreenActivityTest checks.
        EnergySaver.switchToFlightMode( this );
        EnergySaver.enableWifi( this );
        EnergySaver.disableWifiHotspot( this );
        EnergySaver.disableBluetooth( this );
        EnergySaver.disableGPS( this );
        EnergySaver.mute( this );

        // With readAgain false this writes the XML defaults only once and keeps values already
        // stored, so settings typed by the user or written by the tests survive; the getString
        // fallbacks in enqueueScore apply only while a key is still absent.
        PreferenceManager.setDefaultValues( this, R.xml.pref_network, false );
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences( this );
        networkManager = new NetworkManager( this );
        // The hostname lookup may block, so it runs off the UI thread.
        new Thread( new Runnable() {
            @Override
            public void run() {
                networkManager.getIpAndHostname();
            }
        } ).start();
        // Called once before any press; StartscreenActivityTest sees both counters as green zeros
        // right after setup.
        networkManager.resetOpenScores();

        findViewById( R.id.fullscreen_button_red ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                enqueueScore( "RED" );
            }
        } );
        findViewById( R.id.fullscreen_button_blue ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                enqueueScore( "BLUE" );
            }
        } );
        findViewById( R.id.fullscreen_button_undo_red ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                undoScore( "RED" );
            }
        } );
        findViewById( R.id.fullscreen_button_undo_blue ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                undoScore( "BLUE" );
            }
        } );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again after each return from settings or registration;
        // the check starts the sender only when none is running.
        if ( !networkManager.dbThreadIsRunning() ) {
            networkManager.startThread();
        }
    }

    // Referee and msDif are kept as text by the EditTextPreferences of SettingsActivity.
    private void enqueueScore( String scorer ) {
        // Both values are read on every press, so a change in settings applies to the next score
        // without a restart. For example the stored texts "3" and "-3600000" give referee 3 and an
        // offset of minus one hour, which ScoreSendingTest finds in the generated time. Text that
        // is not a number makes parseInt or parseLong throw NumberFormatException inside the click
        // handler.
        int referee = Integer.parseInt( sharedPrefs.getString( "pref_title_referee", getString( R.string.pref_default_referee ) ) );
        long msDif = Long.parseLong( sharedPrefs.getString( "pref_msDif", getString( R.string.pref_default_msDif ) ) );
        // ANDROID_ID identifies this device in each queued ScoreAction.
        String deviceId = Settings.Secure.getString( getContentResolver(), Settings.Secure.ANDROID_ID );

        // The action carries the name "pointinput" and the value 1, which the server logs as
        // "pointinput value=1.0". resetOpenScores follows at once, so after two red presses and
        // one blue the test reads "2  " and "  1".
        networkManager.enqueueScoreAction( new ScoreAction( "pointinput", 1, -1, scorer, referee, deviceId, msDif ) );
        networkManager.resetOpenScores();
    }

    // Drops the side's newest open score; with none open, remove( null ) leaves the queue as it is.
    private void undoScore( String scorer ) {
        // The loop keeps the last match, and the queue iterates in press order, so after red, red,
        // blue it picks the second red; it stays null when the side has nothing queued.
        ScoreAction newest = null;
        for ( ScoreAction scoreAction : networkManager.getScoreQueue() ) {
            if ( scoreAction.getScorer().equals( scorer ) ) {
                newest = scoreAction;
            }
        }
        networkManager.dequeueSpecificScoreAction( newest );
        networkManager.resetOpenScores();
    }

    /**
     * A null listener makes OK only close the dialog; cancelable decides whether the back key can
     * close it as well.
     */
    public void showReadyToScoreDialog( String title, String message, boolean cancelable ) {
        new AlertDialog.Builder( this )
                .setTitle( title )
                .setMessage( message )
                .setCancelable( cancelable )
                .setPositiveButton( android.R.string.ok, null )
                .show();
    }

    // The positive button only closes the dialog, and scoring goes on; the negative one opens the
    // registration screen.
    public void showDecisionDialog( String title, String message, String positive, String negative, boolean cancelable ) {
        new AlertDialog.Builder( this )
                .setTitle( title )
                .setMessage( message )
                .setCancelable( cancelable )
                .setPositiveButton( positive, null )
                .setNegativeButton( negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int which ) {
                        // The registration screen is started on top of this one, which is not
                        // finished and stays in the back stack.
                        startActivity( new Intent( StartscreenActivity.this, RegistrationActivity.class ) );
                    }
                } )
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate( R.menu.main, menu );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        // Only the settings item is handled here; any other item goes to the superclass.
        if ( item.getItemId() == R.id.menu_settings ) {
            startActivity( new Intent( this, SettingsActivity.class ) );
            return true;
        }
        return super.onOptionsItemSelected( item );
    }
}
