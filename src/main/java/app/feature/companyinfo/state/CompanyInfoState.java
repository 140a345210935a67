/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package app.feature.companyinfo.state;

public interface CompanyInfoState {
}
