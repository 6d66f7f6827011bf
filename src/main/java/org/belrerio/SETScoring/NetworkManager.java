/*
 * Keeps a thread-safe queue of ScoreAction objects and sends them to a scoring server one at a
 * time. A background thread started by startThread posts the head of the queue to the URL stored
 * in shared preferences. It removes an item only after POST returns, and refreshes the open-score
 * counters on the UI thread. POST adds the battery level, sends the action as JSON and turns the
 * HTTP status into a dialog on the StartscreenActivity, or into an exception that keeps the item
 * queued. enqueueScoreAction stamps each action with the IP from the last getIpAndHostname call,
 * which the sending thread repeats after each failure.
 */
package org.belrerio.SETScoring;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.client.methods.CloseableHttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;
import cz.msebera.android.httpclient.params.BasicHttpParams;
import cz.msebera.android.httpclient.params.HttpConnectionParams;
import cz.msebera.android.httpclient.params.HttpParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NetworkManager {

    // Unique tag for the flow of this activity.
    private static final String ACTIVITY_NAME = "StartscreenActivity";
    // Only holds scores that are scheduled for transmitting.
    private final ConcurrentLinkedQueue<ScoreAction> scoreQueue = new ConcurrentLinkedQueue<>();
    /**
     * Incremented by every startThread call and used only in the thread's log text.
     */
    public int threadCount = 0;
    public int connectionCount = 0;
    /**
     * starttime anchors the uptime in the log, and current marks the last heartbeat log line.
     */
    public long starttime = System.currentTimeMillis();
    public long current = System.currentTimeMillis();
    /**
     * Overwritten by each startThread call, so dbThreadIsRunning reports only the most recently
     * started thread.
     */
    private Thread thread = null;
    private SharedPreferences sharedPrefs;
    private Activity activity = null;
    /**
     * Stays empty until getIpAndHostname runs. Actions enqueued before then carry an empty mobile
     * IP.
     */
    private String localIpAddress = "";
    private String localHostname = "";

    public NetworkManager( Activity context ) {
        Log.i( ACTIVITY_NAME, "[NETWORK_MANAGER] Constructing new NetworkManager .." );
        activity = context;
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences( activity );
    }

    // Goes through scoreQueue and tries to POST the oldest score.
    public void startThread() {
        // Each call creates and starts another thread.
        this.threadCount++;
        thread = new Thread( new Runnable() {
            @Override
            public void run() {

                // The loop has no exit, so the thread runs until the process ends. When the queue
                // is empty, it keeps cycling through the timestamp check.
                while ( true ) {
                    // Logs at most once per 7 seconds. For example, with current set at 10.0 s and
                    // the clock at 17.5 s, the difference is 7500 > 7000, so it logs and sets
                    // current to 17.5 s.
                    if ( System.currentTimeMillis() - current > 7000 ) {
                        Log.d( ACTIVITY_NAME, "[SCORING_THREAD]" + threadCount + " running " + ( int ) ( ( System.currentTimeMillis() - starttime ) / 1000 ) + " seconds" );

                        current = System.currentTimeMillis();
                    }

                    while ( !scoreQueue.isEmpty() ) {
                        Log.d( ACTIVITY_NAME, "[SCORING_THREAD]Scoring thread starts handling a ScoreAction .." );

                        try {
                            // peek leaves the action at the head while it is sent. An empty
                            // preference value is passed as the URL. If POST throws, the same head
                            // is retried on the next pass of the inner loop.
                            String returned = POST( sharedPrefs.getString( "pref_title_network_scoringurl", "" ), scoreQueue.peek() );
                            // ONLY REMOVED FROM QUEUE IN CASE SCORE MESSAGE IS ACKNOWLEDGED BY RECEIVER !!!
                            scoreQueue.poll();
                            Log.d( "returned :", returned );

                            // Views may only be touched on the UI thread, so the counter refresh
                            // is posted there.
                            activity.runOnUiThread( new Runnable() {
                                @Override
                                public void run() {
                                    resetOpenScores();
                                }
                            } );

                        }
                        catch ( Exception e ) {
                            e.printStackTrace();
                            activity.runOnUiThread( new Runnable() {
                                @Override
                                public void run() {
                                    resetOpenScores();
                                }
                            } );
                            Log.e( ACTIVITY_NAME, "[SCORING_THREAD]" + activity.getString( R.string.db_connect_error ) + " - will try until connection is available!" );
                            // Refreshes the IP and hostname, so actions enqueued after a failure
                            // carry the current address.
                            getIpAndHostname();
                        }

                    }
                }
            }
        } );
        thread.start();
    }

    /**
     * Must run on the UI thread because it edits views. The counts come from the live queue, so
     * they include the action still being sent.
     */
    public void resetOpenScores() {
        TextView scoreTextViewred = ( TextView ) activity.findViewById(
                R.id.fullscreen_text_openscores_red );
        TextView scoreTextViewblue = ( TextView ) activity.findViewById(
                R.id.fullscreen_text_openscores_blue );

        // Red counts are padded on the right and blue counts on the left, keeping the two numbers
        // apart.
        scoreTextViewred.setText( getScoreCount( getScoreQueue(), "RED" ) + "  " );
        scoreTextViewblue.setText( "  " + getScoreCount( getScoreQueue(), "BLUE" ) );

        // Green shows that nothing is pending for that side, and white shows that scores are
        // waiting.
        if ( getScoreCount( getScoreQueue(), "RED" ) == 0 ) {
            scoreTextViewred.setTextColor( Color.GREEN );
        }
        else {
            scoreTextViewred.setTextColor( Color.WHITE );
        }
        if ( getScoreCount( getScoreQueue(), "BLUE" ) == 0 ) {
            scoreTextViewblue.setTextColor( Color.GREEN );
        }
        else {
            scoreTextViewblue.setTextColor( Color.WHITE );
        }


        scoreTextViewred.invalidate();
        scoreTextViewblue.invalidate();
    }

    // SCOREQUEUE-relevant methods
    public ConcurrentLinkedQueue<ScoreAction> getScoreQueue() {
        return scoreQueue;
    }

    /**
     * Walks the queue's weakly consistent iterator, so items added or removed during the count may
     * or may not be seen. Returns the number of actions whose getScorer result passes the
     * comparison with scorer.
     */
    public int getScoreCount( ConcurrentLinkedQueue<ScoreAction> queue, String scorer ) {
        Iterator<ScoreAction> it = queue.iterator();
        ScoreAction scoreAction;
        int scorercount = 0;

        while ( it.hasNext() ) {
            scoreAction = it.next();
            if ( scoreAction.getScorer() == scorer ) {
                scorercount++;
            }

        }

        return scorercount;
    }

    public void enqueueScoreAction( ScoreAction sa ) {
        // The IP is stamped when the action is enqueued, not when it is sent.
        sa.setMobileIp( localIpAddress );
        scoreQueue.add( sa );
    }

    public ScoreAction dequeueSpecificScoreAction( ScoreAction sa ) {
        ScoreAction returnSA = null;

        try {
            // The result of remove is ignored, so sa is returned even when it was not in the
            // queue. The method returns null only when remove throws.
            scoreQueue.remove( sa );
            returnSA = sa;
        }
        catch ( Exception e ) {
            returnSA = null;
            e.printStackTrace();
        }
        return returnSA;
    }

    // Commands to get Mobile IP and Hostname
    public String getAndSetLocalIpAddress() {
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order. It
            // returns an empty string when none exists or on a SocketException.
            for ( Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                  en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for ( Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if ( !inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address ) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        }
        catch ( SocketException ex ) {
            ex.printStackTrace();
        }
        return "";
    }

    public String getAndSetLocalHostname() {
        InetAddress inetAddress = null;
        try {
            // Resolves the stored IP, so getIpAndHostname must set localIpAddress first. A failed
            // lookup leaves inetAddress null and yields an empty string.
            inetAddress = InetAddress.getByName( localIpAddress );
        }
        catch ( UnknownHostException e ) {
            e.printStackTrace();
        }
        if ( inetAddress != null ) {
            return inetAddress.getHostName();
        }
        return "";
    }

    public void getIpAndHostname() {
        // The order is required: the hostname lookup reads the localIpAddress assigned here.
        localIpAddress = getAndSetLocalIpAddress();
        Log.i( ACTIVITY_NAME, "[NETWORK_MANAGER] IP address: " + localIpAddress );

        localHostname = getAndSetLocalHostname();
        Log.i( ACTIVITY_NAME, "[NETWORK_MANAGER] Hostname: " + localHostname );
    }

    public boolean dbThreadIsRunning() {
        // Returns false before the first startThread call.
        if ( thread != null ) {
            return thread.isAlive();
        }
        else {
            return false;
        }
    }
    public String getLocalIpAddress() {
        return localIpAddress;
    }

    public String getLocalHostname() {
        return localHostname;
    }

    /**
     * The battery level is set on every attempt, so a retry carries the current level. Connection
     * and serialization errors propagate so the caller keeps the score queued. So does an error
     * status other than 400, which shows the decision dialog instead; 200, 400 and any other
     * status return the body normally.
     */
    public String POST( String url, ScoreAction scoreAction ) throws Exception {
        InputStream inputStream = null;
        String result = "";
        CloseableHttpClient httpclient = null;
        try {

            // Set before serialization on every call, so each retry sends a fresh level.
            scoreAction.setBatteryLevel(getBatteryLevel());

            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout( httpParams, 10000 );
            httpclient = HttpClients.createDefault();

            // POST the score!
            HttpPost httpPost = new HttpPost( url );
            // Score is sent as JSON.
            // 3. convert ScoreAction to JSON String
            String json = new ObjectMapper().writeValueAsString( scoreAction );
            Log.d( "json output:", json );
            // 4. set json to StringEntity
            StringEntity se = new StringEntity( json );
            // 5. set httpPost Entity
            httpPost.setEntity( se );

            // Set some headers to inform the server about the type of the content
            httpPost.setHeader( "Accept", "application/json" );
            httpPost.setHeader( "Content-type", "application/json" );

            // 6. Execute POST request to the given URL
            CloseableHttpResponse response = httpclient.execute( httpPost );
            // Stays 0 when the response has no entity. Zero falls to the default branch, is below
            // 400, and so returns an empty result without throwing.
            int statuscode = 0;
            // 7. receive response as inputStream
            try {
                HttpEntity entity = response.getEntity();
                if ( entity != null ) {
                    inputStream = entity.getContent();
                    try {
                        // 8. convert inputstream to string
                        if ( inputStream != null ) {
                            result = convertInputStreamToString( inputStream );
                        }

                        else {
                            // Placeholder body used when the entity has no content stream.
                            result = "Did not work!";
                        }
                        // Read inside the entity branch, after the body has been fully consumed.
                        statuscode = response.getStatusLine().getStatusCode();
                    }
                    finally {
                        if ( inputStream != null ) {
                            inputStream.close();
                        }
                    }
                }
            }
            finally {
                // The response is closed even if reading the body fails; the outer finally closes
                // the client.
                response.close();
            }

            // 9. handle answers from the backend
            switch ( statuscode ) {
                case 200:
                    Log.d( ACTIVITY_NAME, "[NETWORK_MANAGER SCORE_POST]HTTP status code: 200" );
                    // A success dialog appears only for the listed score names. Any other name on
                    // a 200 returns with no dialog.
                    if ( scoreAction.getScoreName() == "pointinput"
                            || scoreAction.getScoreName() == "resultinput"
                            || scoreAction.getScoreName() == "kickpointinput"
                            || scoreAction.getScoreName() == "kickresultinput" ) {
                        activity.runOnUiThread( new Runnable() {
                            public void run() {
                                ( ( StartscreenActivity ) activity ). showReadyToScoreDialog(
                                        activity.getResources().
                                                getString( android.R.string.dialog_alert_title ),
                                        "Score sent successfully!",
                                        false );
                            }
                        } );

                    }
                    else if ( scoreAction.getScoreName() == "dualpointinput") {
                        activity.runOnUiThread( new Runnable() {
                            public void run() {
                                ( ( StartscreenActivity ) activity ). showReadyToScoreDialog(
                                        activity.getResources()
                                                .getString( android.R.string.dialog_alert_title ),
                                        "Score sent successfully!",
                                        false );
                            }
                        } );

                    }
                    else if ( scoreAction.getScoreName() == "katascoreapp"
                            || scoreAction.getScoreName() == "kickkatascoreappinput"
                            || scoreAction.getScoreName() == "katascoreapp2"
                            || scoreAction.getScoreName() == "kickkatascoreappinput2") {
                        activity.runOnUiThread( new Runnable() {
                            public void run() {
                                ( ( StartscreenActivity ) activity ). showReadyToScoreDialog(
                                        activity.getResources()
                                                .getString( android.R.string.dialog_alert_title ),
                                        "Score sent successfully!",
                                        false );
                            }
                        } );

                    }
                    break;
                // After the dialog, the body is returned normally, so the caller treats the score
                // as sent and removes it from the queue.
                case 400:
                {
                    Log.d( ACTIVITY_NAME, "[NETWORK_MANAGER SCORE_POST]HTTP status code: 400" );
                    activity.runOnUiThread( new Runnable() {
                        public void run() {
                            ( ( StartscreenActivity ) activity ).showDecisionDialog(
                                    activity.getResources().
                                            getString( android.R.string.dialog_alert_title ),
                                    "Sorry, you're not allowed to score!",
                                    "Try again",
                                    "New Authentication",
                                    true );
                        }
                    } );
                    break;
                }
                // For example, 302 only logs a warning and returns the body, while 503 throws
                // below.
                default:
                    Log.w( ACTIVITY_NAME, "[NETWORK_MANAGER SCORE_POST]Unusual HTTP status code returned" );
                    // An error status is no acknowledgement, so the score stays queued.
                    if ( statuscode >= 400 ) {
                        throw new IOException( "HTTP status code " + statuscode );
                    }
                    break;
            }
        }
        catch ( Exception e ) {
            // Rethrows unchanged. The finally still closes the client before the exception reaches
            // the sending thread.
            throw e;
        }
        finally {
            // Closes the client after a reply, and also when execute or the JSON conversion throws.
            if ( httpclient != null ) {
                httpclient.close();
            }
        }
        return result;
    }

    // Helper function
    public static String convertInputStreamToString( InputStream inputStream ) throws IOException {
        // Uses the platform's default charset. readLine drops line terminators, so a body of
        // "a\nb" becomes "ab".
        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader( inputStream ) );
        String line = "";
        String result = "";
        while ( ( line = bufferedReader.readLine() ) != null ) {
            result += line;
        }
        // Closes the caller's stream too. POST's own close afterwards is then a second close on
        // the same stream.
        inputStream.close();
        return result;
    }

    public float getBatteryLevel() {
        try {
            // With a null receiver, registerReceiver registers nothing and returns the last sticky
            // battery intent. A null result throws in getIntExtra, and the catch returns 0.
            Intent batteryIntent = this.activity.getApplicationContext().registerReceiver( null, new IntentFilter( Intent.ACTION_BATTERY_CHANGED ) );
            int level = batteryIntent.getIntExtra( BatteryManager.EXTRA_LEVEL, -1 );
            int scale = batteryIntent.getIntExtra( BatteryManager.EXTRA_SCALE, -1 );

            // Fall back to 50% if level or scale is missing.
            if ( level == -1 || scale == -1 ) {
                return 50.0f;
            }

            // Scales to a percentage. For example, level 45 with scale 100 gives 45.0, and level 3
            // with scale 5 gives 60.0.
            return ( ( float ) level / scale ) * 100.0f;
        } catch(Exception e){
            return 0.0f;
        }
    }
}
