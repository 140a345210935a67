/*
 * Empty interface that RegistrationComponent implements; it declares no methods.
 */
package app.registration.di;

public interface RegistrationInjector {

}
