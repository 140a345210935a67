/*
 * Lazily reads three ref strings, data, feature and dontNotify, from the "refs" object of the JSON
 * text held in cacheKey.
 */
package app.config;

import app.util.JsonParser;

import com.google.gson.JsonElement;

public class RemoteRefs {

  public JsonParser config;
  public com.google.gson.JsonParser client;
  public String cacheKey;
  public boolean loaded = false;

  public String data;
  public String feature;
  public String dontNotify;

  public RemoteRefs(JsonParser config, com.google.gson.JsonParser client, String cacheKey){
    this.config = config;
    this.cacheKey = cacheKey;
    this.client = client;
  }

  public void load(){
    // Only the first call parses; later calls return at once, even if the first one threw.
    if(loaded) { return; }
    loaded = true;

    final JsonElement refs = client.parse(cacheKey).getAsJsonObject().get("refs");
    data = refs.getAsJsonObject().get("data").getAsString();
    feature = refs.getAsJsonObject().get("feature").getAsString();
    dontNotify = refs.getAsJsonObject().get("dontNotify").getAsString();
  }

}
