package org.belrerio.SETScoring;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Shows the network preferences: the scoring URL, the referee and the difference to server time.
 */
public class SettingsActivity extends PreferenceActivity {

    @SuppressWarnings( "deprecation" )
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        addPreferencesFromResource( R.xml.pref_network );
    }
}
