package app.remoteconfig.listener;

/**
 * A DataCall passes data to a listener on completion
 */
public interface DataCallback<DataType> {

  /**
   * the user is handed the data in the callback for processing
   * @param values - the dto versions of the data
   */
  void onDataReady(DataType values);

  /**
   * called when the data could not be loaded
   */
  void onError();
}
