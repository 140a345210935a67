package app.remoteconfig.listener;

import java.util.List;

/**
 * A DataCall passes data to a listener on completion
 */
public interface ListCallback<DataType> {

  /**
   * the user is handed the loaded list in the callback
   * @param values - the loaded items
   */
  void onDataReady(List<DataType> values);

  /**
   * called when the data could not be loaded
   */
  void onError();
}
