/*
 * Gson TypeToken subclass that captures ArrayList<BelnoRiaInfo>, so the list's element type is
 * kept at runtime for deserialization; the constructor keeps nothing from its StopListLoader
 * argument.
 */
package belnoria.presenter;

import com.google.gson.reflect.TypeToken;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.BelnoRiaInfo;
import com.draratro.mobiletour.feature.selfguidedtour.belnoria.BelnoRiaActivity;

import java.util.ArrayList;

/**
 * Type token describing an {@code ArrayList<BelnoRiaInfo>}
 */
public class BelnoRiaListToken extends TypeToken<ArrayList<BelnoRiaInfo>>
{
    public BelnoRiaListToken(BelnoRiaActivity.StopListLoader stopListToken) {}
}
