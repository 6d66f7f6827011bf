/*
 * Static helpers, each of which takes a Context and switches one device feature: Wi-Fi on, hotspot
 * and Bluetooth off, airplane mode on, GPS off, or ringer silent. No method shares state with
 * another, so they can be called in any order. Each one catches every exception and only prints a
 * message, so a caller gets no sign that a change failed.
 */
package org.belrerio.SETScoring;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

public class EnergySaver {

    // Turn Wifi on
    public static void enableWifi( Context context ) {
        try {
            WifiManager wifi = ( WifiManager ) context.getSystemService( Context.WIFI_SERVICE );
            // setWifiEnabled is called only when Wi-Fi is off. A null manager or a rejected call
            // ends in the catch, which prints the localized error.
            if ( !wifi.isWifiEnabled() ) {
                wifi.setWifiEnabled( true );
            }
        }
        catch ( Exception e ) {
            System.out.println( context.getString( R.string.enable_wifi_error ) );
        }
    }

    // Disable WiFi Hotspot via a Java reflection hack
    public static void disableWifiHotspot( Context context ) {
        try {
            WifiManager wifiManager = ( WifiManager ) context.getSystemService( Context.WIFI_SERVICE );
            // The method is looked up by name and parameter types at run time. If the platform's
            // WifiManager has no such method, getMethod throws and the catch prints the hotspot
            // error.
            Method method = wifiManager.getClass().getMethod( "setWifiApEnabled",
                    WifiConfiguration.class, boolean.class );
            // A null configuration with false asks the access point to turn off.
            method.invoke( wifiManager, null, false );
        }
        catch ( Exception e ) {
            System.out.println( context.getString( R.string.disable_hotspot_error ) );
        }
    }

    // Turn Bluetooth off
    public static void disableBluetooth( Context context ) {
        try {
            // getDefaultAdapter returns null on a device without Bluetooth. The isEnabled call
            // then throws, and the catch prints the error.
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if ( mBluetoothAdapter.isEnabled() ) {
                mBluetoothAdapter.disable();
            }
        }
        catch ( Exception e ) {
            System.out.println( context.getString( R.string.disable_bluetooth_error ) );
        }
    }

    //Turn Device to FlightMode
    public static void switchToFlightMode( Context context ) {
        try {
            // Only API levels below 17 are handled. From 17 on, the method does nothing.
            if ( Build.VERSION.SDK_INT < 17 ) {
                // The flag is written first and the broadcast with state true follows, so
                // receivers learn of a value that is already stored.
                Settings.System.putInt( context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1 );
                Intent intent = new Intent( Intent.ACTION_AIRPLANE_MODE_CHANGED );
                intent.putExtra( "state", true );
                context.sendBroadcast( intent );
            }
        }
        catch ( Exception e ) {
            System.out.println( context.getString( R.string.flightmode_error ) );
        }
    }

    // Turn off GPS
    public static void disableGPS( Context context ) {
        try {
            // If the setting is null, contains throws and the catch prints the GPS message. The
            // broadcast is sent only when the provider list names GPS.
            String provider = Settings.Secure.getString( context.getContentResolver(),
                                                         Settings.Secure.LOCATION_PROVIDERS_ALLOWED );
            if ( provider.contains( LocationManager.GPS_PROVIDER ) ) { //if gps is enabled

                final Intent poke = new Intent();
                poke.setClassName( "com.android.settings",
                                   "com.android.settings.widget.SettingsAppWidgetProvider" );
                poke.addCategory( Intent.CATEGORY_ALTERNATIVE );
                poke.setData( Uri.parse( "3" ) );

                context.sendBroadcast( poke );
            }
        }
        catch ( Exception e ) {
            System.out.println( "Error disabling GPS" );
        }
    }

    //Turn Sound off
    public static void mute( Context context ) {
        try {
            AudioManager mAudioManager = ( AudioManager ) context.getSystemService( Context.AUDIO_SERVICE );
            // After the two calls the ringer ends in silent mode.
            mAudioManager.setRingerMode( AudioManager.RINGER_MODE_VIBRATE );
            mAudioManager.setRingerMode( AudioManager.RINGER_MODE_SILENT );
        }
        catch ( Exception e ) {
            System.out.println( "Error on mute" );
        }
    }
}
