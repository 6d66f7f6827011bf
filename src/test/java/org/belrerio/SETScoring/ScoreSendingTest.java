/*
 * Runs the whole path from a score button through NetworkManager to a scoring server over HTTP on
 * the loopback address. startServer launches stubs/ScoringServer.java as a separate process on a
 * port chosen before each test and copies every line it prints into serverLines, which the tests
 * read with nextServerLine. startMainScreen stores the URL, referee and time offset before the
 * activity starts. waitFor and waitForEmptyQueue run the UI thread while the sender works in the
 * background. The tests cover a delivered score, a refused referee, a server that is down and one
 * that answers 500.
 */
package org.belrerio.SETScoring;

import static org.belrerio.SETScoring.StartscreenActivityTest.assertCounters;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.sql.Timestamp;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sends scores from the main screen to the stand-in scoring server in stubs/, started as its
 * README says.
 */
@RunWith( RobolectricTestRunner.class )
public class ScoreSendingTest {

    /**
     * Matches the line the server prints for an accepted red score of referee 3; group 1 is the
     * sent address and group 2 the generated time. battery=45.0 comes from the level 45 of scale
     * 100 set in startMainScreen.
     */
    private static final Pattern SCORE_LINE = Pattern.compile( "RED pointinput value=1.0 referee=3 ip=(.*) battery=45.0 generated=(.*)" );

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by the reader thread of startServer and drained by nextServerLine; a blocking queue
     * hands lines from that thread to the test thread and lets the test wait for them.
     */
    private final BlockingQueue<String> serverLines = new LinkedBlockingQueue<>();
    /**
     * Null until startServer runs; stopServer checks for that.
     */
    private Process server;
    private int port;

    @Before
    public void chooseFreePort() throws Exception {
        // Port 0 lets the system pick a free loopback port; the socket closes right away so the
        // server can bind the same number.
        try ( ServerSocket free = new ServerSocket( 0, 1, InetAddress.getLoopbackAddress() ) ) {
            port = free.getLocalPort();
        }
    }

    @After
    public void stopServer() {
        if ( server != null ) {
            server.destroy();
        }
    }

    @Test
    public void pressedScoresReachTheServer() throws Exception {
        // Referee 3 is allowed, and the screen stores referee 3 with an offset of -3600000 ms, one
        // hour back.
        startServer( "3" );
        StartscreenActivity activity = startMainScreen( "3", "-3600000" );
        // Waits for the hostname lookup that onCreate starts on its own thread, so the lookup has
        // finished before the first press.
        waitFor( new Callable<Boolean>() {
            public Boolean call() {
                return !activity.networkManager.getLocalHostname().isEmpty();
            }
        } );

        activity.findViewById( R.id.fullscreen_button_red ).performClick();
        activity.findViewById( R.id.fullscreen_button_red ).performClick();

        // Two presses give two server lines, each checked for the device address and the shifted
        // time.
        for ( int i = 0; i < 2; i++ ) {
            Matcher score = SCORE_LINE.matcher( nextServerLine() );
            assertTrue( score.matches() );
            assertEquals( activity.networkManager.getLocalIpAddress(), score.group( 1 ) );
            // Example: if now is 12:00:00.000, shiftedNow is 11:00:00.000, and a generated time of
            // 11:00:00.500 passes, since 500 ms is under the 60000 ms allowed. Timestamp.valueOf
            // reads the server's "yyyy-mm-dd hh:mm:ss" text in the local time zone.
            long shiftedNow = System.currentTimeMillis() - 3600000;
            assertTrue( Math.abs( Timestamp.valueOf( score.group( 2 ) ).getTime() - shiftedNow ) < 60000 );
        }
        waitForEmptyQueue( activity );
        // With both scores sent, the counters go back to green zeros and the latest dialog is the
        // success message.
        assertCounters( activity, "0  ", Color.GREEN, "  0", Color.GREEN );
        assertEquals( "Score sent successfully!", shadowOf( ShadowAlertDialog.getLatestAlertDialog() ).getMessage().toString() );
    }

    @Test
    public void refusedRefereeIsOfferedRetryOrNewAuthentication() throws Exception {
        // Only referees 1 and 2 are allowed, so referee 9 gets a 400 answer.
        startServer( "1,2" );
        StartscreenActivity activity = startMainScreen( "9", "0" );

        activity.findViewById( R.id.fullscreen_button_red ).performClick();

        assertEquals( "refused: referee 9 may not score", nextServerLine() );
        // The queue empties even after a refusal, so a refused score is dropped rather than
        // retried; the counters at the end show the same.
        waitForEmptyQueue( activity );
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals( "Sorry, you're not allowed to score!", shadowOf( dialog ).getMessage().toString() );
        // These are the button texts of showDecisionDialog: the positive one only closes the
        // dialog and the negative one opens registration.
        assertEquals( "Try again", dialog.getButton( AlertDialog.BUTTON_POSITIVE ).getText().toString() );
        assertEquals( "New Authentication", dialog.getButton( AlertDialog.BUTTON_NEGATIVE ).getText().toString() );
        assertCounters( activity, "0  ", Color.GREEN, "  0", Color.GREEN );
    }

    @Test
    public void scoreStaysOpenUntilTheServerIsUp() throws Exception {
        // No server runs yet, so nothing listens on the chosen port and each send attempt fails to
        // connect.
        StartscreenActivity activity = startMainScreen( "3", "0" );

        activity.findViewById( R.id.fullscreen_button_red ).performClick();
        // The sleep lets the sender work for a while before the UI thread runs what it posted; one
        // open red shows as a white "1  ".
        Thread.sleep( 300 );
        shadowOf( Looper.getMainLooper() ).idle();
        assertCounters( activity, "1  ", Color.WHITE, "  0", Color.GREEN );

        // Once the server is up, the same score arrives without a new press, so the sender kept it
        // and tried again.
        startServer( "3" );
        assertTrue( nextServerLine().startsWith( "RED pointinput value=1.0 referee=3 " ) );
        waitForEmptyQueue( activity );
        assertCounters( activity, "0  ", Color.GREEN, "  0", Color.GREEN );
    }

    @Test
    public void scoreStaysOpenWhileTheServerAnswersAnError() throws Exception {
        // Counts requests on the server's handler thread; an AtomicInteger makes the count visible
        // to the test thread.
        final AtomicInteger attempts = new AtomicInteger();
        // An in-process HttpServer on the chosen port that always answers 500 with a JSON error
        // body.
        HttpServer failing = HttpServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), port ), 0 );
        failing.createContext( "/", new HttpHandler() {
            @Override
            public void handle( HttpExchange exchange ) throws IOException {
                attempts.incrementAndGet();
                byte[] body = "{\"error\":\"database down\"}".getBytes();
                exchange.sendResponseHeaders( 500, body.length );
                exchange.getResponseBody().write( body );
                exchange.close();
            }
        } );
        failing.start();
        StartscreenActivity activity = startMainScreen( "3", "0" );

        activity.findViewById( R.id.fullscreen_button_red ).performClick();
        Thread.sleep( 500 );
        shadowOf( Looper.getMainLooper() ).idle();
        assertCounters( activity, "1  ", Color.WHITE, "  0", Color.GREEN );
        // More than one request within 500 ms shows that a 500 answer leaves the score queued and
        // sent again, and the counter above shows it still open.
        assertTrue( attempts.get() > 1 );

        // stop(0) closes the port without waiting for open exchanges, so the server process can
        // bind it next.
        failing.stop( 0 );
        startServer( "3" );
        assertTrue( nextServerLine().startsWith( "RED pointinput value=1.0 referee=3 " ) );
        waitForEmptyQueue( activity );
    }

    private StartscreenActivity startMainScreen( String referee, String msDif ) {
        // Stored before the activity exists, so setDefaultValues in onCreate keeps these values
        // and each press reads them.
        PreferenceManager.getDefaultSharedPreferences( context ).edit()
                .putString( "pref_title_network_scoringurl", "http://127.0.0.1:" + port + "/score" )
                .putString( "pref_title_referee", referee )
                .putString( "pref_msDif", msDif )
                .commit();
        // Sticky, so the battery state is still there for a query made after the broadcast; level
        // 45 of scale 100 gives the 45.0 in the server's line.
        context.sendStickyBroadcast( new Intent( Intent.ACTION_BATTERY_CHANGED )
                .putExtra( BatteryManager.EXTRA_LEVEL, 45 )
                .putExtra( BatteryManager.EXTRA_SCALE, 100 ) );
        // setupActivity runs create, start and resume, so the sender thread is running when it
        // returns.
        return Robolectric.setupActivity( StartscreenActivity.class );
    }

    // Starts stubs/ScoringServer.java on the chosen port and waits until it listens.
    private void startServer( String referees ) throws Exception {
        // The java launcher of the JVM running the tests runs the single source file directly; the
        // relative path is resolved against the test's working directory.
        String java = System.getProperty( "java.home" ) + File.separator + "bin" + File.separator + "java";
        // redirectErrorStream merges the error output into the same stream, so a compile error or
        // stack trace also reaches serverLines and shows up in a failed assertion.
        server = new ProcessBuilder( java, "stubs/ScoringServer.java", String.valueOf( port ), referees )
                .redirectErrorStream( true ).start();
        final BufferedReader output = new BufferedReader( new InputStreamReader( server.getInputStream() ) );
        Thread reader = new Thread( new Runnable() {
            @Override
            public void run() {
                try {
                    // readLine returns null once the process has ended and its output is closed,
                    // which ends the loop.
                    for ( String line; ( line = output.readLine() ) != null; ) {
                        serverLines.add( line );
                    }
                }
                catch ( Exception e ) {
                    // The server has stopped.
                }
            }
        } );
        // A daemon thread does not keep the test JVM alive after the tests end.
        reader.setDaemon( true );
        reader.start();
        assertTrue( nextServerLine().startsWith( "Scoring server listening on http://127.0.0.1:" + port ) );
    }

    private String nextServerLine() throws InterruptedException {
        // poll waits at most 30 s; fail throws, so a null line is never returned.
        String line = serverLines.poll( 30, TimeUnit.SECONDS );
        if ( line == null ) {
            fail( "the scoring server printed nothing" );
        }
        return line;
    }

    private static void waitForEmptyQueue( final StartscreenActivity activity ) throws Exception {
        waitFor( new Callable<Boolean>() {
            public Boolean call() {
                // Empty means every queued score was either sent or dropped.
                return activity.networkManager.getScoreQueue().isEmpty();
            }
        } );
        // The sender posts the counters and dialogs to the UI thread after it empties the queue.
        Thread.sleep( 100 );
        shadowOf( Looper.getMainLooper() ).idle();
    }

    // Runs the UI thread's posted work until the condition holds, for at most 30 s.
    private static void waitFor( Callable<Boolean> condition ) throws Exception {
        // Example: started at 1000 ms, the deadline is 31000, and a check at 31020 fails with
        // "timed out".
        long deadline = System.currentTimeMillis() + 30000;
        while ( !condition.call() ) {
            if ( System.currentTimeMillis() > deadline ) {
                fail( "timed out" );
            }
            // Each round idles the UI thread, which runs nothing by itself, so what the background
            // threads posted gets done; the 20 ms sleep gives those threads time to work.
            shadowOf( Looper.getMainLooper() ).idle();
            Thread.sleep( 20 );
        }
        // One more idle runs work posted just before the condition became true.
        shadowOf( Looper.getMainLooper() ).idle();
    }
}
