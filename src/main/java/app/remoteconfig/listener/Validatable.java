package app.remoteconfig.listener;

/**
 * Used by ValidationUtils to drop entries whose isValid returns false.
 */
public interface Validatable {

  /**
   * call this method to verify that a given json file contains
   * the fields you need to for use in this app
   * @return returns if the json is valid or not
   */
  boolean isValid();
}
