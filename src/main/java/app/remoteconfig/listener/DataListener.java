package app.remoteconfig.listener;

/**
 * A DataCall passes data to a listener on completion
 */
public interface DataListener<DataType> {

  /**
   * receives the loaded value, which may be null
   */
  void onValue(DataType value);
}
