/*
 * Builds and holds a map from string keys to booleans, which hasTag answers from. loadCohortMap
 * restores the map from the JSON stored under the cohorts map key. updateCohorts sends every card
 * cohort together with the user's selected tags to the cohorts endpoint, then replaces, persists
 * and announces the map the server returns. With no selected tags, the map is emptied and saved
 * locally without any request.
 */
package app.tour.client;

import ads.bridge.Logger;
import com.google.gson.Gson;
import app.analytics.AppStateHelper;
import app.analytics.BooleanMapTypeToken;
import app.analytics3.RxBus;
import app.analytics.event2.PauseEvent;
import app.config.AuthClient;
import app.config.Endpoint;

import com.draratro.mobiletour.cms.base.jsonobjects.CardCohortInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.CohortsInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Takes a cohort object and fetches a <string, bool> map of relevant cohort data for the user's device
 */
public class CohortHandler
{
    public BooleanMap cohortMap;
    public CohortsInfo cohorts;
    public AuthClient requests;
    public Gson gson;
    public RxBus bus;

    public CohortHandler( AuthClient requests, Gson gson, RxBus bus )
    {
        this.cohortMap = new BooleanMap();

        this.requests = requests;
        this.gson = gson;
        this.bus = bus;
    }

    public void loadCohortMap()
    {
        Map<String, Boolean> cohorts;
        {
            String json = AppStateHelper.getString( "cohorts_map_key", "" );
            boolean hasCohorts = json.length() > 0;
            // With nothing stored, null reaches the BooleanMap copy constructor, which yields an
            // empty map.
            cohorts = hasCohorts ? new Gson().fromJson( json, new BooleanMapTypeToken().getType() ) : null;
        }

        this.cohortMap = new BooleanMap( cohorts );
    }

    public void updateCohorts( CohortsInfo cohorts )
    {
        boolean hasNewCohorts = cohorts != null;
        // A null or invalid argument is ignored entirely, leaving both the held cohorts and the
        // map as they were.
        if( hasNewCohorts && cohorts.isValid() )
        {
            this.cohorts = cohorts;

            List<CardCohortInfo> cardCohorts = new ArrayList<>();

            // The per-card lists are flattened into one list for the request body.
            Collection<ArrayList<CardCohortInfo>> currentCardCohorts = cohorts.getCards().values();
            for( List<CardCohortInfo> cohortsList : currentCardCohorts )
            {
                cardCohorts.addAll( cohortsList );
            }

            List<String> registeredTags = new ArrayList<>();

            Set<String> userTags = AppStateHelper.getStringSet( "USER_PREFERENCES_KEY" );

            // Only tags that are set (their stored count is at least 1) count as registered.
            for( String tag : userTags )
            {
                if( AppStateHelper.isTagSelected( tag ) )
                {
                    registeredTags.add( tag );
                }
            }

            // No selected tags means no request: the map is emptied and the empty map is
            // persisted.
            if( registeredTags.isEmpty() )
            {
                cohortMap.clear();
                AppStateHelper.saveCohortMap( cohortMap );
            }
            else
            {
                // Serialized with the injected Gson into a JSON object with a cohorts array and a
                // tags array.
                Map<String, Object> request = new HashMap<>();
                request.put( "cohorts", cardCohorts );
                request.put( "tags", registeredTags );

                requests.request( Endpoint.COHORTS, gson.toJson( request ), BooleanMap.class, new AuthClient.ResponseListener()
                {
                    @Override public void onResponse( Object response )
                    {
                        // The client is asked to deserialize into BooleanMap, so the cast matches
                        // the requested type.
                        BooleanMap cohortMap = (BooleanMap) response;
                        Logger.debug( getTag(), "Received a new cohort map: " + cohortMap, new Object[0] );
                        CohortHandler.this.cohortMap = cohortMap;
                        AppStateHelper.saveCohortMap( CohortHandler.this.cohortMap );
                        // The PauseEvent is posted only after the new map is held and saved, so
                        // listeners read the updated data.
                        bus.post( new PauseEvent() );
                    }

                    @Override public void onError( String error )
                    {
                        // On failure the previous map stays in use.
                        Logger.warn( getTag(), "Error while attempting to make Cohort Request: " + error, new Object[0] );
                    }
                } );
            }
        }
    }

    public boolean hasTag( String tag )
    {
        Boolean retrieved = cohortMap.get( tag );
        // A key that is absent or maps to null reads as false.
        return retrieved != null ? retrieved : false;
    }

    public static String getTag()
    {
        return "c";
    }
}
