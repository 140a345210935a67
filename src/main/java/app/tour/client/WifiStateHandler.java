/*
 * Turns Wi-Fi connection changes into user tags. registerWifiReceiver forwards each network state
 * broadcast to NetworkChangeIntentService. onWifiStateChanged takes such an intent, finds the SSID
 * of the connected network among the configured ones, URL-encodes it and looks it up in the
 * wifiNetworks data from the config repository. Tags mapped to that name are added through the
 * action dispatcher.
 */
package app.tour.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import ads.bridge.Logger;
import app.config.ConfigRepository;
import app.remoteconfig.listener.DataCallback;
import app.remoteconfig.listener.Restartable;
import app.sync.ActionDispatcher;

import com.draratro.mobiletour.application.NetworkChangeIntentService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class WifiStateHandler
{
    public Context context;
    public ActionDispatcher userTags;
    public Restartable tagStore;

    public WifiStateHandler( Context context, Restartable tagStore, ActionDispatcher userTags )
    {
        this.tagStore = tagStore;
        this.userTags = userTags;
        this.context = context;
    }

    public void registerWifiReceiver()
    {
        /**
         * Register for Wifi Manager network state broadcasts and hand each intent to NetworkChangeIntentService
         */
        BroadcastReceiver wifiReceiver = new BroadcastReceiver()
        {
            @Override public void onReceive( Context context, Intent intent )
            {
                // The receiver does no work itself; the intent is handed on to be processed by the
                // service.
                NetworkChangeIntentService.enqueue( context, intent );
            }
        };

        // Only network state changes are received, not Wi-Fi enable or disable broadcasts.
        IntentFilter filter = new IntentFilter( WifiManager.NETWORK_STATE_CHANGED_ACTION );
        context.registerReceiver( wifiReceiver, filter );
    }

    public void onWifiStateChanged( Intent intent )
    {
        NetworkInfo info = intent.getParcelableExtra( WifiManager.EXTRA_NETWORK_INFO );

        // Stays empty when not connected, when no configured network matches, or on an encoding or
        // permission failure, and an empty name skips the tag lookup.
        String currentNetworkName = "";
        try
        {
            if( info != null && info.isConnected() )
            {
                WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService( Context.WIFI_SERVICE );
                WifiInfo wifiinfo = mWifiManager.getConnectionInfo();

                List<WifiConfiguration> confs = mWifiManager.getConfiguredNetworks();
                if( confs != null )
                {
                    for( int i = 0; i < confs.size(); i++ )
                    {
                        WifiConfiguration wifi = confs.get( i );
                        // The connected network is identified by matching its network id, not by
                        // comparing SSIDs.
                        if( wifi.networkId == wifiinfo.getNetworkId() )
                        {
                            if( wifi.SSID != null )
                            {
                                // SSIDs are stored wrapped in double quotes, so "Home Net" with
                                // its quotes becomes Home Net, which then encodes to Home+Net.
                                String removeQuotes = wifi.SSID.replace( "\"", "" );
                                try
                                {
                                    currentNetworkName = URLEncoder.encode( removeQuotes, "utf-8" );
                                }
                                catch( UnsupportedEncodingException e )
                                {
                                    Logger.debug( "c.a.a.f.f", "unable to encode wifi %s", new Object[]{ e.toString() } );
                                }
                            }
                            // Stops at the first id match even when its SSID is null.
                            break;
                        }
                    }
                }
            }
        }
        catch( SecurityException e )
        {
            // A SecurityException from the Wi-Fi calls is only logged, and the name stays empty.
            Logger.error( "c.a.a.f.f", e.toString() );
        }

        Logger.debug( "f", "Wifi state changed. Wifi network name is %s", new Object[]{ currentNetworkName } );

        if( !currentNetworkName.isEmpty() )
        {
            // Copied into a final local so the anonymous callback can capture it.
            final String networkName = currentNetworkName;

            ( (ConfigRepository) tagStore ).loadData( "wifiNetworks", HashMap.class, new DataCallback()
            {
                @Override public void onDataReady( Object data )
                {
                    // The loaded map is keyed by the encoded network name; a name with no entry
                    // gives null and adds nothing.
                    ArrayList<String> tags = (ArrayList<String>) ( (HashMap) data ).get( networkName );
                    if( tags != null && !tags.isEmpty() )
                    {
                        Logger.debug( getTag(), "Wifi tags are " + tags, new Object[0] );

                        userTags.addTags( tags, true );
                    }
                }

                // A load error is ignored, so no tags are added.
                @Override public void onError()
                {
                }
            } );
        }
    }

    public static String getTag()
    {
        return "f";
    }
}
