package consent.client;

import android.os.Bundle;

/**
 * Transaction event class for associating attributes with a transaction.
 */
public final class TransactionEvent extends ApplicationComponent {

  /**
   * Associated attributes as a Bundle.
   */
  public Bundle attributes;

}
