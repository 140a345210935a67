package app.config;

import app.util.JsonParser;
import c.i.f.q_2;
import c.i.f.t_2;

public class RemoteRefs {

  public JsonParser config;
  public t_2 client;
  public String cacheKey;
  public boolean loaded = false;

  public String data;
  public String feature;
  public String dontNotify;

  public RemoteRefs(JsonParser config, t_2 client, String cacheKey){
    this.config = config;
    this.cacheKey = cacheKey;
    this.client = client;
  }

  public void load(){
    // Loading runs at most once; the flag is set before reading, so a failing read is not retried
    // on a later call.
    if(loaded) { return; }
    loaded = true;

    // Expects a "refs" object holding "data", "feature" and "dontNotify"; a missing key ends in a
    // NullPointerException.
    final q_2 refs = client.a(cacheKey).b().a.get("refs");
    data = refs.b().a.get("data").toString();
    feature = refs.b().a.get("feature").toString();
    dontNotify = refs.b().a.get("dontNotify").toString();
  }

}
